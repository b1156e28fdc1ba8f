package com.elnemex;

import android.app.AlertDialog;
import android.location.LocationManager;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentAddRemarkDealer;
import com.elnemex.making.Fragment.FragmentDealerRegistration;
import com.elnemex.making.Fragment.FragmentPinLocation;
import com.elnemex.utils.GPSTracker;
import com.elnemex.utils.Utilities;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dealers: the nearby list, registering and editing a dealer, visit remarks, pin troubleshooting. */
@Config(shadows = CameraWithPicture.class)
public class DealersTest extends JobHarness {

    @Test
    public void nearbyDealersListNearestFirstWithPagingAndSearch() {
        for (int i = 0; i < 25; i++) {
            JsonObject d = server.store().table("dealers").get(0).deepCopy();
            d.addProperty("fld_outlet_id", String.valueOf(500 + i));
            d.addProperty("fld_outlet_name", "Far Dealer " + i);
            d.addProperty("fld_latitude", String.format(Locale.US, "%.8f", 18.60 + i * 0.001));
            server.store().table("dealers").add(d);
        }
        openDealers();
        RecyclerView list = view(R.id.rv_pin_location);
        assertEquals(25, list.getAdapter().getItemCount());
        View first = row(0);
        assertEquals("Annadata Krushi Seva", text(first, R.id.tv_name));
        assertEquals("18.52010000-73.85010000(0.02Km)", text(first, R.id.tv_latlong));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgPinLocation).getVisibility());
        assertEquals("Shree Krishi Kendra", text(row(1), R.id.tv_name));
        assertEquals(View.GONE, row(1).findViewById(R.id.imgPinLocation).getVisibility());
        assertFalse("a remark only at the dealer", row(1).findViewById(R.id.ll_add_remark).performClick());

        list.scrollToPosition(24);
        frame();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 30);

        type(R.id.atv_dealer_name, "Kis");
        settle();
        advance(2000);
        assertEquals(30, list.getAdapter().getItemCount());
        type(R.id.atv_dealer_name, "Kisa");
        settle();
        advance(2000);
        waitUntil("the search result", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Kisan Seva Agro", text(row(0), R.id.tv_name));
        type(R.id.atv_dealer_name, "Kisax");
        settle();
        advance(2000);
        waitUntil("no match", () -> list.getAdapter().getItemCount() == 0);
        type(R.id.atv_dealer_name, "Kisan");
        settle();
        advance(2000);
        waitUntil("the refined search", () -> list.getAdapter().getItemCount() == 1);

        click(R.id.tv_pin_location);
        assertEquals("Currently you don't have done IN Punch, Do it Now?", alertMessage());
        assertTrue(shownFragment() instanceof FragmentPinLocation);
    }

    @Test
    public void editDealerFromItsRow() {
        JsonObject unpinned = server.store().table("dealers").get(0).deepCopy();
        unpinned.addProperty("fld_outlet_id", "600");
        unpinned.addProperty("fld_outlet_name", "Unpinned Agro");
        unpinned.addProperty("fld_latitude", "0.00000000");
        unpinned.addProperty("fld_longitude", "0.00000000");
        server.store().table("dealers").add(unpinned);
        punchedInThisMorning();
        openDealers();
        View last = row(5);
        assertEquals("Unpinned Agro", text(last, R.id.tv_name));
        last.findViewById(R.id.ll_edit).performClick();
        assertEquals("Please set dealer location before editing.", alertMessage());
        lastDialog().dismiss();
        assertEquals(View.VISIBLE, last.findViewById(R.id.llSetLocation).getVisibility());
        last.findViewById(R.id.llSetLocation).performClick();
        advance(10000);
        waitUntil("the dealer's location", () -> !"0.00000000".equals(server.store().table("dealers").get(5).get("fld_latitude").getAsString()));
        settle();

        row(view(R.id.rv_pin_location), R.id.tv_name, "Annadata Krushi Seva").findViewById(R.id.ll_edit).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentDealerRegistration);
        until("the dealer's taluka", () -> "Haveli".equals(String.valueOf(((Spinner) view(R.id.spinner_taluka_name)).getSelectedItem())));
        assertEquals("Annadata Krushi Seva", text(R.id.et_outlet_name));
        assertEquals("9800001105", text(R.id.et_mobile_no2));
        assertEquals("Maharashtra/Pune", ((Spinner) view(R.id.spinner_state_name)).getSelectedItem() + "/"
                + ((Spinner) view(R.id.spinner_dist_name)).getSelectedItem());
        assertEquals(View.GONE, view(R.id.tbFollowUpDate).getVisibility());

        type(R.id.et_contact_person, "Prakash D. Jagtap");
        pick(R.id.spinner_taluka_name, "Baramati");
        pick(R.id.spinnerRemark, "Payment follow-up");
        clickAfterGuard(R.id.btn_submit);
        new Utilities(home).broadcastLocation(home, 0, 0);  // the wait for a fix ran out without one
        settle();
        assertTrue(alertMessage().startsWith("Please check your GPS connection"));
        lastDialog().dismiss();
        assertEquals("Prakash Jagtap", server.store().find("dealers", "fld_outlet_id", "105").get("fld_outlet_person").getAsString());
        submitWithFix(R.id.btn_submit);
        assertEquals("Record Updated Successfully.!", lastToast());
        JsonObject saved = server.store().find("dealers", "fld_outlet_id", "105");
        assertEquals("Prakash D. Jagtap", saved.get("fld_outlet_person").getAsString());
        assertEquals("3", saved.get("fld_outlet_taluka").getAsString());

        assertTrue(shownFragment() instanceof FragmentPinLocation);
        waitUntil("the dealers", () -> ((RecyclerView) view(R.id.rv_pin_location)).getAdapter().getItemCount() == 6);
        assertEquals("Prakash D. Jagtap", text(row(view(R.id.rv_pin_location), R.id.tv_name, "Annadata Krushi Seva"), R.id.tv_owner));
        LocationManager lm = (LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE);
        assertEquals("one GPS request for every tracker made", 1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER)
                .stream().filter(l -> l.getClass().getName().startsWith(GPSTracker.class.getName())).count());
    }

    @Test
    public void visitRemarkWithPhotoAndChequeJoinsTheHistory() {
        punchedInThisMorning();
        openDealers();
        row(0).findViewById(R.id.ll_add_remark).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentAddRemarkDealer);
        RecyclerView history = view(R.id.rv_remark);
        until("the earlier remark", () -> history.getChildCount() == 1);
        assertEquals("Product demo", text(history.getChildAt(0), R.id.tv_remark));
        clickAfterGuard(R.id.btn_submit);
        assertEquals("Please Enter Remark..!", lastToast());

        pick(R.id.spinnerRemark, "Other");
        type(R.id.et_remark, "Wants the new price list");
        click(R.id.checkBox);
        assertTrue("the cheque part opens", view(R.id.etChequeNo).isShown());
        type(R.id.etChequeNo, "402211");
        type(R.id.etChequeAmt, "15000");
        type(R.id.etBankName, "Cosmos Bank");
        pick(R.id.spinnerChequeDepositBank, "HDFC Bank");
        pickDate(R.id.tvChequeDate, LocalDate.of(2027, 2, 5));
        clickAfterGuard(R.id.btn_submit);
        assertEquals("Please Select Dealer Image", lastToast());
        takePhoto(R.id.iv_dealerPinImage);
        submitWithFix(R.id.btn_submit);

        assertEquals("Record Submitted Successfully.!", lastToast());
        JsonObject sent = server.store().find("dealerRemarks", "fld_remark", "Wants the new price list");
        assertEquals("105 4 402211 15000 Cosmos Bank HDFC Bank 05-02-2027", sent.get("outlet_id").getAsString() + " "
                + sent.get("fld_remark_id").getAsString() + " " + sent.get("chequeNo").getAsString() + " "
                + sent.get("chequeAmt").getAsString() + " " + sent.get("bankName").getAsString() + " "
                + sent.get("chequeDepoBankName").getAsString() + " " + sent.get("chequeDate").getAsString());
        assertEquals(0xD8, server.store().upload("dealer_visit/" + sent.get("image").getAsString())[1] & 0xFF);

        assertTrue(shownFragment() instanceof FragmentPinLocation);
        waitUntil("the dealers", () -> ((RecyclerView) view(R.id.rv_pin_location)).getAdapter().getItemCount() == 5);
        row(0).findViewById(R.id.ll_add_remark).performClick();
        settle();
        RecyclerView again = view(R.id.rv_remark);
        until("both remarks", () -> again.getChildCount() == 2);
        assertEquals("Wants the new price list", text(again.getChildAt(0), R.id.tv_remark));
    }

    @Test
    public void pinTroubleshootingSendsDealerAndDevicePositions() {
        openDealers();
        row(1).findViewById(R.id.llTroubleshoot).performClick();
        settle();
        answer("Pin location not visible? press yes to send report.", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Details submitted successfully", lastToast());
        JsonObject sent = server.store().table("pinTroubleShoot").get(0);
        assertEquals("1 101 18.52 73.85 18.52040000 73.85670000", sent.get("empId").getAsString() + " "
                + sent.get("dealerId").getAsString() + " " + sent.get("currentLat").getAsString() + " "
                + sent.get("currentLong").getAsString() + " " + sent.get("dealerLat").getAsString() + " "
                + sent.get("dealerLong").getAsString());
        assertEquals(0.707, Double.parseDouble(sent.get("distance").getAsString()), 0.01);
    }

    @Test
    public void dealerFormRefusesMissingFieldsAndDuplicates() {
        punchedInThisMorning();
        openDealers();
        click(R.id.tv_pin_location);
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Enter Dealer Name", lastToast());
        fillDealerForm("Shree Krishi Kendra", "Anil Pawar", "98000");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Enter Valid Mobile No.", lastToast());
        type(R.id.et_mobile_no, "9811100000");
        pick(R.id.spinnerRemark, "Select Remark");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Select Remark", lastToast());
        pick(R.id.spinnerRemark, "Order taken");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Select Dealer Image", lastToast());
        takePhoto(R.id.ivSelectDealerImage);
        submitWithFix(R.id.btn_submit);
        assertEquals("Dealer already exits.....!", lastToast());
        type(R.id.et_outlet_name, "Pawar Agro Traders");
        type(R.id.et_mobile_no, "9800000102");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please contact admin.....!", lastToast());
        assertEquals(5, server.store().table("dealers").size());
        assertTrue(shownFragment() instanceof FragmentDealerRegistration);
    }

    @Test
    public void registerDealerWithPhotoPlaceAndFollowUp() {
        punchedInThisMorning();
        openDealers();
        click(R.id.tv_pin_location);
        assertTrue(shownFragment() instanceof FragmentDealerRegistration);
        fillDealerForm("Green Leaf Agro", "Mahesh Pawar", "9811122233");
        pickDate(R.id.etFollowUpDate, LocalDate.of(2027, 1, 15));
        pick(R.id.spFollowType, "Phone");
        takePhoto(R.id.ivSelectDealerImage);
        assertEquals(View.VISIBLE, view(R.id.ivViewDealerImage).getVisibility());

        submitWithFix(R.id.btn_submit);
        assertEquals("Record Inserted Successfully.!", lastToast());
        JsonObject saved = server.store().find("dealers", "fld_outlet_name", "Green Leaf Agro");
        assertEquals("Mahesh Pawar", saved.get("fld_outlet_person").getAsString());
        assertEquals("9811122233", saved.get("fld_outletper_mobile").getAsString());
        assertEquals("1/1/2", saved.get("fld_outlet_state").getAsString() + "/" + saved.get("fld_outlet_district").getAsString()
                + "/" + saved.get("fld_outlet_taluka").getAsString());
        assertEquals("15-01-2027 Phone", saved.get("fld_follow_up_date").getAsString() + " " + saved.get("fld_follow_up_type").getAsString());
        assertEquals(18.52, Double.parseDouble(saved.get("fld_latitude").getAsString()), 0.0001);
        byte[] photo = server.store().upload("dealer/" + saved.get("fld_outlet_image").getAsString());
        assertEquals(0xD8, photo[1] & 0xFF);

        assertTrue(shownFragment() instanceof FragmentPinLocation);
        waitUntil("the dealers", () -> ((RecyclerView) view(R.id.rv_pin_location)).getAdapter().getItemCount() == 6);
        assertEquals("Green Leaf Agro", text(row(0), R.id.tv_name));
    }

    private void fillDealerForm(String name, String person, String mobile) {
        type(R.id.et_outlet_name, name);
        type(R.id.et_contact_person, person);
        type(R.id.et_mobile_no, mobile);
        type(R.id.et_address, "Market Yard, Pune");
        pick(R.id.spinner_state_name, "Maharashtra");
        pick(R.id.spinner_dist_name, "Pune");
        pick(R.id.spinner_taluka_name, "Mulshi");
        pick(R.id.spinnerRemark, "Order taken");
    }

    private void openDealers() {
        login("emp1", "emp123");
        click(R.id.tr_dealer_enquiry);
        assertTrue(shownFragment() instanceof FragmentPinLocation);
        RecyclerView list = view(R.id.rv_pin_location);
        waitUntil("the dealers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    private View row(int position) {
        return scrolledTo(view(R.id.rv_pin_location), position);
    }

    /** Lets frames come until the condition holds (the edit form picks the dealer's state, district, taluka on layout). */
    private void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) frame();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
