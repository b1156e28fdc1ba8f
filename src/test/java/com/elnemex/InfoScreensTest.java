package com.elnemex;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Activity.ActHome;
import com.elnemex.making.Fragment.FragmentAboutUS;
import com.elnemex.making.Fragment.FragmentCategoryProduct;
import com.elnemex.making.Fragment.FragmentContactUs;
import com.elnemex.making.Fragment.FragmentEnquiry;
import com.elnemex.making.Fragment.FragmentGallery;
import com.elnemex.making.Fragment.FragmentNotifications;
import com.elnemex.utils.FragmentFullScreenImageview;
import com.elnemex.utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's pages: product catalogue, notifications, about/contact us, gallery and enquiries. */
public class InfoScreensTest extends JobHarness {
    private static final int[] INFO_ROWS = {R.id.tr_products, R.id.tr_notifications, R.id.tr_about_us, R.id.tr_contactus,
            R.id.tr_gallery};

    @Test
    public void productCatalogueShowsCategoriesProductsAndAProductPage() {
        launch();
        assertInfoRowsShown();
        assertFalse("enquiries are the field staff's", inDrawer(R.id.trEnquiry));
        click(R.id.tr_products);
        assertEquals(List.of("Fertilizers", "Crop Protection"), texts(list(R.id.rv_category), R.id.tv_category_name));

        login("emp1", "emp123");
        view(R.id.navBottomProducts).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentCategoryProduct);
        list(R.id.rv_category).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llCategory).performClick();
        settle();
        RecyclerView products = list(R.id.rv_category);
        assertEquals(List.of("GreenGrow 19:19:19", "RootBoost Humic"), texts(products, R.id.tv_category_name));
        assertImageLoaded(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_product));

        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llCategory).performClick();
        settle();
        Dialog page = lastDialog();
        TextView name = page.findViewById(R.id.tvProductName);
        WebView description = page.findViewById(R.id.webProductDescription);
        assertEquals("GreenGrow 19:19:19", name.getText().toString());
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("5 g per litre of water"));
        page.findViewById(R.id.tvMarathi).performClick();
        assertEquals("ग्रीनग्रो १९:१९:१९", name.getText().toString());
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("नत्र, स्फुरद, पालाश"));
        RecyclerView speciality = page.findViewById(R.id.rvProductFeatures);
        laidOut(speciality);
        assertEquals(2, speciality.getAdapter().getItemCount());
        assertImageLoaded(speciality.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivProfile));
    }

    @Test
    public void pushMessagesAreKeptAndListedNewestFirst() {
        launch();
        click(R.id.tr_notifications);
        assertTrue(shownFragment() instanceof FragmentNotifications);
        assertEquals(View.VISIBLE, view(R.id.tvNoRecords).getVisibility());
        home.onBackPressed();
        followRestart();

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData("title", "Price list").addData("body", "New rates from Monday").build());
        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData("title", "Meeting").addData("body", "Dealer meet on Friday").build());
        settle();
        assertTrue(shownFragment() instanceof FragmentNotifications);
        assertEquals(View.GONE, view(R.id.tvNoRecords).getVisibility());
        assertEquals(List.of("Meeting", "Price list"), texts(list(R.id.recyclerView), R.id.tv_noti_title));

        // The system notification opens ActHome with the fromNotifications bundle (ActHome only reads it).
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(2, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ActHome.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBundleExtra("fromNotifications").getBoolean("fromNotifications"));
    }

    @Test
    public void aboutUsOpensFromTheDrawerAndTheHomePageLink() {
        launch();
        click(R.id.tr_about_us);
        assertTrue(shownFragment() instanceof FragmentAboutUS);
        assertTrue(page(view(R.id.webview)).contains("We supply fertilizers"));
        home.onBackPressed();
        followRestart();

        WebView homePage = view(R.id.wvHome);
        assertTrue(shadowOf(homePage).getWebViewClient().shouldOverrideUrlLoading(homePage, "file:///read_more"));
        settle();
        assertTrue(shownFragment() instanceof FragmentAboutUS);
        assertTrue(page(view(R.id.webview)).contains("We supply fertilizers"));
    }

    @Test
    public void contactUsShowsTheOrganization() {
        launch();
        click(R.id.tr_contactus);
        assertTrue(shownFragment() instanceof FragmentContactUs);
        assertEquals("Demo Agro Sales Pvt. Ltd.", text(R.id.tvOrganizationName));
        assertEquals("+91 20 1234 5678", text(R.id.tvOrganizationContact));
        assertTrue(page(view(R.id.webview)).contains("12 Market Yard Road"));
    }

    @Test
    public void galleryShowsImagesFullScreenAndOpensVideoLinks() {
        launch();
        click(R.id.tr_gallery);
        assertTrue(shownFragment() instanceof FragmentGallery);
        RecyclerView gallery = list(R.id.rvGallery);
        assertEquals(List.of("Farmer meeting", "Dealer meet", "Field demo"), texts(gallery, R.id.tvGalleryTitle));
        assertImageLoaded(gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivGallery));
        assertEquals(View.VISIBLE, gallery.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvPlayVideo).getVisibility());

        gallery.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llGallery).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", video.getDataString());

        gallery.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llGallery).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentFullScreenImageview);
        assertImageLoaded(view(R.id.ivFullImage));
    }

    @Test
    public void enquiryIsRecordedWithItsTypeAndFollowUpAndListed() {
        login("emp1", "emp123");
        assertInfoRowsShown();
        click(R.id.trEmployeeOptions);
        assertTrue(inDrawer(R.id.trEnquiry));
        click(R.id.trEnquiry);
        assertTrue(shownFragment() instanceof FragmentEnquiry);
        type(R.id.etEnquiryName, "Ramesh Patil");
        type(R.id.etMobileNo, "9876543210");
        this.<Spinner>view(R.id.spEnquiryType).setSelection(3);
        LocalDate followUp = LocalDate.now().plusDays(3);
        pickDate(R.id.etFollowUpDate, followUp);
        type(R.id.etRemark, "Wants 10 bags");
        click(R.id.btnSubmit);

        String date = followUp.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        JsonObject saved = server.store().find("enquiries", "fld_name", "Ramesh Patil");
        assertEquals("Hot", saved.get("fld_enquiry_type").getAsString());
        assertEquals(date, saved.get("fld_follow_up_date").getAsString());
        assertEquals("1", saved.get("user_id").getAsString());
        RecyclerView list = list(R.id.rvEnquiry);
        assertEquals(List.of("Ramesh Patil"), texts(list, R.id.tvEnquiryName));
        assertEquals("Hot", text(R.id.tvEnquiryType));
        assertTrue(text(R.id.tvEnquiryDates).endsWith(date));
        assertEquals("", text(R.id.etEnquiryName));
    }

    @Test
    public void enquiryFormRefusesMissingFields() {
        login("emp1", "emp123");
        click(R.id.trEnquiry);
        click(R.id.btnSubmit);
        assertEquals("Please enter name", this.<EditText>view(R.id.etEnquiryName).getError().toString());
        type(R.id.etEnquiryName, "Ramesh Patil");
        type(R.id.etMobileNo, "98765");
        click(R.id.btnSubmit);
        assertEquals("Please enter 10 digit mobile no.", this.<EditText>view(R.id.etMobileNo).getError().toString());
        type(R.id.etMobileNo, "9876543210");
        click(R.id.btnSubmit);
        assertEquals("Please select enquiry type..!", lastToast());
        this.<Spinner>view(R.id.spEnquiryType).setSelection(1);
        click(R.id.btnSubmit);
        assertEquals("Please select follow-up date..!", lastToast());
        assertNull(server.store().find("enquiries", "fld_name", "Ramesh Patil"));
    }

    private void assertInfoRowsShown() {
        for (int id : INFO_ROWS) {
            assertEquals(home.getResources().getResourceEntryName(id), View.VISIBLE, view(id).getVisibility());
        }
    }

    /** Shown, once the drawer is open: the row and the blocks around it are visible. */
    private boolean inDrawer(int id) {
        for (View v = view(id); v.getId() != R.id.nav_view; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private RecyclerView list(int id) {
        return laidOut(view(id));
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list.findViewHolderForAdapterPosition(i).itemView, textId));
        }
        return out;
    }

    /**
     * Picasso delivered the picture from the server (on a failure it shows the noimage placeholder instead); its
     * dispatcher hands results on after a 200 ms delay, so the clock moves on while waiting.
     */
    private static void assertImageLoaded(ImageView image) {
        waitUntil("the picture from the server", () -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }
}
