/*
 * Holds one location record: an Integer id, a latitude and longitude pair, a Long date, and three
 * Double values named locationDiffByHaversine, locationDiffByInverse and locationDiffByAndroid.
 * Every field is a boxed type and can be null, and the class has only constructors and plain
 * getters and setters. DaoSession registers a TblLocationMasterDao under this class.
 */
package com.elnemex.greendaodb;

public class TblLocationMaster {

    /**
     * The key here is an Integer, unlike the Long key of TblCartProducts.
     */
    private Integer id;
    private Double latitude;
    private Double longitude;
    private Long date;
    private Double locationDiffByHaversine;
    private Double locationDiffByInverse;
    private Double locationDiffByAndroid;

    /**
     * Leaves every field null, including id.
     */
    public TblLocationMaster() {
    }

    public TblLocationMaster(Integer id) {
        this.id = id;
    }

    /**
     * Arguments are stored as given, in the order id, latitude, longitude, date, then the three
     * difference values, with no checks on range or null.
     */
    public TblLocationMaster(Integer id, Double latitude, Double longitude, Long date, Double locationDiffByHaversine, Double locationDiffByInverse, Double locationDiffByAndroid) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.locationDiffByHaversine = locationDiffByHaversine;
        this.locationDiffByInverse = locationDiffByInverse;
        this.locationDiffByAndroid = locationDiffByAndroid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Double getLocationDiffByHaversine() {
        return locationDiffByHaversine;
    }

    public void setLocationDiffByHaversine(Double locationDiffByHaversine) {
        this.locationDiffByHaversine = locationDiffByHaversine;
    }

    public Double getLocationDiffByInverse() {
        return locationDiffByInverse;
    }

    public void setLocationDiffByInverse(Double locationDiffByInverse) {
        this.locationDiffByInverse = locationDiffByInverse;
    }

    public Double getLocationDiffByAndroid() {
        return locationDiffByAndroid;
    }

    public void setLocationDiffByAndroid(Double locationDiffByAndroid) {
        this.locationDiffByAndroid = locationDiffByAndroid;
    }

}
