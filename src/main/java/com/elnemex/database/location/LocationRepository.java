/*
 * Gives the rest of the app one place to write and read location rows through the dao of the
 * shared MyDataBase. Every write method starts its own AsyncTask and runs the dao call in
 * doInBackground, so the method returns at once and the change lands later; with execute() these
 * tasks run one after another in the order they were started. Reads differ by method: getLocation
 * returns the dao's LiveData, getLocations loads the list in the background and hands it to a
 * SetLocations callback on the main thread, and the other getters query on the caller's thread.
 * getInstance creates the repository on its first call and returns that same object after.
 */
package com.elnemex.database.location;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.elnemex.database.MyDataBase;

import java.util.List;

public class LocationRepository {

    /**
     * Taken from MyDataBase.getInstance in the constructor; every query and write below goes
     * through it.
     */
    private MyDataBase myDataBase;
    private List<MyLocation> listLocations;
    /**
     * Filled by the first getInstance call and returned by every later one.
     */
    private static LocationRepository instance;

    private String DB_NAME = "db_location";

    public LocationRepository(Context mContext) {
        myDataBase = MyDataBase.getInstance(mContext);

    }

    public void insertLocation(final MyLocation location) {

        // Because the insert runs on a background thread, a read started right after this call may
        // not yet see the new row.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                myDataBase.dao().insertLocation(location);
                return null;
            }
        }.execute();
    }

    public void updateLocation(final MyLocation location) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                myDataBase.dao().updateLocation(location);
                return null;
            }
        }.execute();
    }

    /**
     * Deletes the row with this id in the background.
     */
    public void deleteLocation(final int id) {
        final LiveData location[] = {null};

        // LiveData from the dao is not null even when no row matches, so this check passes.
        location[0] = getLocation(id);

        if (location[0] != null) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    // The LiveData is not observed, so it holds no value; Room deletes by the
                    // primary key alone, which a row carrying just the id gives.
                    MyLocation row = new MyLocation();
                    row.setId(id);
                    myDataBase.dao().deleteLocation(row);
                    return null;
                }
            }.execute();
        }
    }

    public void removeALl() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                myDataBase.dao().removeAllLocations();
                return null;
            }
        }.execute();
    }

    /**
     * Removes the rows of tbl_location stored before the row with this id.
     */
    public void removeBefore(final int id) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Raw SQL on the writable database instead of a dao method, with the id bound as
                // an argument: for id 10, every row with id 9 or lower is removed and row 10
                // stays.
                myDataBase.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM tbl_location WHERE id < ?", new Object[]{id});
                return null;
            }
        }.execute();
    }

    public void deleteLocation(final MyLocation location) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                myDataBase.dao().deleteLocation(location);
                return null;
            }
        }.execute();
    }

    /**
     * Hands back the dao's LiveData as it is; a caller gets the row only by observing it.
     */
    public LiveData<MyLocation> getLocation(int id) {
        return myDataBase.dao().getLocation(id);
    }

    public void getLocations(SetLocations listener) {

        // loads all locations in the background and hands them to the listener on the main thread
        new AsyncTask<Void, Void, Void>() {
            // A field of the task, so the list loaded on the background thread can be read again
            // in onPostExecute.
            List<MyLocation> listLocations;

            @Override
            protected Void doInBackground(Void... voids) {
                listLocations = myDataBase.dao().fetchAllLocation();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread; a null list skips the listener entirely,
                // while an empty list is still passed on.
                if (listLocations != null) listener.setLocations(listLocations);
            }
        }.execute();
    }


    public void insertLocation1(final List<MyLocation1> myLocation1) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Passes the whole list to the dao's list form of insertLocation in one call.
                myDataBase.dao().insertLocation(myLocation1);
                return null;
            }
        }.execute();
    }

    public List<MyLocation1> getLocData() {
        // No AsyncTask here: the query runs on whichever thread calls, and its list is returned
        // directly.
        return myDataBase.dao().getTable1LocData();
    }

    public List<MyLocation1> getLocData2() {
        return myDataBase.dao().getLocData();
    }

    public void removeSaveLoc() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                myDataBase.dao().removeAllLocation();
                return null;
            }
        }.execute();
    }

    public String getDailyTrans() {
        return myDataBase.dao().getDailyTranID();
    }

    public MyLocation getLastLocation() {
        return myDataBase.dao().getLastLocation();
    }

    public interface SetLocations {
        void setLocations(List<MyLocation> locations);
    }

    /**
     * synchronized so two threads calling together cannot both see null and build two
     * repositories; the Context from any later call is not used.
     */
    public static synchronized LocationRepository getInstance(Context mContext) {
        if (instance == null) {
            instance = new LocationRepository(mContext);
        }
        return instance;
    }
}
