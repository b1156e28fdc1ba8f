package com.elnemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outlet near the user, as getNearByOutlets sends it; Parcelable, because the chosen outlet is
 * handed to the dealer form as an argument. Latitude, longitude, radius and distance (km) are
 * text that callers parse.
 */
public class OutletDetails implements Parcelable {
    @SerializedName("fld_outlet_id")
    @Expose
    private String fldOutletId;
    @SerializedName("fld_outlet_name")
    @Expose
    private String fldOutletName;
    @SerializedName("fld_outlet_person")
    @Expose
    private String fldOutletPerson;
    @SerializedName("fld_outletper_mobile")
    @Expose
    private String fldOutletperMobile;
    @SerializedName("fld_outlet_mobile")
    @Expose
    private String fldOutletMobile;
    @SerializedName("fld_outletper_email")
    @Expose
    private String fldOutletperEmail;
    @SerializedName("fld_gst_no")
    @Expose
    private String fldGstNo;
    @SerializedName("fld_outlet_address")
    @Expose
    private String fldOutletAddress;
    @SerializedName("fld_outlet_state")
    @Expose
    private String fldOutletState;
    @SerializedName("fld_outlet_district")
    @Expose
    private String fldOutletDistrict;
    @SerializedName("fld_outlet_taluka")
    @Expose
    private String fldOutletTaluka;
    @SerializedName("fld_latitude")
    @Expose
    private String fldLatitude;
    @SerializedName("fld_longitude")
    @Expose
    private String fldLongitude;
    @Expose
    private String definedRadius;
    @Expose
    private String outletDistance;

    protected OutletDetails(Parcel in) {
        fldOutletId = in.readString();
        fldOutletName = in.readString();
        fldOutletPerson = in.readString();
        fldOutletperMobile = in.readString();
        fldOutletMobile = in.readString();
        fldOutletperEmail = in.readString();
        fldGstNo = in.readString();
        fldOutletAddress = in.readString();
        fldOutletState = in.readString();
        fldOutletDistrict = in.readString();
        fldOutletTaluka = in.readString();
        fldLatitude = in.readString();
        fldLongitude = in.readString();
        definedRadius = in.readString();
        outletDistance = in.readString();
    }

    public static final Creator<OutletDetails> CREATOR = new Creator<OutletDetails>() {
        @Override
        public OutletDetails createFromParcel(Parcel in) {
            return new OutletDetails(in);
        }

        @Override
        public OutletDetails[] newArray(int size) {
            return new OutletDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fldOutletId);
        dest.writeString(fldOutletName);
        dest.writeString(fldOutletPerson);
        dest.writeString(fldOutletperMobile);
        dest.writeString(fldOutletMobile);
        dest.writeString(fldOutletperEmail);
        dest.writeString(fldGstNo);
        dest.writeString(fldOutletAddress);
        dest.writeString(fldOutletState);
        dest.writeString(fldOutletDistrict);
        dest.writeString(fldOutletTaluka);
        dest.writeString(fldLatitude);
        dest.writeString(fldLongitude);
        dest.writeString(definedRadius);
        dest.writeString(outletDistance);
    }

    public String getFldOutletId() {
        return fldOutletId;
    }

    public String getFldOutletName() {
        return fldOutletName;
    }

    public String getFldOutletPerson() {
        return fldOutletPerson;
    }

    public String getFldOutletperMobile() {
        return fldOutletperMobile;
    }

    public String getFldOutletMobile() {
        return fldOutletMobile;
    }

    public String getFldOutletperEmail() {
        return fldOutletperEmail;
    }

    public String getFldGstNo() {
        return fldGstNo;
    }

    public String getFldOutletAddress() {
        return fldOutletAddress;
    }

    public String getFldOutletState() {
        return fldOutletState;
    }

    public String getFldOutletDistrict() {
        return fldOutletDistrict;
    }

    public String getFldOutletTaluka() {
        return fldOutletTaluka;
    }

    public String getFldLatitude() {
        return fldLatitude;
    }

    public String getFldLongitude() {
        return fldLongitude;
    }

    public String getDefinedRadius() {
        return definedRadius;
    }

    public String getOutletDistance() {
        return outletDistance;
    }
}
