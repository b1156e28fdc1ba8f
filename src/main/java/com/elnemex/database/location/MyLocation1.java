package com.elnemex.database.location;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One fix of tbl_location2: a row of tbl_location kept with the daily transaction id it belongs
 * to, for a later upload. Its field names are the JSON keys sent to addLocation.
 */
@Entity(tableName = "tbl_location2")
public class MyLocation1 {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private double latitude;
    private double longitude;
    private String accuracy;
    private String provider;
    private String address;
    private long time;
    private String distance;
    private String dailyTranId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDailyTranId() {
        return dailyTranId;
    }

    public void setDailyTranId(String dailyTranId) {
        this.dailyTranId = dailyTranId;
    }
}
