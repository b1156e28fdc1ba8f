package com.elnemex.model;

import android.graphics.Bitmap;

/**
 * Holds the last photo taken by the front camera: the path of the compressed file and its
 * bitmap, kept per screen that asked for it (dealer, farmer, dealer visit, farmer visit).
 */
public class ObservationAttachmentPath {
    private String dealerImage;
    private Bitmap dealerBitmap, farmerBitmap, dealerVisitBitmap, farmerVisitBitmap;

    public void setDealerImage(String dealerImage) {
        this.dealerImage = dealerImage;
    }

    public void setDealerBitmap(Bitmap dealerBitmap) {
        this.dealerBitmap = dealerBitmap;
    }

    public void setFarmerBitmap(Bitmap farmerBitmap) {
        this.farmerBitmap = farmerBitmap;
    }

    public void setDealerVisitBitmap(Bitmap dealerVisitBitmap) {
        this.dealerVisitBitmap = dealerVisitBitmap;
    }

    public void setFarmerVisitBitmap(Bitmap farmerVisitBitmap) {
        this.farmerVisitBitmap = farmerVisitBitmap;
    }
}
