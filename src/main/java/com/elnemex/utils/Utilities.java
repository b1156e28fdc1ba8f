package com.elnemex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.greendaodb.TblLocationMasterDao;
import com.google.gson.Gson;

/**
 * Route history kept in the greenDAO table TBL_LOCATION_MASTER (filled by GetLocationUsingGoogleApi),
 * the location broadcast, and one shared progress dialog.
 */
public class Utilities {

    private static ProgressDialog progressDialog;
    private final Context mContext;

    public Utilities(Context context) {
        this.mContext = context;
    }

    private TblLocationMasterDao getLocationDao() {
        return ((App) mContext.getApplicationContext()).getDaoSession().getTblLocationMasterDao();
    }

    /**
     * The stored route points, oldest first, as a JSON array, e.g.
     * [{"id":1,"latitude":18.52,"longitude":73.85,"date":1709630000000,...}]; "[]" when there are none.
     */
    public String getLocationRouteHistory() {
        return new Gson().toJson(getLocationDao().queryBuilder()
                .orderAsc(TblLocationMasterDao.Properties.Date).list());
    }

    /**
     * Deletes the stored route points, after they have been sent.
     */
    public void truncateDatabase() {
        getLocationDao().deleteAll();
    }

    public void broadcastLocation(Context context, double latitude, double longitude) {
        Intent intent = new Intent(ClassGlobal.BROADCAST_NAME);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.sendBroadcast(intent);
    }

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = ClassGlobal.showProgressDialog(context, context.getString(R.string.msg_loading_please_wait));
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
