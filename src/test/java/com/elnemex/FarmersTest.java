package com.elnemex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentAddRemarkFarmer;
import com.elnemex.making.Fragment.FragmentEditFarmer;
import com.elnemex.making.Fragment.FragmentFarmerRegistration;
import com.elnemex.making.Fragment.Inpunchfragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Farmers: list and search, register, update, visit remark (the user punched in before the app starts). */
@Config(shadows = CameraWithPicture.class)
public class FarmersTest extends JobHarness {

    @Test
    public void farmerListShowsTheUsersFarmersAndSearches() {
        punchedInThisMorning();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        assertTrue(shownFragment() instanceof FragmentEditFarmer);
        assertEquals(3, rows().getAdapter().getItemCount());
        type(R.id.etSearchFarmer, "bhosale");
        advance(1000);
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals("Sakharam Bhosale", text(row(0), R.id.tvFarmerName));
        type(R.id.etSearchFarmer, "9800");
        advance(1000);
        assertEquals(0, rows().getAdapter().getItemCount());
        assertEquals("No Match Record Found", lastToast());
    }

    @Test
    public void farmerScreenAsksForTheInPunchFirst() {
        login("emp1", "emp123");
        click(R.id.navBottomFarmer);
        answer("Currently you don't have done IN Punch, Do it Now?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(shownFragment() instanceof Inpunchfragment);
    }

    @Test
    public void registeredFarmerIsSentAndListed() {
        punchedInThisMorning();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        click(R.id.btnAddFarmer);
        assertTrue(shownFragment() instanceof FragmentFarmerRegistration);
        fillForm("Vitthal More", "9811111111");
        takePhoto(R.id.ivSelectFarmerImage);
        submitWithFix(R.id.btn_submit);
        waitUntil("the farmer list", () -> shownFragment() instanceof FragmentEditFarmer);
        assertEquals("Record Submitted Successfully.!", lastToast());
        JsonObject farmer = server.store().find("farmers", "fld_farmer_name", "Vitthal More");
        assertNotNull(farmer);
        assertEquals("1", farmer.get("user_id").getAsString());
        assertEquals("2", farmer.get("fld_category_id").getAsString());
        assertEquals("1", farmer.get("fld_taluka_id").getAsString());
        assertEquals("1", farmer.get("fld_crop_id").getAsString());
        assertEquals("3", farmer.get("fld_acre").getAsString());
        assertEquals("2", farmer.get("fld_irrigation_id").getAsString());
        assertEquals("1", farmer.get("fld_product_id").getAsString());
        assertTrue(farmer.get("fld_farmer_image").getAsString().endsWith(".jpg"));
        settle();
        assertEquals(4, rows().getAdapter().getItemCount());
    }

    @Test
    public void registrationRefusesMissingFieldsAndDuplicates() {
        punchedInThisMorning();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        click(R.id.btnAddFarmer);
        fillForm("", "98111");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Enter Farmer Name", lastToast());
        type(R.id.et_farmer_name, "Dattatray Gaikwad");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Enter Valid Mobile No.", lastToast());
        type(R.id.et_mobile_no, "9811111111");
        pick(R.id.spinnerRemark, "Select Remark");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Select Remark", lastToast());
        pick(R.id.spinnerRemark, "Order taken");
        submitWithFix(R.id.btn_submit);
        assertEquals("Please Select Farmer Image", lastToast());
        takePhoto(R.id.ivSelectFarmerImage);
        submitWithFix(R.id.btn_submit);
        assertEquals("Farmer already exits.....!", lastToast());
        type(R.id.et_farmer_name, "Vitthal More");
        type(R.id.et_mobile_no, "9700000002");
        submitWithFix(R.id.btn_submit);
        assertEquals("Mobile No already exits.....!", lastToast());
        assertEquals(3, server.store().table("farmers").size());
        assertTrue(shownFragment() instanceof FragmentFarmerRegistration);
    }

    @Test
    public void updatedFarmerIsSentAndListed() {
        punchedInThisMorning();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        row(0).findViewById(R.id.btnEditFarmer).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentFarmerRegistration);
        assertEquals("Dattatray Gaikwad", text(R.id.et_farmer_name));
        assertEquals("Sugarcane (2), Onion (1)", text(R.id.tvCrop));
        type(R.id.et_mobile_no, "9700000002");
        submitWithFix(R.id.btn_submit);
        assertEquals("Not Updated", lastToast());
        type(R.id.et_mobile_no, "9700000001");
        type(R.id.et_address, "Gat no. 12, Loni Kalbhor");
        submitWithFix(R.id.btn_submit);
        waitUntil("the farmer list", () -> shownFragment() instanceof FragmentEditFarmer);
        assertEquals("Record Updated Successfully.!", lastToast());
        JsonObject farmer = server.store().find("farmers", "fld_farmer_id", "1");
        assertEquals("Gat no. 12, Loni Kalbhor", farmer.get("fld_address").getAsString());
        assertEquals("1,3", farmer.get("fld_crop_id").getAsString());
        assertEquals("2,1", farmer.get("fld_acre").getAsString());
        assertEquals("1", farmer.get("fld_taluka_id").getAsString());
        assertEquals("1", farmer.get("fld_category_id").getAsString());
        settle();
        assertTrue(text(row(0), R.id.tvFarmerAddress).contains("Gat no. 12"));
    }

