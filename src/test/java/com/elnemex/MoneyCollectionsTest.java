package com.elnemex;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentCollectionWiseForm;
import com.google.gson.JsonObject;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyCollectionsTest extends JobHarness {

    /** A photo in the device's media store: a row in Robolectric's media provider and a real JPEG at its path. */
    static File photoInMediaStore(String name) throws Exception {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(7);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 120; y++) image.setRGB(x, y, noise.nextInt(0xFFFFFF));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Receipts");
        row.put(MediaStore.Images.Media.SIZE, jpeg.size());
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor c = media.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            File photo = new File(c.getString(0));
            photo.getParentFile().mkdirs();
            Files.write(photo.toPath(), jpeg.toByteArray());
            return photo;
        }
    }

    static void post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "app/mobileapi/Mobile_app_for_businessplus_new/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":true"));
    }

    private void openFormWithDealer() {
        login("emp1", "emp123");
        click(R.id.trCollectionWiseForm);
        assertTrue(shownFragment() instanceof FragmentCollectionWiseForm);
        ((EditText) dialogWith(R.id.mSearchBox).findViewById(R.id.mSearchBox)).setText("Kisa");
        RecyclerView found = dialogWith(R.id.mSearchBox).findViewById(R.id.mRecyclerView);
        waitUntil("the first search", () -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        pickDealer("Shree", "Shree Krishi Kendra"); // a second search, in the same dialog
        assertEquals("Shree Krishi Kendra", text(R.id.tvDealerName));
    }

    @Test
    public void chequePaymentWithAPhotoIsSubmittedAndShowsInTheCollectionList() throws Exception {
        photoInMediaStore("receipt.jpg");
        openFormWithDealer();
        choose(R.id.spinnerPaymentType, 2);
        assertEquals(View.VISIBLE, view(R.id.llCheque).getVisibility());
        assertEquals(View.GONE, view(R.id.llRTGS).getVisibility());
        type(R.id.etAmount, "2500");
        type(R.id.etChequeNo, "654321");
        type(R.id.etBankName, "Bank of Baroda");
        type(R.id.etDepositedBankName, "State Bank of India");
        type(R.id.etDepositedBankBranch, "Deccan");

        click(R.id.trAddPhotos);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        ImagesSelectorActivity selector = Robolectric.buildActivity(ImagesSelectorActivity.class, started.intent).setup().get();
        android.widget.GridView grid = selector.findViewById(R.id.selector_grid);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        selector.findViewById(R.id.selector_done).performClick();
        shadowOf(home).receiveResult(started.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        settle();
        assertEquals("Totally 1 images selected:\nCOLLECTION_IMG_1 , ", text(R.id.tvAttachment));

        click(R.id.btnSubmit);
        Dialog done = lastDialog();
        assertEquals("Payment details submitted successfully", dialogMessage());
        JsonObject paid = server.store().table("collections").stream().filter(c -> c.get("fld_pc_cheque_no").getAsString().equals("654321")).findFirst().orElseThrow();
        assertEquals("101", paid.get("fld_dealer_id").getAsString());
        assertEquals("Cheque", paid.get("fld_pc_payment_mode").getAsString());
        assertEquals("2500.00", paid.get("fld_pc_payment_amount").getAsString());
        assertEquals(1, paid.getAsJsonArray("images").size());
        done.findViewById(R.id.buttonAction).performClick();
        settle();

        click(R.id.trCollectionWiseDetails);
        RecyclerView list = view(R.id.rvCollection);
        waitUntil("collections listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = row(list, R.id.tvdealerName, "Shree Krishi Kendra");
        assertEquals("₹ 2500.00/-", text(row, R.id.tvCollectionAmount));
        assertEquals("Pending", text(row, R.id.tvCollectionStatus));
    }

    @Test
    public void paymentNeedsAModeAnAmountAndADealer() {
        openFormWithDealer();
        click(R.id.btnSubmit);
        assertEquals("Please Select Payment Mode..", lastToast());
        choose(R.id.spinnerPaymentType, 3);
        assertEquals(View.VISIBLE, view(R.id.llRTGS).getVisibility());
        click(R.id.btnSubmit);
        assertEquals("Please Enter Payment Amount", lastToast());
        type(R.id.etAmount, "1200");
        click(R.id.btnSubmit);
        assertEquals("Please Enter Valid Details..", lastToast());
        assertEquals(1, server.store().table("collections").size());

        // The form sends no dealer until one is picked in the search dialog; the server then refuses it.
        click(R.id.trCollectionWiseForm);
        choose(R.id.spinnerPaymentType, 1);
        type(R.id.etAmount, "1200");
        click(R.id.btnSubmit);
        assertEquals("Please select a dealer", dialogMessage());
        assertEquals(1, server.store().table("collections").size());
    }

    @Test
    public void collectionListShowsTheTotalApartAndAReceiptPerPayment() throws Exception {
        post("submitPaymentDetails", "userId=1&dealerId=101&strPaymentMode=Cash&strAmount=1000&remark=Advance");
        post("submitPaymentDetails", "userId=1&dealerId=102&strPaymentMode=RTGS&strAmount=2500&strRTGSNo=UTR778899");
        login("emp1", "emp123");
        click(R.id.trCollectionWiseDetails);
        RecyclerView list = view(R.id.rvCollection);
        waitUntil("collections listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("Pending", this.<Spinner>view(R.id.spTargetStatus).getSelectedItem().toString());
        assertEquals(2, rows(list).size());
        assertEquals("₹ 3500.00/-", text(R.id.tvTotalAmount));

        row(list, R.id.tvCollectionAmount, "2500.00").findViewById(R.id.btnCollectionDetails).performClick();
        settle();
        Dialog receipt = dialogWith(R.id.tvRtgsNo);
        assertEquals("RTGS", text(receipt, R.id.tvPaymentMode));
        assertEquals("UTR778899", text(receipt, R.id.tvRtgsNo));
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.llRTGSNo).getVisibility());
        assertEquals(View.GONE, receipt.findViewById(R.id.llCheque).getVisibility());
        receipt.findViewById(R.id.ivClose).performClick();
        settle();

        choose(R.id.spTargetStatus, 3);
        assertEquals("No Collection found.!", lastToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
