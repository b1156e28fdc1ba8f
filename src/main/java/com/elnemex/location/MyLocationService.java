/*
 * Requests fused location updates every five minutes and turns each fix into a saved row and, when
 * the service is in the foreground, a refreshed notification. Clients bind, get this instance
 * through LocalBinder and call requestLocationUpdates. When the last client unbinds, outside a
 * configuration change and while updates are still requested, the service moves to the foreground
 * with a notification; binding again takes it back out. Each fix goes through onNewLocation, which
 * checks the distance from the last shop-in point, updates the notification, stops tracking from
 * 23:00 onwards and saves the fix on the app executor. The notification's Stop action restarts the
 * service with an extra that makes onStartCommand remove updates and stop.
 */
package com.elnemex.location;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.database.location.LocationRepository;
import com.elnemex.database.location.MyLocation;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.utils.App;
import com.elnemex.utils.BatteryUtils;
import com.elnemex.utils.CommonUtil;
import com.elnemex.utils.GPSTracker;
import com.elnemex.utils.NetworkUtils;
import com.elnemex.utils.Utilities;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyLocationService extends Service {
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private Handler mServiceHandler;
    private Location mLocation;
    private List<Location> mLocations;
    /**
     * 1000 ms × 60 × 5 = 300000 ms, or five minutes, used for both the normal and the fastest
     * interval.
     */
    private static final long UPDATE_INTERVAL_IN_MIL = 1000 * 60 * 5;
    /**
     * True between a configuration change and the next bind or rebind. onUnbind checks it so that
     * a client unbinding only because it is being recreated does not push the service into the
     * foreground.
     */
    private boolean mChangingConfiguration = false;
    private final IBinder mBinder = new LocalBinder();
    private NotificationManager mNotificationManager;
    private static final int NOTI_ID = 101;
    /**
     * Boolean extra placed on the notification's Stop intent; onStartCommand reads it to tell that
     * start apart from other starts.
     */
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = "com.demo.backgroundlocationqstarted_from_notification";
    private LocationRepository locationRepository;
    private static final String CHANNEL_ID = "channelId";

    @Override
    public void onCreate() {
        // The callback must exist before requestLocationUpdates uses it, and on Android O and
        // later the channel must exist before getNotification is posted.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        if (locationRepository == null)
            locationRepository = LocationRepository.getInstance(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };
        createLocationRequest();
        getLastLocation();
        // The handler thread's looper is quit in onDestroy; location updates use the looper of the
        // thread that calls requestLocationUpdates, not this handler.
        HandlerThread handlerThread = new HandlerThread("LocationTest");
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with sound off and no badge keeps the ongoing notification quiet.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "NEW", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mChangingConfiguration = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system does not recreate the service after killing it, so the
        // intent here comes from startService calls such as requestLocationUpdates or the Stop
        // action.
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
        if (startedFromNotification) {
            removeLocationUpdates();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Clears the stored flag only when removal succeeds; if the call throws, the flag is set back
     * to true so onUnbind still treats updates as active.
     */
    public void removeLocationUpdates() {
        try {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            Common.setRequestingLocationUpdates(this, false);
            stopSelf();
        } catch (Exception unlikely) {
            Common.setRequestingLocationUpdates(this, true);
            unlikely.printStackTrace();
        }
    }

    /**
     * Seeds mLocation with the last known fix before the first update arrives; a failed or empty
     * result leaves it unchanged. Without location permission the call throws SecurityException,
     * which is only printed.
     */
    private void getLastLocation() {
        try {
            mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        mLocation = task.getResult();
                    } else {
                        Log.d("FAILED", "Failed to get Location");
                    }
                }
            });
        } catch (SecurityException c) {
            c.printStackTrace();
        }
    }

    /**
     * Both intervals are equal, so updates are neither requested nor accepted more often than
     * every five minutes.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MIL);
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL_IN_MIL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Runs on the looper passed to requestLocationUpdates. The saving task reads mLocation when it
     * runs, not when it is queued, so it stores the newest fix at that moment.
     */
    private void onNewLocation(Location location) {
        mLocation = location;
        calculateDistance(location);

        if (isServiceRunningInForeground(this)) {
            mNotificationManager.notify(NOTI_ID, getNotification());
        }
        // HOUR_OF_DAY runs from 0 to 23 in the device time zone, so the check matches fixes from
        // 23:00 to 23:59. The fix is still saved below after updates are removed.
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Stop tracking late at night
        if (hours >= 23)
            MyLocationService.this.removeLocationUpdates();

        Runnable task = () -> {
            CommonUtil.saveLocationInDb(this, mLocation);
        };
        App.getExecutorService().execute(task);
    }

    /**
     * The Stop action is a service PendingIntent carrying EXTRA_STARTED_FROM_NOTIFICATION, and
     * tapping the notification body opens ActHome; both use request code 0 with FLAG_MUTABLE.
     */
    private Notification getNotification() {
        Intent intent = new Intent(this, MyLocationService.class);
        String text = Common.getLocationText(mLocation);
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_MUTABLE);
        Intent intent1 = new Intent(this, ActHome.class);
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0, intent1,
                PendingIntent.FLAG_MUTABLE);

        // The single-argument builder sets no channel, so the channel is added below on Android O
        // and later, where a notification needs one to be shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle("Welcome To Ideal Agri")
                .setContentIntent(activityPendingIntent)
                .addAction(R.mipmap.ic_launcher, "Stop", servicePendingIntent)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(text)
                .setSound(null)
                .setVibrate(null)
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        return builder.build();
    }

    /**
     * Checks whether a running instance of this class is in the foreground, so it is false while
     * the service is only bound.
     */
    private boolean isServiceRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; on newer Android this list holds only
        // the caller's own services, which is enough for this check.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName()) && service.foreground) {
                return true;
            }
        }
        return false;
    }

    public void requestLocationUpdates() {
        // Marks updates as requested first, then starts the service so it keeps running after
        // clients unbind. Fixes are delivered on the calling thread's looper. If permission is
        // missing, the SecurityException is printed and the stored flag stays true.
        Common.setRequestingLocationUpdates(this, true);
        startService(new Intent(getApplicationContext(), MyLocationService.class));
        try {
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                    Looper.myLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bound client makes the foreground notification unneeded, so the service leaves the
        // foreground, and resetting the flag ends any configuration-change window.
        locationRepository = new LocationRepository(this);
        stopForeground(true);
        mChangingConfiguration = false;
        return mBinder;
    }

    /**
     * @param intent called by a client after previously returned onUnbind()
     */
    @Override
    public void onRebind(@NonNull Intent intent) {
        // Repeats the onBind steps for a client that binds again.
        locationRepository = new LocationRepository(this);

        stopForeground(true);
        mChangingConfiguration = false;
        super.onRebind(intent);
    }

    /**
     * @param intent the intent that was supplied to {@link Context#bindService}.
     * @return returns true if you would like to have the service's
     * {@link #onRebind} method later called when new clients bind to it.
     */
    @Override
    public boolean onUnbind(@NonNull Intent intent) {
        // Goes to the foreground only when a client leaves for a reason other than a configuration
        // change and updates are still requested, so tracking outlives the client. Android Q and
        // later also need the location service type.
        if (!mChangingConfiguration && Common.requestingLocationUpdates(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTI_ID, getNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(NOTI_ID, getNotification());
            }
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // removeCallbacks(null) drops every pending callback on the handler, and quitting the
        // looper then ends the handler thread.
        mServiceHandler.removeCallbacks(null);
        mServiceHandler.getLooper().quit();
        super.onDestroy();
    }

    /**
     * Measures the distance from the previous fix, which is kept as floats under
     * lastLatitudeDetails and lastLongitudeDetails, rounds it to two decimals and stores it as
     * text with the new row. When either stored coordinate is exactly 0, only the point is stored
     * and the distance stays 0. For example, 1234.567 m formats to "1234.57" and parses back to
     * 1234.57.
     */
    void saveLocationToDatabase(Location tempLocation, String address) {
        MyLocation mLocationModel = new MyLocation();
        Double distance2 = 0d;

        SharedPreferences preferences = getSharedPreferences("ideal_agri", MODE_PRIVATE);
        float lastLatitudeDetails = preferences.getFloat("lastLatitudeDetails", 0);
        float lastLongitudeDetails = preferences.getFloat("lastLongitudeDetails", 0);

        if (lastLatitudeDetails == 0 || lastLongitudeDetails == 0) {
            SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", MODE_PRIVATE).edit();
            editor.putFloat("lastLatitudeDetails", (float) tempLocation.getLatitude());
            editor.putFloat("lastLongitudeDetails", (float) tempLocation.getLongitude());
            editor.commit();

        } else {
            Location oldLocation = new Location("");
            oldLocation.setLatitude(lastLatitudeDetails);
            oldLocation.setLongitude(lastLongitudeDetails);
            Location newLocation = new Location("");
            newLocation.setLatitude(tempLocation.getLatitude());
            newLocation.setLongitude(tempLocation.getLongitude());
            float distance = 0;

            if (oldLocation.getLatitude() != 0.0) {
                distance = oldLocation.distanceTo(newLocation);
            }

            DecimalFormat decim = new DecimalFormat("##.00");
            String format = decim.format(distance);
            try {
                distance2 = decim.parse(format).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", MODE_PRIVATE).edit();
            editor.putFloat("lastLatitudeDetails", (float) tempLocation.getLatitude());
            editor.putFloat("lastLongitudeDetails", (float) tempLocation.getLongitude());
            editor.commit();

        }
        mLocationModel.setLatitude(tempLocation.getLatitude());
        mLocationModel.setLongitude(tempLocation.getLongitude());
        mLocationModel.setTime(tempLocation.getTime());
        mLocationModel.setAccuracy(String.valueOf(tempLocation.getAccuracy()));
        mLocationModel.setProvider(tempLocation.getProvider());
        mLocationModel.setAddress(address);
        mLocationModel.setDistance(String.valueOf(distance2));
        locationRepository.insertLocation(mLocationModel);
    }

    /**
     * Takes the first geocoder result, joins its address lines with newlines and saves the fix
     * with that text. When the geocoder returns null, nothing is saved and an empty string is
     * returned. An empty list makes get(0) throw, the catch prints it, and nothing is saved.
     */
    private String getCompleteAddressString(Location tempLocation) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(MyLocationService.this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(tempLocation.getLatitude(), tempLocation.getLongitude(), 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                saveLocationToDatabase(tempLocation, strAdd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }

    /**
     * Compares the fix with the point stored under lastLatitude and lastLongitude. A parameter map
     * for a shop-out is built only when the distance exceeds shopInOutDistance and
     * lastShopInOutStatus is "1". For example, a point 100 m away with the default 50 and status
     * "1" gives 100 > 50, so the map is built.
     */
    private void calculateDistance(Location tempLocation) {
        Utilities utils = new Utilities(getApplicationContext());
        GPSTracker gps = new GPSTracker(MyLocationService.this);

        Location oldLocation = new Location("");
        SharedPreferences preferences = getSharedPreferences("ideal_agri", MODE_PRIVATE);
        oldLocation.setLatitude(preferences.getFloat("lastLatitude", 0));
        oldLocation.setLongitude(preferences.getFloat("lastLongitude", 0));

        double distance = 0;
        // Latitude 0 is treated as no stored point, so with nothing stored the distance is 0 and
        // no map is built.
        if (oldLocation.getLatitude() != 0.0) {
            distance = oldLocation.distanceTo(tempLocation);
        }

        // The threshold is stored as a string with a default of "50"; a non-numeric value makes
        // parseInt throw NumberFormatException, which is not caught here.
        int shopInOutDistance = Integer.parseInt(preferences.getString("shopInOutDistance", "50"));
        String lastShopInOutStatus = preferences.getString("lastShopInOutStatus", "0");
        if (distance > shopInOutDistance && lastShopInOutStatus.equals("1")) {
            Map<String, String> params = new HashMap<>();
            String locationHistoryString = utils.getLocationRouteHistory();
            String geoAddress = ClassGlobal.getGeoAddress(this, tempLocation.getLatitude(), tempLocation.getLongitude());
            params.put("locationHistoryString", locationHistoryString);
            params.put("differenceByAndroid", String.valueOf(distance));
            params.put("shopInOutDistance", String.valueOf(shopInOutDistance));
            params.put("userId", preferences.getString("user_id", ""));
            params.put("outletId", preferences.getString("lastOutletId", ""));
            params.put("farmerId", preferences.getString("lastFarmerId", ""));
            params.put("shopInOutStatus", "0");
            params.put("latitude", String.valueOf(tempLocation.getLatitude()));
            params.put("longitude", String.valueOf(tempLocation.getLongitude()));
            params.put("networkLatitude", String.valueOf(gps.getNetworkLatitude()));
            params.put("networkLongitude", String.valueOf(gps.getNetworkLongitude()));
            params.put("gpsLatitude", String.valueOf(gps.getGPSLatitude()));
            params.put("gpsLongitude", String.valueOf(gps.getGPSLongitude()));
            params.put("geoAddress", geoAddress);
            params.put("strNetworkInfo", NetworkUtils.getNetworkInfo(this));
            params.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(this)));

            params.put("lastShopInOutStatus", "");
            params.put("lastOutletId", "");
            params.put("lastFarmerId", "");
        }

        Log.d("ShopInShopOut", distance + "  == " + shopInOutDistance + " === " + preferences.getString("lastOutletId", ""));
    }

    /**
     * Bound clients call getService to reach requestLocationUpdates and removeLocationUpdates on
     * this same instance.
     */
    public class LocalBinder extends Binder {
        public MyLocationService getService() {
            return MyLocationService.this;
        }
    }
}
