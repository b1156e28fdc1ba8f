/*
 * Holds sale target figures as floats, along with a list of per-product TargetProductDetails. All
 * values are read-only here.
 */
package com.elnemex.model;

import java.util.ArrayList;

public class TargetAchievement {

    float target;
    float achievedSale;

    public float getTarget() {
        return target;
    }

    public float getAchievedSale() {
        return achievedSale;
    }

    /**
     * Returns the stored value; this class does not compute it from target and achievedSale.
     */
    public float getPendingTarget() {
        return pendingTarget;
    }

    public float getTargetPercentage() {
        return targetPercentage;
    }

    public float getAchievedPercentageSale() {
        return achievedPercentageSale;
    }

    float pendingTarget;

    public ArrayList<TargetProductDetails> getDetails() {
        return details;
    }

    /**
     * Explicitly null, so getDetails returns null until the field is assigned.
     */
    private ArrayList<TargetProductDetails> details=null;

    float targetPercentage;
    float achievedPercentageSale;

}
