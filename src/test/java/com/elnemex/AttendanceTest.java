package com.elnemex;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.elnemex.database.MyDataBase;
import com.elnemex.making.Activity.ActFrontCamera;
import com.elnemex.making.Fragment.FragmentExpenseMaster;
import com.elnemex.making.Fragment.Inpunchfragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance and tracking: punch in/out, pins, the tracked route, the GPS log, mock fixes, the front camera. */
@Config(shadows = CameraWithPicture.class)
public class AttendanceTest extends JobHarness {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void punchInWithVehicleOpeningKmAndSelfieThenGpsLogIsSent() throws Exception {
        shadowOf((BatteryManager) app.getSystemService(android.content.Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        login("emp1", "emp123");
        switchGps(false);
        switchGps(true);
        click(R.id.tr_in_out);
        answer("Are you sure you want to In?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(shownFragment() instanceof Inpunchfragment);
        assertEquals("Two Wheeler", ((Spinner) view(R.id.spTravelingMode)).getSelectedItem().toString());
        type(R.id.etOpeningKm, "1200");
        takePhoto(R.id.ivSelfieImage);
        advance(2000); // the form ignores a tap within 2 s of the last one
        waitUntil("the selfie's preview", () -> ((ImageView) view(R.id.ivSelfieImage)).getDrawable() instanceof BitmapDrawable);
        click(R.id.btnSubmit);

        JsonObject punch = punch(0);
        assertEquals("1", punch.get("in_out_status").getAsString());
        assertEquals("1", punch.get("vehicleTypeId").getAsString());
        assertEquals("1200", punch.get("starting_kilometer").getAsString());
        assertEquals(18.52, punch.get("latitude").getAsDouble(), 1e-6);
        assertEquals(73.85, punch.get("gpsLongitude").getAsDouble(), 1e-6);
        assertEquals("76", punch.get("strBatteryInfo").getAsString());
        assertTrue(punch.get("images").toString().contains("selfie/RaviPatil_1_"));
        assertEquals("Punched In Successfully", lastToast());

        List<String> gps = new ArrayList<>();
        for (JsonObject row : arrived("gpsInfo", r -> r.get("userId").getAsString().equals("1")
                && r.get("reason").getAsString().equals(LocationManager.PROVIDERS_CHANGED_ACTION))) {
            gps.add(row.get("status").getAsString());
        }
        assertTrue(gps.contains("GPS OFF") && gps.lastIndexOf("GPS ON") > gps.indexOf("GPS OFF"));
        waitUntil("the sent GPS log is cleared", () -> count("SELECT COUNT(*) FROM tbl_gps_info") == 0);

        followRestart();
        assertEquals("Out Punch", text(R.id.tv_in_out));
        assertEquals(View.VISIBLE, view(R.id.pinLayout).getVisibility());
        advance(5 * 60 * 1000);
        feedLocation(18.5300, 73.8600);
        waitUntil("the route keeps a fix tracked after the punch",
                () -> count("SELECT COUNT(*) FROM tbl_location WHERE latitude = 18.53") > 0);
    }

    @Test
    public void punchInNeedsVehicleOpeningKmAndSelfie() {
        login("emp1", "emp123");
        click(R.id.tr_in_out);
        answer("Are you sure you want to In?", DialogInterface.BUTTON_POSITIVE);
        choose(R.id.spTravelingMode, 0);
        clickAfterGuard(R.id.btnSubmit);
        assertEquals("Please Select Vehicle Type..!", dialogMessage());

        choose(R.id.spTravelingMode, 1);
        clickAfterGuard(R.id.btnSubmit);
        assertEquals("Please Enter Opening Km..!", dialogMessage());

        type(R.id.etOpeningKm, "1200");
        clickAfterGuard(R.id.btnSubmit);
        assertEquals("Please take selfie..!", lastToast());
        assertTrue(server.store().table("punches").isEmpty());
    }

    @Test
    public void punchOutNeedsClosingKmAboveOpeningThenOpensExpenses() {
        punchedInThisMorning();
        login("emp1", "emp123");
        click(R.id.tr_in_out);
        answer("Are you sure you want to Out?", DialogInterface.BUTTON_POSITIVE);
        Spinner vehicles = view(R.id.spTravelingMode);
        assertEquals("Two Wheeler", vehicles.getSelectedItem().toString());
        assertFalse(vehicles.isEnabled());
        assertEquals("1200", text(R.id.etOpeningKm));

        clickAfterGuard(R.id.btnSubmit);
        assertEquals("Please Enter Closing Km..!", dialogMessage());
        type(R.id.etClosingKm, "1200");
        clickAfterGuard(R.id.btnSubmit);
        assertEquals("Closing KM cannot be less than opening KM..!", dialogMessage());

        type(R.id.etClosingKm, "1265");
        takePhoto(R.id.ivSelfieImage);
        clickAfterGuard(R.id.btnSubmit);
        JsonObject out = punch(1);
        assertEquals("2", out.get("fld_in_out_status").getAsString());
        assertEquals("1265", out.get("closing_kilometer").getAsString());
        assertEquals("1200", out.get("starting_kilometer").getAsString());
        assertEquals("Punched Out Successfully", lastToast());
        assertTrue(shownFragment() instanceof FragmentExpenseMaster);
    }

    @Test
    public void punchOutWithoutKmReadingsThenInAgainTheSameDay() {
        addPunch(LocalDate.now(), "in_out_status", "1", "fld_in_out_status", "1", "fld_daily_tran_id", "900", "fld_time", "09:00:00",
                "vehicleTypeId", "2", "starting_kilometer", "0", "latitude", "18.52", "longitude", "73.85");
        login("emp1", "emp123");
        click(R.id.tr_in_out);
        answer("Are you sure you want to Out?", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Public", ((Spinner) view(R.id.spTravelingMode)).getSelectedItem().toString());
        assertEquals(View.GONE, view(R.id.textInputLayoutClosingKm).getVisibility());
        takePhoto(R.id.ivSelfieImage);
        clickAfterGuard(R.id.btnSubmit);
        assertEquals("2", punch(1).get("fld_in_out_status").getAsString());
        assertEquals("Punched Out Successfully", lastToast());

        click(R.id.tr_in_out);
        answer("Are you sure you want to In?", DialogInterface.BUTTON_POSITIVE);
        choose(R.id.spTravelingMode, 2);
        takePhoto(R.id.ivSelfieImage);
        clickAfterGuard(R.id.btnSubmit);
        assertEquals("1", punch(2).get("in_out_status").getAsString());
        assertEquals("Punched In Successfully", lastToast());
        followRestart();
        assertEquals("Out Punch", text(R.id.tv_in_out));
    }

    @Test
    public void pinWithRemarkWhilePunchedInSendsThePinAndItsFix() {
        punchedInThisMorning();
        login("emp1", "emp123");
        click(R.id.ivPinLocation);
        answer("Do you want to send your current location?", DialogInterface.BUTTON_POSITIVE);
        type(R.id.etRemark, "Met the dealer at the market");
        click(R.id.btnSubmit);

        JsonObject pin = punch(1);
        assertEquals("3", pin.get("in_out_status").getAsString());
        assertEquals("Met the dealer at the market", pin.get("pinRemark").getAsString());
        assertEquals(18.52, pin.get("latitude").getAsDouble(), 1e-6);
        assertEquals("Pin  Successfully", lastToast());
        String pinId = pin.get("fld_daily_tran_id").getAsString();
        arrived("locations", r -> r.get("dailyTranId").getAsString().equals(pinId)
                && r.get("latitude").getAsDouble() == 18.52);
    }

    @Test
    public void trackedFixesAreKeptWhenTheUploadFailsAndSentOnResume() throws Exception {
        // The device's clock shows the working day (the service stops tracking from 23:00).
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        punchedInThisMorning();
        login("emp1", "emp123");
        launch(); // opened again while punched in: ActHome binds the tracking service
        advance(5 * 60 * 1000);
        feedLocation(18.5300, 73.8600);
        settle();
        waitUntil("the service keeps both fixes",
                () -> count("SELECT COUNT(*) FROM tbl_location WHERE latitude = 18.53") > 0
                        && count("SELECT COUNT(*) FROM tbl_location WHERE latitude = 18.52") > 0);

        // A pin sends the route; the connection drops right after the pin's answer.
        click(R.id.ivPinLocation);
        answer("Do you want to send your current location?", DialogInterface.BUTTON_POSITIVE);
        view(R.id.btnSubmit).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!"Pin  Successfully".equals(lastToast()) && System.currentTimeMillis() < end) {
            if (ShadowLooper.shadowMainLooper().isIdle()) Thread.sleep(20);
            else ShadowLooper.shadowMainLooper().runOneTask();
        }
        String pinId = rows("punches", r -> true).get(1).get("fld_daily_tran_id").getAsString();
        server.stop();
        settle();
        waitUntil("the route waits in the retry table",
                () -> count("SELECT COUNT(*) FROM tbl_location2 WHERE dailyTranId = '" + pinId + "'") >= 2);
        assertEquals(0, count("SELECT COUNT(*) FROM tbl_location"));

        server = StubServer.start(Integer.getInteger("stub.port"));
        followRestart(); // onResume sends the retry table
        arrived("locations", r -> r.get("dailyTranId").getAsString().equals(pinId)
                && r.get("latitude").getAsDouble() == 18.53);
        waitUntil("the retry table is cleared", () -> count("SELECT COUNT(*) FROM tbl_location2") == 0);
    }

    @Test
    public void mockFixShowsTheAlertUntilDontShowAgain() {
        Location mock = new Location(LocationManager.GPS_PROVIDER);
        mock.setLatitude(LATITUDE);
        mock.setLongitude(LONGITUDE);
        mock.setAccuracy(5f);
        mock.setTime(System.currentTimeMillis());
        mock.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        mock.setMock(true);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(mock);
        login("emp1", "emp123");

        DialogFragment alert = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("FragmentMockLocationAlert");
        assertNotNull("no mock-location alert", alert);
        ((CheckBox) alert.requireDialog().findViewById(R.id.cbDontShowAgain)).setChecked(true);
        alert.requireDialog().findViewById(R.id.tvContinue).performClick();
        settle();

        launch(); // the app comes back to the front: the same mock fix arrives again
        assertNull(home.getSupportFragmentManager().findFragmentByTag("FragmentMockLocationAlert"));
    }

    @Test
    public void frontCameraStoresThePicture() {
        ActFrontCamera camera = Robolectric.buildActivity(ActFrontCamera.class).setup().get();
        SurfaceView preview = camera.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder()); // the window gives the preview its surface
        }
        camera.findViewById(R.id.btnCaptureImage).performClick();
        settle();
        assertTrue(camera.isFinishing());
        File[] pictures = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, pictures.length);
        Bitmap picture = BitmapFactory.decodeFile(pictures[0].getPath());
        assertEquals(48, picture.getWidth()); // the 64x48 frame, turned upright
        assertEquals(64, picture.getHeight());
    }

    // --- helpers ---

    private void switchGps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        settle();
    }

    /** The index-th row of the server's punches (seeded ones first), once it has arrived. */
    private static JsonObject punch(int index) {
        waitUntil("punch " + index, () -> rows("punches", r -> true).size() > index);
        return rows("punches", r -> true).get(index);
    }

    /** The server's rows of a table that pass the test, once there is one. */
    private static List<JsonObject> arrived(String table, Predicate<JsonObject> which) {
        waitUntil(table, () -> !rows(table, which).isEmpty());
        return rows(table, which);
    }

    private static List<JsonObject> rows(String table, Predicate<JsonObject> which) {
        synchronized (server.store()) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : server.store().table(table)) if (which.test(r)) out.add(r);
            return out;
        }
    }

    /** A count from the app's Room database, read off the main thread as Room requires. */
    private long count(String sql) {
        Callable<Long> query = () -> {
            try (android.database.Cursor c = MyDataBase.getInstance(app).query(sql, null)) {
                c.moveToFirst();
                return c.getLong(0);
            }
        };
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