    @Test
    public void visitRemarkIsSentAndShowsInTheHistory() {
        punchedInThisMorning();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        row(0).findViewById(R.id.btnAddRemarkFarmer).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentAddRemarkFarmer);
        assertFalse(ShadowToast.showedToast("No Remark found.!"));
        RecyclerView history = view(R.id.rv_remark);
        assertEquals(1, history.getAdapter().getItemCount());
        choose(R.id.spinnerRemark, 3);
        clickAfterGuard(R.id.btn_submit);
        assertEquals("Please Select farmer Image", lastToast());
        takePhoto(R.id.ivSelectFarmerVisitImage);
        clickAfterGuard(R.id.btn_submit);
        waitUntil("the farmer list", () -> shownFragment() instanceof FragmentEditFarmer);
        advance(3000);
        assertEquals(2, server.store().table("farmerRemarks").size());
        JsonObject visit = server.store().table("farmerRemarks").get(1);
        assertEquals("1", visit.get("farmer_id").getAsString());
        assertEquals("3", visit.get("fld_remark_id").getAsString());
        assertEquals(18.52, Double.parseDouble(visit.get("latitude").getAsString()), 1e-6);
        assertTrue(visit.get("image").getAsString().endsWith(".jpg"));
        settle();
        row(0).findViewById(R.id.btnAddRemarkFarmer).performClick();
        settle();
        history = laidOut(view(R.id.rv_remark));
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("Product demo", text(history.findViewHolderForAdapterPosition(0).itemView, R.id.tv_remark));
    }

    // --- helpers

    private RecyclerView rows() {
        return laidOut(view(R.id.rvFarmers));
    }

    private View row(int position) {
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the form: state Maharashtra, Pune, Haveli; Large Farmer; Sugarcane 3 acres by sprinkler; the first product. */
    private void fillForm(String name, String mobile) {
        type(R.id.et_farmer_name, name);
        type(R.id.et_address, "Near the dairy");
        type(R.id.et_mobile_no, mobile);
        type(R.id.et_village, "Uruli");
        choose(R.id.spinner_state_name, 1);
        choose(R.id.spinner_dist_name, 1);
        this.<Spinner>view(R.id.spinner_taluka_name).setSelection(1);
        choose(R.id.spinner_spicial_person_cate, 2);
        click(R.id.trLandDetails);
        RecyclerView crops = popupRows();
        View sugarcane = crops.findViewHolderForAdapterPosition(0).itemView;
        sugarcane.findViewById(R.id.alertCheckbox).performClick();
        ((EditText) sugarcane.findViewById(R.id.etAcer)).setText("3");
        ((Spinner) sugarcane.findViewById(R.id.spinnerIrrigationType)).setSelection(2);
        settle();
        popupOk();
        assertEquals("Sugarcane (3)", text(R.id.tvCrop));
        click(R.id.tvProduct);
        popupRows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_select_row).performClick();
        popupOk();
        pick(R.id.spinnerRemark, "Order taken");
    }

    private RecyclerView popupRows() {
        return laidOut(lastDialog().findViewById(R.id.rv_crop));
    }

    private void popupOk() {
        Dialog popup = lastDialog();
        popup.findViewById(R.id.tv_ok).performClick();
        settle();
        assertTrue(!popup.isShowing());
    }
}
