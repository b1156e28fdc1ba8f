/*
 * Farmer profile that is filled from JSON and passed between Android components as a Parcelable;
 * each @SerializedName gives the key a field is read from. writeToParcel and the Parcel
 * constructor move the same 27 strings in the same order, and CREATOR lets the framework rebuild
 * the object through that constructor. Most fields have only getters, while image, remark text and
 * remark id also have setters. Those three fields are left out of the parcel, so a rebuilt copy
 * has them null.
 */
package com.elnemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FarmerDetails implements Parcelable {
    @SerializedName("fld_farmer_name")
    String fld_farmer_name;
    @SerializedName("fld_email_id")
    String fld_email_id;
    @SerializedName("fld_address")
    String fld_address;
    @SerializedName("fld_mobile_no")
    String fld_mobile_no;
    @SerializedName("fld_mobile_no2")
    String fld_mobile_no2;
    @SerializedName("fld_category_id")
    String fld_category_id;
    @SerializedName("fld_category_name")
    String fld_category_name;
    /**
     * Here and in several location fields below, the JSON key differs from the field name:
     * fld_state_id fills state_id, stateName fills state_name, talukaName fills taluka_name and
     * fld_city fills village.
     */
    @SerializedName("fld_state_id")
    String state_id;
    @SerializedName("fld_dist_id")
    String dist_id;
    @SerializedName("fld_taluka_id")
    String taluka_id;
    @SerializedName("stateName")
    String state_name;
    @SerializedName("fld_dist_name")
    String dist_name;
    @SerializedName("talukaName")
    String taluka_name;
    @SerializedName("fld_city")
    String village;
    @SerializedName("fld_contact_person_name")
    String fld_contact_person_name;
    @SerializedName("fld_meeting_location")
    String fld_meeting_location;
    @SerializedName("fld_crop_id")
    String crop_id;
    @SerializedName("fld_acre")
    String acre;
    @SerializedName("fld_irrigation_id")
    String irrigation_id;
    @SerializedName("fld_current_product_used")
    String current_product_used;
    @SerializedName("fld_product_id")
    String product_id;
    @SerializedName("fld_cattle_id")
    String fld_cattle_id;
    @SerializedName("fld_cattle_count")
    String fld_cattle_count;
    @SerializedName("fld_aadhaar_no")
    String fld_aadhaar_no;
    @SerializedName("fld_market_nearby")
    String fld_market_nearby;

    /**
     * Anything that shows the object through toString, such as an ArrayAdapter-backed list,
     * displays just the farmer name, or null when the name is absent.
     */
    @Override
    public String toString() {
        return fld_farmer_name;
    }


    public String getFld_farmer_image() {
        return fld_farmer_image;
    }

    public void setFld_farmer_image(String fld_farmer_image) {
        this.fld_farmer_image = fld_farmer_image;
    }

    /**
     * This field has a setter but is neither written to nor read from the parcel, so its value is
     * lost when the object crosses a Parcel.
     */
    @SerializedName("fld_farmer_image")
    String fld_farmer_image;


    public String getFld_farmer_remark() {
        return fld_farmer_remark;
    }

    public void setFld_farmer_remark(String fld_farmer_remark) {
        this.fld_farmer_remark = fld_farmer_remark;
    }

    public String getFld_remark_id() {
        return fld_remark_id;
    }

    public void setFld_remark_id(String fld_remark_id) {
        this.fld_remark_id = fld_remark_id;
    }

    /**
     * Like the image field, both remark fields are outside writeToParcel, so a parcelled copy
     * carries null for them.
     */
    @SerializedName("fld_farmer_remark")
    String fld_farmer_remark;
    @SerializedName("fld_remark_id")
    String fld_remark_id;

    public String getOutletDistance() {
        return outletDistance;
    }

    @SerializedName("outletDistance")
    String outletDistance;

    /**
     * Required by the Parcelable contract: createFromParcel hands the Parcel to the protected
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FarmerDetails> CREATOR = new Parcelable.Creator<FarmerDetails>() {
        @Override
        public FarmerDetails createFromParcel(Parcel in) {
            return new FarmerDetails(in);
        }

        @Override
        public FarmerDetails[] newArray(int size) {
            return new FarmerDetails[size];
        }
    };

    /**
     * Reads must follow writeToParcel exactly, because a Parcel holds values by position, not by
     * name; inserting, removing or reordering one read shifts every later field.
     */
    protected FarmerDetails(Parcel in) {
        fld_farmer_name = in.readString();
        fld_email_id = in.readString();
        fld_address = in.readString();
        fld_mobile_no = in.readString();
        fld_mobile_no2 = in.readString();
        fld_category_id = in.readString();
        fld_category_name = in.readString();
        state_id = in.readString();
        dist_id = in.readString();
        taluka_id = in.readString();
        state_name = in.readString();
        dist_name = in.readString();
        taluka_name = in.readString();
        village = in.readString();
        fld_contact_person_name = in.readString();
        fld_meeting_location = in.readString();
        crop_id = in.readString();
        acre = in.readString();
        irrigation_id = in.readString();
        current_product_used = in.readString();
        product_id = in.readString();
        fld_cattle_id = in.readString();
        fld_cattle_count = in.readString();
        fld_aadhaar_no = in.readString();
        fld_market_nearby = in.readString();
        // farmerId is read twenty-sixth, matching its place in writeToParcel, even though the
        // field is declared further down the class.
        farmerId = in.readString();
        outletDistance = in.readString();
    }

    /**
     * The getters below return the stored strings unchanged; numeric-looking values such as acre
     * or cattle count are never parsed here.
     */
    public String getFld_aadhaar_no() {
        return fld_aadhaar_no;
    }

    public String getFld_market_nearby() {
        return fld_market_nearby;
    }

    public String getFld_cattle_id() {
        return fld_cattle_id;
    }

    public String getFld_cattle_count() {
        return fld_cattle_count;
    }

    public String getFld_contact_person_name() {
        return fld_contact_person_name;
    }

    public String getFld_meeting_location() {
        return fld_meeting_location;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public String getAcre() {
        return acre;
    }

    public String getIrrigation_id() {
        return irrigation_id;
    }

    public String getCurrent_product_used() {
        return current_product_used;
    }

    public String getProduct_id() {
        return product_id;
    }

    /**
     * farmerId has no setter, so outside the package it comes only from JSON or from the parcel.
     */
    public String getFarmerId() {
        return farmerId;
    }

    @SerializedName("fld_farmer_id")
    String farmerId;

    public String getVillage() {
        return village;
    }

    public String getFld_email_id() {
        return fld_email_id;
    }

    public String getFld_category_id() {
        return fld_category_id;
    }

    public String getState_id() {
        return state_id;
    }

    public String getDist_id() {
        return dist_id;
    }

    public String getTaluka_id() {
        return taluka_id;
    }

    public String getState_name() {
        return state_name;
    }

    public String getDist_name() {
        return dist_name;
    }

    public String getTaluka_name() {
        return taluka_name;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    /**
     * Returns the same field as getFld_email_id, so both getters always agree.
     */
    public String getFld_email() {
        return fld_email_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public String getFld_address() {
        return fld_address;
    }

    public String getFld_mobile_no2() {
        return fld_mobile_no2;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }


    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position; otherwise every following value is restored into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(fld_farmer_name);
        parcel.writeString(fld_email_id);
        parcel.writeString(fld_address);
        parcel.writeString(fld_mobile_no);
        parcel.writeString(fld_mobile_no2);
        parcel.writeString(fld_category_id);
        parcel.writeString(fld_category_name);
        parcel.writeString(state_id);
        parcel.writeString(dist_id);
        parcel.writeString(taluka_id);
        parcel.writeString(state_name);
        parcel.writeString(dist_name);
        parcel.writeString(taluka_name);
        parcel.writeString(village);
        parcel.writeString(fld_contact_person_name);
        parcel.writeString(fld_meeting_location);
        parcel.writeString(crop_id);
        parcel.writeString(acre);
        parcel.writeString(irrigation_id);
        parcel.writeString(current_product_used);
        parcel.writeString(product_id);
        parcel.writeString(fld_cattle_id);
        parcel.writeString(fld_cattle_count);
        parcel.writeString(fld_aadhaar_no);
        parcel.writeString(fld_market_nearby);
        parcel.writeString(farmerId);
        parcel.writeString(outletDistance);
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects; all of its content
     * is plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
