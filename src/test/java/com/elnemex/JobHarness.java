package com.elnemex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.elnemex.making.Activity.ActHome;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh stand-in server (stubs/server) on the port the build reserved (the app reads it
 * through the elnemex.server property), ActHome started as the launcher, and the moves a user makes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobHarness {
    static final double LATITUDE = 18.5200, LONGITUDE = 73.8500;
    static StubServer server;

    protected ActHome home;
    protected ActivityController<ActHome> controller;

    private static java.util.Map<java.lang.reflect.Field, Object> firstStatics;

    /**
     * A test starts as a new process does: the app's static fields (singletons such as the preferences and
     * database holders, ActHome's punch status) hold the values they had before any test ran, as Robolectric
     * keeps one class loader for all the tests.
     */
    private void freshProcess() throws IllegalAccessException {
        if (firstStatics == null) {
            firstStatics = new java.util.HashMap<>();
            java.nio.file.Path classes = java.nio.file.Paths.get("target", "classes");
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(classes.resolve("com/elnemex"))) {
                for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                    String name = classes.relativize(file).toString();
                    if (!name.endsWith(".class")) continue;
                    try {
                        Class<?> c = Class.forName(name.replace('/', '.').replace(".class", ""), true, getClass().getClassLoader());
                        for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                            int m = f.getModifiers();
                            if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)) {
                                f.setAccessible(true);
                                firstStatics.put(f, f.get(null));
                            }
                        }
                    } catch (Throwable notLoadable) {
                        // a class that cannot load on its own keeps no state
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        for (java.util.Map.Entry<java.lang.reflect.Field, Object> e : firstStatics.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    /** The stand-in server is up before the app's process starts (App.onCreate talks to it). */
    @BeforeClass
    public static void startServer() {
        if (server == null) server = StubServer.start(Integer.getInteger("stub.port"));
        server.store().reset();
    }

    /** The next test's process finds the server as the seed gives it. */
    @After
    public void resetServer() {
        server.store().reset();
    }

    @Before
    public void startDevice() throws ReflectiveOperationException {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        // the OS creates the content providers of the manifest; Robolectric leaves that to the test
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.elnemex.com.squareup.picasso");
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // and hands a bound service's binder to the client (Robolectric gives null unless told)
        com.elnemex.location.MyLocationService service =
                Robolectric.buildService(com.elnemex.location.MyLocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.elnemex.location.MyLocationService.class),
                service.onBind(new Intent(app, com.elnemex.location.MyLocationService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.POST_NOTIFICATIONS);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        feedLocation(LATITUDE, LONGITUDE);
    }

    /** The device reports a fix at this position on both providers. */
    protected static void feedLocation(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(5f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(location);
        }
    }

    /** Starts the launcher activity, as the device does, and lets its first requests come back. */
    protected ActHome launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ActHome.class);
        controller = Robolectric.buildActivity(ActHome.class, intent).setup();
        home = controller.get();
        settle();
        return home;
    }

    /** Runs the main looper while the app's requests are answered, until nothing new arrives for a while. */
    protected static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            boolean worked = !ShadowLooper.shadowMainLooper().isIdle();
            ShadowLooper.idleMainLooper();
            if (worked) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 600) return;
            sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (fails after 15 s). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Lets time pass on the main looper (the app's own delayed runnables, e.g. location time-outs). */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected <T extends View> T view(int id) {
        T v = home.findViewById(id);
        if (v == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            v = ShadowDialog.getLatestDialog().findViewById(id);
        }
        if (v == null) throw new AssertionError("no view " + home.getResources().getResourceEntryName(id));
        return v;
    }

    protected void click(int id) {
        View v = view(id);
        assertTrue(home.getResources().getResourceEntryName(id) + " is not shown", v.isShown() || v.getParent() != null);
        v.performClick();
        settle();
    }

    protected void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
    }

    protected Fragment shownFragment() {
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The activity that the app started last, built and shown (e.g. ActHome restarting after a login). */
    protected ActHome followRestart() {
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("ActHome did not restart", next != null && ActHome.class.getName().equals(next.getComponent().getClassName()));
        controller = Robolectric.buildActivity(ActHome.class, next).setup();
        home = controller.get();
        settle();
        return home;
    }

    /**
     * Taps the control that asks for a photo, shoots it in the app's camera screen (PhotoActivity; the test class
     * needs @Config(shadows = CameraWithPicture.class) for a real picture) and hands the result back.
     */
    protected void takePhoto(int buttonId) {
        click(buttonId);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertTrue("no camera screen was started", started != null);
        android.app.Activity camera = Robolectric.buildActivity(com.elnemex.camera.PhotoActivity.class, started.intent)
                .setup().get();
        camera.findViewById(R.id.btnCaptureImage).performClick();
        settle();
        assertTrue("the camera screen did not finish", camera.isFinishing());
        shadowOf(home).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle();
    }

    /** Logs in through the drawer and the login form, as a user does, and returns the restarted home. */
    protected ActHome login(String user, String password) {
        if (home == null) launch();
        click(R.id.tr_login);
        type(R.id.etUserName, user);
        type(R.id.etUserPassword, password);
        click(R.id.btn_sign_up);
        return followRestart();
    }

    // --- moves that several job tests share

    /** The text that a TextView (an EditText too) of the screen or of the showing dialog holds. */
    protected String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /** The text of a TextView inside this view (a list row, a dialog's content...). */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a TextView in this dialog. */
    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The message of the app's message dialog (ClassGlobal's error and success dialogs) shown last. */
    protected static String dialogMessage() {
        return text(lastDialog(), R.id.textMessage);
    }

    /** The message of the dialog shown last, an alert. */
    protected static String alertMessage() {
        return shadowOf((AlertDialog) lastDialog()).getMessage().toString();
    }

    /** Checks the message of the alert shown last and taps one of its buttons (DialogInterface.BUTTON_...). */
    protected static void answer(String message, int button) {
        assertEquals(message, alertMessage());
        ((AlertDialog) lastDialog()).getButton(button).performClick();
        settle();
    }

    /** The showing dialog that holds this view (the one shown last when several do: dealer search, popups...). */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Taps the date field and sets the date in the date picker it opens. */
    protected void pickDate(int fieldId, LocalDate date) {
        click(fieldId);
        DatePickerDialog picker = (DatePickerDialog) lastDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Selects the spinner's item at this position and lets the app take it. */
    protected void choose(int spinnerId, int position) {
        this.<Spinner>view(spinnerId).setSelection(position);
        settle();
    }

    /** Selects the spinner's item with this text; the next frame comes (a spinner reports its new selection then). */
    protected void pick(int spinnerId, String item) {
        Spinner spinner = view(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                frame();
                return;
            }
        }
        throw new AssertionError("no " + item + " in " + home.getResources().getResourceEntryName(spinnerId));
    }

    /** Lets the next frame come: the window lays itself out. */
    protected static void frame() {
        advance(20);
    }

    /** Taps the button past the 2 s guard of the app's forms (they ignore a tap within 2 s of the last one). */
    protected void clickAfterGuard(int id) {
        advance(2000);
        click(id);
    }

    /**
     * Submits a form that waits for a location fix: the tap past the 2 s guard, then the form's wait runs out (its
     * time-out broadcasts the last known fix, which the form's receiver takes to send the request).
     */
    protected void submitWithFix(int id) {
        clickAfterGuard(id);
        advance(1000);
    }

    /** The list laid out on a phone-sized page (1080 x 4000 px), so that its rows exist as views. */
    protected static <T extends RecyclerView> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row views of the list, laid out on a phone-sized page. */
    protected static List<View> rows(RecyclerView list) {
        laidOut(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The (laid out) row whose TextView textId holds this text. */
    protected static View row(RecyclerView list, int textId, String text) {
        for (View row : rows(list)) {
            if (text(row, textId).contains(text)) return row;
        }
        throw new AssertionError("no row with " + text);
    }

    /** The row view at this position, once the list has scrolled to it and the next frame has laid it out. */
    protected static View scrolledTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Types into the dealer search dialog and taps the dealer's row; the dialog closes. */
    protected static void pickDealer(String search, String name) {
        Dialog dialog = dialogWith(R.id.mSearchBox);
        ((EditText) dialog.findViewById(R.id.mSearchBox)).setText(search);
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        waitUntil("dealers listed", () -> list.getAdapter() != null
                && rows(list).stream().anyMatch(row -> text(row, R.id.tvDealerName).contains(name)));
        row(list, R.id.tvDealerName, name).performClick();
        settle();
        assertTrue(!dialog.isShowing());
    }

    /** The HTML that a WebView was given through loadData (base64, as the app loads it). */
    protected static String page(WebView webView) {
        return new String(Base64.decode(shadowOf(webView).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** Adds a punch row of emp1 on that day to the server, as its add_in_out_details records one (fields: name, value...). */
    protected static void addPunch(LocalDate day, String... fields) {
        JsonObject punch = new JsonObject();
        punch.addProperty("user_id", "1");
        punch.addProperty("fld_date", day.toString());
        for (int i = 0; i < fields.length; i += 2) punch.addProperty(fields[i], fields[i + 1]);
        synchronized (server.store()) {
            server.store().table("punches").add(punch);
        }
    }

    /** The server's state after an IN punch of emp1 at 9:00 today (Two Wheeler, 1200 km), as the app finds it at start. */
    protected static void punchedInThisMorning() {
        addPunch(LocalDate.now(), "in_out_status", "1", "fld_in_out_status", "1", "fld_daily_tran_id", "900", "fld_time", "09:00:00",
                "vehicleTypeId", "1", "starting_kilometer", "1200", "latitude", "18.52", "longitude", "73.85");
    }
}
