package com.elnemex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elnemex.making.Activity.ActHome;
import com.elnemex.utils.App;
import com.elnemex.utils.SharedPreferencesGlobal;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: home page, drawer, log in and out, silent re-login, punch label, guide, permissions, settings. */
public class StartTest extends JobHarness {

    @Test
    public void homePageShowsTheOrganizationAndTheDrawerOpens() {
        launch();
        assertTrue("no in-app update flow without a Play Store", shadowOf(home).getNextStartedActivityForResult() == null);
        WebView web = view(R.id.wvHome);
        assertEquals(server.store().object("organization").getAsJsonObject().get("organizationHome").getAsString(), page(web));
        String now = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        assertTrue(text(R.id.tv_dateandTime).startsWith(now));
        assertEquals("LOGIN", text(R.id.tv_login));
        assertEquals(View.GONE, view(R.id.llBottomNavigationItems).getVisibility());
        click(R.id.ivMenu);
        DrawerLayout drawer = view(R.id.drawer_layout);
        // The drawer slides in over the next frames; Robolectric draws none, so let the slide run here.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        home.onBackPressed();
        for (int i = 0; i < 50 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse("Back closes the drawer", drawer.isDrawerOpen(GravityCompat.START));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue("and asks nothing", latest == null || !latest.isShowing());
    }

    @Test
    public void employeeAndDealerLogIn() {
        launch();
        login("emp1", "emp123");
        assertEquals("1", prefs().getString("user_id", ""));
        assertEquals("Employee", prefs().getString("user_type", ""));
        assertEquals("LOGOUT", text(R.id.tv_login));
        assertEquals(View.VISIBLE, view(R.id.llBottomNavigationItems).getVisibility());
        assertTrue(text(R.id.tv_dateandTime).startsWith("User:-Ravi Patil (1)"));
        List<JsonObject> logins = server.store().table("logins");
        assertTrue(logins.get(logins.size() - 1).get("mobileInfo").getAsString().startsWith("MODEL_"));

        prefs().edit().clear().commit();
        launch();
        login("dealer1", "dealer123");
        assertEquals("101", prefs().getString("user_id", ""));
        assertEquals("Dealer", prefs().getString("user_type", ""));
        assertEquals("LOGOUT", text(R.id.tv_login));
    }

    @Test
    public void loginIsRefusedWithTheAppsMessages() {
        launch();
        click(R.id.tr_login);
        String[][] cases = {{"", "x", "Please Enter Username"}, {"emp1", "", "Please Enter Password"},
                {"emp1", "wrong", "Invalid Username or password..!!"}, {"old1", "old123", "Account Activation is required by Admin.!!"}};
        for (String[] c : cases) {
            type(R.id.etUserName, c[0]);
            type(R.id.etUserPassword, c[1]);
            click(R.id.btn_sign_up);
            waitUntil("toast " + c[2], () -> c[2].equals(lastToast()));
        }
        assertFalse(prefs().getBoolean("is_login", false));
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }

    @Test
    public void storedUserIsLoggedInAgainAtStartAndADeactivatedOneLoggedOut() {
        prefs().edit().putBoolean("is_login", true).putString("user_id", "1")
                .putString("userLoginName", "emp1").putString("userPassword", "emp123").commit();
        startProcess();
        waitUntil("silent login", () -> prefs().getString("user_name", "").equals("Ravi Patil"));
        String productDate = server.store().object("updatedDates").getAsJsonObject().get("maxDateProduct").getAsString();
        waitUntil("startup refresh", () -> productDate.equals(prefs().getString("productUpdatedDate", "")));
        assertTrue(prefs().getBoolean("isGetProduct", false));
        assertEquals(50, prefs().getInt("minLocationRadius", 0));
        assertTrue(prefs().getBoolean("is_login", false));

        prefs().edit().putString("userLoginName", "old1").putString("userPassword", "old123").commit();
        startProcess();
        waitUntil("prefs cleared", () -> !prefs().contains("is_login"));
        launch();
        assertEquals("LOGIN", text(R.id.tv_login));
    }

    @Test
    public void loggedInWithoutAUserIdIsSentBackToLogin() {
        prefs().edit().putBoolean("is_login", true).commit();
        launch();
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.okay_text) != null)
                .findFirst().orElseThrow();
        notice.findViewById(R.id.okay_text).performClick();
        settle();
        assertTrue(shownFragment() instanceof com.elnemex.making.Fragment.FragmentLogin);
        assertEquals("Logged out due to empty user ID", lastToast());
        assertFalse(prefs().contains("is_login"));
    }

    @Test
    public void logoutFromTheDrawerClearsTheSession() {
        login("emp1", "emp123");
        click(R.id.tr_login);
        answer("Are you sure to logout?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().contains("user_id"));
        followRestart();
        assertEquals("LOGIN", text(R.id.tv_login));
        assertEquals(View.GONE, view(R.id.llBottomNavigationItems).getVisibility());
    }

    @Test
    public void punchStatusAtStartSetsTheLabelAndThePinButton() {
        login("emp1", "emp123");
        assertEquals("In Punch", text(R.id.tv_in_out));
        assertEquals(View.GONE, view(R.id.pinLayout).getVisibility());

        punchedInThisMorning();
        launch();
        assertEquals("Out Punch", text(R.id.tv_in_out));
        assertEquals(View.VISIBLE, view(R.id.pinLayout).getVisibility());
    }

    @Test
    public void userGuideShowsOnFirstRunAndFromTheDrawer() {
        startProcess();
        waitUntil("guide cached", () -> SharedPreferencesGlobal.getInstance(RuntimeEnvironment.getApplication()).getUserGuidelineData() != null);
        String guide = server.store().object("organization").getAsJsonObject().get("organizationUserGuideLine").getAsString();
        login("emp1", "emp123");
        Dialog first = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.wvUserGuide) != null)
                .reduce((a, b) -> b).orElseThrow();
        assertEquals(guide, page(first.findViewById(R.id.wvUserGuide)));
        first.findViewById(R.id.ivClose).performClick();
        assertFalse(first.isShowing());

        launch();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.wvUserGuide) != null));
        click(R.id.trUserGuide);
        assertEquals(guide, page(lastDialog().findViewById(R.id.wvUserGuide)));
    }

    @Test
    public void firstRunExplainsLocationThenAsksForMissingPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        login("emp1", "emp123");
        Dialog explainer = lastDialog();
        assertTrue(explainer.isShowing() && explainer.findViewById(R.id.txtPermission) != null);
        explainer.findViewById(R.id.txtPermission).performClick();
        assertFalse(explainer.isShowing());
        assertTrue(SharedPreferencesGlobal.getInstance(home).getIsUserglocationPermission());
        assertTrue(List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void backOnTheHomePageAsksAndExits() {
        launch();
        home.onBackPressed();
        answer("Are you sure to exit?", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void refreshSettingComesFromTheServerAndItsFaultsAreShownAndReported() {
        List<JsonObject> params = server.store().table("softwareParameter");
        params.get(0).addProperty("fld_screen_refresh_mobile", 45);
        launch();
        assertEquals(45, ActHome.refMinutes);

        params.clear();
        launch();
        assertEquals("No Record Found..!", dialogMessage());

        JsonObject bad = new JsonObject();
        bad.addProperty("fld_screen_refresh_mobile", "soon");
        params.add(bad);
        launch();
        assertTrue(dialogMessage().startsWith("API Name:- getSoftwareParameterField"));
        waitUntil("exception report", () -> !server.store().table("exceptions").isEmpty());
        JsonObject report = server.store().table("exceptions").get(0);
        assertEquals("getSoftwareParameterField", report.get("fld_api_name").getAsString());
        assertEquals("ActHome.java", report.get("fld_frag_name").getAsString());
    }

    @Test
    public void mobileInfoIsSentOnlyWhenSomethingChanged() {
        List<JsonObject> sent = server.store().table("mobileInfo");
        launch();
        advance(300);
        waitUntil("mobile info", () -> sent.size() == 1);
        assertEquals("", sent.get(0).get("userId").getAsString());
        launch();
        advance(300);
        assertEquals(1, sent.size());
        login("emp1", "emp123");
        advance(300);
        waitUntil("mobile info of the user", () -> sent.size() == 2);
        assertEquals("1", sent.get(1).get("userId").getAsString());
        assertEquals("android", sent.get(1).get("mobileFlag").getAsString());
        assertEquals("Employee", sent.get(1).get("userType").getAsString());
    }

    /** Runs the app's process start (App.onCreate) again now that the server is up: Robolectric created it before. */
    private void startProcess() {
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        settle();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
    }
}
