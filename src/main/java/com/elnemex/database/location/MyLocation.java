package com.elnemex.database.location;

import android.location.Location;
import android.os.Bundle;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One stored fix of tbl_location. Its field names are also the JSON keys of addLocation's
 * strAllLocations. accuracy and distance (metres) are kept as text; isMockLocation is 1 for a fix
 * from a mock provider, else 0.
 */
@Entity(tableName = "tbl_location")
public class MyLocation {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private double latitude;
    private double longitude;
    private String accuracy;
    private String provider;
    private String address;
    private long time;
    private String distance;
    private int isMockLocation;

    public MyLocation() {
    }

    /**
     * Takes position, accuracy, provider and time from the fix. A fix is counted as mocked when its
     * provider says so or when its extras carry "isMocked" (as CommonUtil sets when it re-saves a
     * stored row).
     */
    @Ignore
    public MyLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = String.valueOf(location.getAccuracy());
        provider = location.getProvider();
        time = location.getTime();
        Bundle extras = location.getExtras();
        isMockLocation = location.isFromMockProvider() || (extras != null && extras.getBoolean("isMocked")) ? 1 : 0;
    }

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

    public void setDistance(float distance) {
        this.distance = String.valueOf(distance);
    }

    public int getIsMockLocation() {
        return isMockLocation;
    }

    public void setIsMockLocation(int isMockLocation) {
        this.isMockLocation = isMockLocation;
    }
}
