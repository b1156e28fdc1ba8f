package com.elnemex.database.gps;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One GPS on/off event of tbl_gps_info: status ("GPS ON"/"GPS OFF"), time
 * (yyyy-MM-dd hh:mm:ss a) and reason (the broadcast action that reported it). The field names are
 * the JSON keys sent to addGpsInfo.
 */
@Entity(tableName = "tbl_gps_info")
public class GpsInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String status;
    private String time;
    private String reason;

    public GpsInfo(String status, String time, String reason) {
        this.status = status;
        this.time = time;
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getReason() {
        return reason;
    }
}
