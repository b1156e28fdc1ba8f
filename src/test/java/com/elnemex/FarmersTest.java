package com.elnemex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentAddRemarkFarmer;
import com.elnemex.making.Fragment.FragmentEditFarmer;
import com.elnemex.making.Fragment.FragmentFarmerRegistration;
import com.elnemex.making.Fragment.Inpunchfragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Farmers: list and search, register, update, visit remark (the user punched in over HTTP before the app starts). */
@Config(shadows = CameraWithPicture.class)
public class FarmersTest extends JobHarness {

    @Test
    public void farmerListShowsTheUsersFarmersAndSearches() {
        punchIn();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        assertTrue(shownFragment() instanceof FragmentEditFarmer);
        assertEquals(3, rows().getAdapter().getItemCount());
        type(R.id.etSearchFarmer, "bhosale");
        advance(1000);
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals("Sakharam Bhosale", ((TextView) row(0).findViewById(R.id.tvFarmerName)).getText().toString());
        type(R.id.etSearchFarmer, "9800");
        advance(1000);
        assertEquals(0, rows().getAdapter().getItemCount());
        assertEquals("No Match Record Found", lastToast());
    }

    @Test
    public void farmerScreenAsksForTheInPunchFirst() {
        login("emp1", "emp123");
        click(R.id.navBottomFarmer);
        AlertDialog ask = (AlertDialog) lastDialog();
        assertEquals("Currently you don't have done IN Punch, Do it Now?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shownFragment() instanceof Inpunchfragment);
    }

    @Test
    public void registeredFarmerIsSentAndListed() {
        punchIn();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        click(R.id.btnAddFarmer);
        assertTrue(shownFragment() instanceof FragmentFarmerRegistration);
        fillForm("Vitthal More", "9811111111");
        takePhoto(R.id.ivSelectFarmerImage);
        submit();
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
        punchIn();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        click(R.id.btnAddFarmer);
        fillForm("", "98111");
        submit();
        assertEquals("Please Enter Farmer Name", lastToast());
        type(R.id.et_farmer_name, "Dattatray Gaikwad");
        submit();
        assertEquals("Please Enter Valid Mobile No.", lastToast());
        type(R.id.et_mobile_no, "9811111111");
        submit();
        assertEquals("Please Select Farmer Image", lastToast());
        takePhoto(R.id.ivSelectFarmerImage);
        submit();
        assertEquals("Farmer already exits.....!", lastToast());
        type(R.id.et_farmer_name, "Vitthal More");
        type(R.id.et_mobile_no, "9700000002");
        submit();
        assertEquals("Mobile No already exits.....!", lastToast());
        assertEquals(3, server.store().table("farmers").size());
        assertTrue(shownFragment() instanceof FragmentFarmerRegistration);
    }

    @Test
    public void updatedFarmerIsSentAndListed() {
        punchIn();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        row(0).findViewById(R.id.btnEditFarmer).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentFarmerRegistration);
        assertEquals("Dattatray Gaikwad", this.<EditText>view(R.id.et_farmer_name).getText().toString());
        assertEquals("Sugarcane (2), Onion (1)", this.<TextView>view(R.id.tvCrop).getText().toString());
        type(R.id.et_mobile_no, "9700000002");
        submit();
        assertEquals("Not Updated", lastToast());
        type(R.id.et_mobile_no, "9700000001");
        type(R.id.et_address, "Gat no. 12, Loni Kalbhor");
        submit();
        waitUntil("the farmer list", () -> shownFragment() instanceof FragmentEditFarmer);
        assertEquals("Record Updated Successfully.!", lastToast());
        JsonObject farmer = server.store().find("farmers", "fld_farmer_id", "1");
        assertEquals("Gat no. 12, Loni Kalbhor", farmer.get("fld_address").getAsString());
        assertEquals("1,3", farmer.get("fld_crop_id").getAsString());
        assertEquals("2,1", farmer.get("fld_acre").getAsString());
        assertEquals("1", farmer.get("fld_taluka_id").getAsString());
        assertEquals("1", farmer.get("fld_category_id").getAsString());
        settle();
        assertTrue(((TextView) row(0).findViewById(R.id.tvFarmerAddress)).getText().toString().contains("Gat no. 12"));
    }

    @Test
    public void visitRemarkIsSentAndShowsInTheHistory() {
        punchIn();
        login("emp1", "emp123");
        click(R.id.tr_farmer);
        row(0).findViewById(R.id.btnAddRemarkFarmer).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentAddRemarkFarmer);
        RecyclerView history = view(R.id.rv_remark);
        assertEquals(1, history.getAdapter().getItemCount());
        this.<Spinner>view(R.id.spinnerRemark).setSelection(3);
        settle();
        advance(2000);
        click(R.id.btn_submit);
        assertEquals("Please Select farmer Image", lastToast());
        takePhoto(R.id.ivSelectFarmerVisitImage);
        advance(2000);
        click(R.id.btn_submit);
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
        assertEquals("Product demo", ((TextView) history.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_remark)).getText().toString());
    }

    // --- helpers

    /** Punches emp1 in on the stand-in server, as an earlier session of the app would have. */
    private static void punchIn() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url()
                    + "app/mobileapi/Mobile_app_for_businessplus_new/add_in_out_details").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write("user_id=1&in_out_status=1&latitude=18.52&longitude=73.85".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            c.getInputStream().readAllBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The list with its rows laid out on a phone-sized page. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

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
        this.<Spinner>view(R.id.spinner_state_name).setSelection(1);
        settle();
        this.<Spinner>view(R.id.spinner_dist_name).setSelection(1);
        settle();
        this.<Spinner>view(R.id.spinner_taluka_name).setSelection(1);
        this.<Spinner>view(R.id.spinner_spicial_person_cate).setSelection(2);
        settle();
        click(R.id.trLandDetails);
        RecyclerView crops = popupRows();
        View sugarcane = crops.findViewHolderForAdapterPosition(0).itemView;
        sugarcane.findViewById(R.id.alertCheckbox).performClick();
        ((EditText) sugarcane.findViewById(R.id.etAcer)).setText("3");
        ((Spinner) sugarcane.findViewById(R.id.spinnerIrrigationType)).setSelection(2);
        settle();
        popupOk();
        assertEquals("Sugarcane (3)", this.<TextView>view(R.id.tvCrop).getText().toString());
        click(R.id.tvProduct);
        popupRows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_select_row).performClick();
        popupOk();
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

    /**
     * Taps submit (past the 2 s double-tap guard) and lets the form's location wait run out: its time-out broadcasts
     * the last known fix, which the form's receiver takes to send the request.
     */
    private void submit() {
        advance(2000);
        click(R.id.btn_submit);
        advance(1000);
    }
}
