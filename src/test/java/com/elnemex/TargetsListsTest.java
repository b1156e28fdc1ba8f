package com.elnemex;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentExpenseList;
import com.elnemex.making.Fragment.FragmentTestimonial;
import com.elnemex.utils.FragmentFullScreenImageview;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Farmer testimonials (pictures and videos) and the user's expense list. */
public class TargetsListsTest extends JobHarness {

    @Test
    public void testimonialPictureOpensFullScreenAndVideoOpensItsLink() {
        // A browser is installed, the video app is not.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);

        login("emp1", "emp123");
        click(R.id.trTestimonial);
        assertTrue(shownFragment() instanceof FragmentTestimonial);
        RecyclerView list = view(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View picture = scrolledTo(list, 0);
        assertEquals("Dattatray Gaikwad", text(picture, R.id.tvFarmerName));
        assertEquals(View.GONE, picture.findViewById(R.id.llVideoView).getVisibility());
        picture.findViewById(R.id.ivProfile).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentFullScreenImageview);
        assertEquals(ClassGlobal.IMAGE_URL + "testimonial/t1.png", shownFragment().getArguments().getString("imagePath"));
        View screen = shownFragment().requireView();
        ImageView full = screen.findViewById(R.id.ivFullImage);
        // Picasso delivered the server's picture (on a failure it shows the noimage placeholder instead).
        waitUntil("the picture to load", () -> screen.findViewById(R.id.progressView).getVisibility() == View.GONE
                && full.getDrawable() != null && full.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        click(R.id.btnClose);
        assertTrue(shownFragment() instanceof FragmentTestimonial);

        View video = scrolledTo(list, 1);
        assertEquals(View.GONE, video.findViewById(R.id.rlImageView).getVisibility());
        video.findViewById(R.id.ivPlayVideo).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://youtu.be/aqz-KE-bpKQ", opened.getDataString());
    }

    @Test
    public void expenseListShowsTheExpenseTheUserRecorded() throws Exception {
        launch();
        String today = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String[] fields = {"user_id", "1", "expenses_date", today, "starting_kilometer", "100", "closing_kilometer", "140",
                "total_kilometer", "40", "visited_place", "Hadapsar", "travaling_mode", "Bike", "travaling_amount", "400",
                "petrol_expenses", "0", "toll_naka", "20", "mobile_expense", "50", "lodge_expense", "0",
                "miscellaneous_expenses", "30", "other_expenses", "", "journy_from", "Pune", "journy_to", "Hadapsar",
                "total_amount", "700"};
        for (int i = 0; i < fields.length; i += 2) form.addFormDataPart(fields[i], fields[i + 1]);
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(ClassGlobal.Base_Url + "add_expense_details")
                .post(form.build()).build()).execute()) {
            assertTrue(answer.body().string().contains("Expense added successfully"));
        }

        login("emp1", "emp123");
        assertEquals(View.GONE, view(R.id.tr_expenses_list).getVisibility());
        click(R.id.tr_expenses_list);
        assertTrue(shownFragment() instanceof FragmentExpenseList);
        RecyclerView list = view(R.id.rvExpenses);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = scrolledTo(list, 0);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(row, R.id.tvExpenseDate));
        assertEquals("Pending", text(row, R.id.tvExpenseStatus));
        assertEquals("Bike - Hadapsar", text(row, R.id.tvExpensePlace));
        assertEquals("Travelling: ₹ 400.00\nLocal convenience: ₹ 20.00\nDaily allowance: ₹ 200.00\nMobile / internet: ₹ 50.00\nMiscellaneous: ₹ 30.00",
                text(row, R.id.tvExpenseAmounts));
        assertEquals("Total: ₹ 700.00   Approved: ₹ 0.00   Paid: ₹ 0.00", text(row, R.id.tvExpenseTotal));
    }
}
