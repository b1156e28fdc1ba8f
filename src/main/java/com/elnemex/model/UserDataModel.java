/*
 * User profile and settings mapped by @SerializedName. It holds identity fields (id, name, email,
 * type, status), location-check settings, allowance and payout rates, assigned states, a punch-in
 * flag and the last known coordinates. Every field has a plain getter and setter. No field carries
 * @Expose, so a Gson instance restricted to exposed fields would leave all of them at defaults.
 */
package com.elnemex.model;

import com.google.gson.annotations.SerializedName;

public class UserDataModel {


    /**
     * These three ints default to 0 when their keys are missing; the code does not fix their
     * units.
     */
    @SerializedName("locationTryTimeout")
    int locationTryTimeout;

    @SerializedName("minLocationCheckCount")
    int minLocationCheckCount;

    @SerializedName("minLocationRadius")
    int minLocationRadius;

    /**
     * The assigned states, allowance rates, distances and payout rate are Strings, so numeric use
     * requires parsing and can fail on empty or malformed text.
     */
    @SerializedName("assignedStates")
    String assignedStates;

    @SerializedName("haltAtDaRate")
    String haltAtDaRate;

    @SerializedName("daRate")
    String daRate;

    @SerializedName("daKm")
    String daKm;

    /**
     * The JSON keys are snake_case (user_email, user_name, user_id, user_type) while the fields
     * are camelCase; renaming a field is safe as long as the annotation value stays.
     */
    @SerializedName("user_email")
    String userEmail;

    @SerializedName("user_name")
    String userName;

    @SerializedName("user_id")
    String userId;

    @SerializedName("status")
    String status;

    @SerializedName("user_type")
    String userType;

    @SerializedName("shopInOutDistance")
    String shopInOutDistance;

    @SerializedName("payoutRate")
    String payoutRate;

    /**
     * A boxed Boolean with three states: null when the key is absent, true or false otherwise.
     * Using getInPunch() directly in a condition throws NullPointerException on null.
     */
    @SerializedName("inPunch")
    Boolean inPunch;

    /**
     * The coordinates are primitive doubles, so a missing key yields 0.0, which looks the same as
     * a real zero coordinate.
     */
    @SerializedName("lastLatitude")
    double lastLatitude;

    @SerializedName("lastLongitude")
    double lastLongitude;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getDaKm() {
        return daKm;
    }

    public void setDaKm(String daKm) {
        this.daKm = daKm;
    }

    public String getDaRate() {
        return daRate;
    }

    public void setDaRate(String daRate) {
        this.daRate = daRate;
    }

    public String getHaltAtDaRate() {
        return haltAtDaRate;
    }

    public void setHaltAtDaRate(String haltAtDaRate) {
        this.haltAtDaRate = haltAtDaRate;
    }

    public String getAssignedStates() {
        return assignedStates;
    }

    public void setAssignedStates(String assignedStates) {
        this.assignedStates = assignedStates;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getMinLocationRadius() {
        return minLocationRadius;
    }

    public void setMinLocationRadius(int minLocationRadius) {
        this.minLocationRadius = minLocationRadius;
    }

    public int getMinLocationCheckCount() {
        return minLocationCheckCount;
    }

    public void setMinLocationCheckCount(int minLocationCheckCount) {
        this.minLocationCheckCount = minLocationCheckCount;
    }

    public int getLocationTryTimeout() {
        return locationTryTimeout;
    }

    public void setLocationTryTimeout(int locationTryTimeout) {
        this.locationTryTimeout = locationTryTimeout;
    }

    public String getPayoutRate() {
        return payoutRate;
    }

    public void setPayoutRate(String payoutRate) {
        this.payoutRate = payoutRate;
    }

    public Boolean getInPunch() {
        return inPunch;
    }

    public void setInPunch(Boolean inPunch) {
        this.inPunch = inPunch;
    }

    public double getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLatitude(double lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public double getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(double lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public String getShopInOutDistance() {
        return shopInOutDistance;
    }

    public void setShopInOutDistance(String shopInOutDistance) {
        this.shopInOutDistance = shopInOutDistance;
    }
}
