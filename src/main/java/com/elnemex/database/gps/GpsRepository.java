package com.elnemex.database.gps;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.elnemex.database.MyDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository over tbl_gps_info of MyDataBase, read and written with plain SQL through its open
 * helper; like LocationRepository, every call runs on an AsyncTask background thread and returns
 * before it finishes.
 */
public class GpsRepository {

    private MyDataBase myDataBase;

    public GpsRepository(Context mContext) {
        myDataBase = MyDataBase.getInstance(mContext);
    }

    public void insertGpsInfo(final GpsInfo gpsInfo) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                myDataBase.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO tbl_gps_info (status, time, reason) VALUES (?, ?, ?)",
                        new Object[]{gpsInfo.getStatus(), gpsInfo.getTime(), gpsInfo.getReason()});
                return null;
            }
        }.execute();
    }

    /**
     * Loads all rows, oldest first, in the background and hands them to the listener on the main
     * thread.
     */
    public void getGpsInfo(SetGpsInfo listener) {
        new AsyncTask<Void, Void, List<GpsInfo>>() {

            @Override
            protected List<GpsInfo> doInBackground(Void... voids) {
                List<GpsInfo> list = new ArrayList<>();
                try (Cursor cursor = myDataBase.query("SELECT id, status, time, reason FROM tbl_gps_info ORDER BY id", null)) {
                    while (cursor.moveToNext()) {
                        GpsInfo gpsInfo = new GpsInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3));
                        gpsInfo.setId(cursor.getInt(0));
                        list.add(gpsInfo);
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<GpsInfo> list) {
                listener.setGpsInfo(list);
            }
        }.execute();
    }

    /**
     * Removes the rows up to and including the one with this id; rows stored after it stay.
     */
    public void removeUpTo(final int id) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                myDataBase.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM tbl_gps_info WHERE id <= ?", new Object[]{id});
                return null;
            }
        }.execute();
    }

    public interface SetGpsInfo {
        void setGpsInfo(List<GpsInfo> listGpsInfo);
    }
}
