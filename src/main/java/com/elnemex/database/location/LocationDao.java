/*
 * Declares the data access operations for two location tables: tbl_location, written and read as
 * MyLocation and also read as MyLocation1, and tbl_location2, written and read as MyLocation1. The
 * single-entity insert aborts on a key conflict and returns the new row id. The list insert
 * replaces conflicting rows. Reads return lists, a single row or null, a single string, or
 * LiveData for one id.
 */
package com.elnemex.database.location;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insertLocation(MyLocation myLocation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocation(List<MyLocation1> myLocation);

    @Delete
    void deleteLocation(MyLocation myLocation);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateLocation(MyLocation myLocation);

    @Query("DELETE FROM tbl_location")
    public void removeAllLocations();

    @Query("DELETE FROM tbl_location2")
    public void removeAllLocation();

    @Query("select * from tbl_location")
    List<MyLocation> fetchAllLocation();

    @Query("SELECT * FROM tbl_location WHERE id =:id")
    LiveData<MyLocation> getLocation(int id);


    @Query("SELECT * FROM tbl_location")
    List<MyLocation1> getTable1LocData();

    @Query("SELECT * FROM tbl_location2")
    List<MyLocation1> getLocData();

    @Query("SELECT dailyTranId FROM tbl_location2")
    String getDailyTranID();

    @Query("SELECT * FROM tbl_location ORDER BY id DESC LIMIT 1")
    MyLocation getLastLocation();
}
