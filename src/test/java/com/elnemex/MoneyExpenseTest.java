package com.elnemex;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnemex.making.Activity.GallerynewActivity;
import com.elnemex.making.Fragment.FragmentExpenseMaster;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyExpenseTest extends JobHarness {
    private static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);

    /** The server's state after emp1 punched in and out yesterday with this vehicle type and these readings. */
    private static void punchedInAndOutYesterday(String vehicleTypeId, String startKm, String closeKm) {
        addPunch(YESTERDAY, "in_out_status", "1", "fld_in_out_status", "1", "fld_daily_tran_id", "900", "fld_time", "09:00:00",
                "vehicleTypeId", vehicleTypeId, "starting_kilometer", startKm);
        addPunch(YESTERDAY, "in_out_status", "2", "fld_in_out_status", "2", "fld_daily_tran_id", "901", "fld_time", "18:00:00",
                "vehicleTypeId", vehicleTypeId, "starting_kilometer", startKm, "closing_kilometer", closeKm);
    }

    private void openExpenseForYesterday() {
        click(R.id.tr_expenses_master);
        assertTrue(shownFragment() instanceof FragmentExpenseMaster);
        pickDate(R.id.tv_expenses_date, YESTERDAY);
    }

    @Test
    public void expenseOfYesterdaysTravelWithAPhotoIsFiledOnceFromTheDrawer() throws Exception {
        MoneyCollectionsTest.photoInMediaStore("toll.jpg");
        punchedInAndOutYesterday("1", "1200", "1250");
        login("emp1", "emp123");
        openExpenseForYesterday();
        Spinner vehicle = view(R.id.spinner_traveling_mode);
        assertEquals("Two Wheeler", vehicle.getSelectedItem().toString());
        assertFalse(vehicle.isEnabled());
        assertEquals("1200", text(R.id.et_starting_kilometer));
        assertEquals("1250", text(R.id.et_closing_kilometer));
        assertEquals("50", text(R.id.et_total_kilometer));
        assertEquals("175.00", text(R.id.et_traveling_amount));
        type(R.id.et_journy_from, "Pune");
        type(R.id.et_journy_to, "Hadapsar");
        type(R.id.et_toll_naka, "40");
        type(R.id.et_mobile_expense, "60.4");
        assertEquals("275", text(R.id.tvTotal));

        click(R.id.trAddPhoto);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        GallerynewActivity gallery = Robolectric.buildActivity(GallerynewActivity.class, started.intent).setup().get();
        List<View> images = rows(gallery.findViewById(R.id.recyclerview));
        assertEquals(1, images.size());
        images.get(0).performClick();
        settle();
        assertEquals("( 01/20 )", ((TextView) gallery.findViewById(R.id.tv_count)).getText().toString());
        gallery.findViewById(R.id.btn_ok).performClick();
        shadowOf(home).receiveResult(started.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        settle();
        assertTrue(text(R.id.tvAttachment).startsWith(","));

        clickAfterGuard(R.id.bt_submit);
        assertEquals("Expense added successfully", lastToast());
        JsonObject filed = server.store().table("expenses").get(0);
        assertEquals(YESTERDAY.toString(), filed.get("expenses_date").getAsString());
        assertEquals("Two Wheeler", filed.get("travaling_mode").getAsString());
        assertEquals("50", filed.get("total_kilometer").getAsString());
        assertEquals("175.00", filed.get("travaling_amount").getAsString());
        assertEquals("275", filed.get("total_amount").getAsString());
        assertEquals(1, filed.getAsJsonArray("images").size());

        openExpenseForYesterday();
        clickAfterGuard(R.id.bt_submit);
        assertEquals("Expense already submitted for " + YESTERDAY.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), lastToast());
        assertEquals(1, server.store().table("expenses").size());
    }

    @Test
    public void publicTransportFareIsTypedAndTheTotalMustBeAboveZero() {
        punchedInAndOutYesterday("2", "0", "0");
        login("emp1", "emp123");
        openExpenseForYesterday();
        assertEquals("Public", this.<Spinner>view(R.id.spinner_traveling_mode).getSelectedItem().toString());
        assertEquals(View.GONE, view(R.id.tbOpeningKM).getVisibility());
        assertTrue(view(R.id.et_traveling_amount).isEnabled());
        clickAfterGuard(R.id.bt_submit);
        assertEquals("Total Amount should be greater than 0  ....!", lastToast());
        assertTrue(server.store().table("expenses").isEmpty());

        type(R.id.et_traveling_amount, "120");
        clickAfterGuard(R.id.bt_submit);
        assertEquals("Expense added successfully", lastToast());
        JsonObject filed = server.store().table("expenses").get(0);
        assertEquals("Public", filed.get("travaling_mode").getAsString());
        assertEquals("120", filed.get("total_amount").getAsString());
    }
}
