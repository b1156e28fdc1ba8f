package com.elnemex;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentCollectionTargetAchievement;
import com.elnemex.making.Fragment.FragmentTargetAchievement;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sales and collection targets against what was achieved (pie charts), and the schemes screen. */
public class TargetsTest extends JobHarness {
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** The pie's slices as "label=value" (values rounded to 2 places). */
    private String slices(PieChart pie) {
        StringBuilder sb = new StringBuilder();
        for (PieEntry e : pie.getData().getDataSet().getEntries()) {
            sb.append(sb.length() > 0 ? " " : "").append(e.getLabel()).append('=').append(String.format(Locale.US, "%.2f", e.getValue()));
        }
        return sb.toString();
    }

    @Test
    public void salesTargetOfTheMonthDrawsThePieAndListsProducts() {
        // This month emp1 has one live order (LeafGuard, 12000); the other seeded order is cancelled.
        server.store().find("orders", "fld_order_id", "2").addProperty("fld_order_date", LocalDate.now().format(DMY));
        server.store().find("orders", "fld_order_id", "1").addProperty("fld_status", "3");
        login("emp1", "emp123");
        click(R.id.trTargetAchievement);
        assertTrue(shownFragment() instanceof FragmentTargetAchievement);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)),
                ((Spinner) view(R.id.spMonth)).getSelectedItem().toString());
        assertEquals("45000.00", text(R.id.tvTarget));
        assertEquals("12000.00", text(R.id.tvSales));
        assertEquals("33000.00", text(R.id.tvPendingTarget));
        assertEquals("33000.0", text(R.id.etPendingTarget));
        assertEquals("26.67", text(R.id.tvSalesPercentage));
        assertEquals("Pending Target=73.33 Sales=26.67", slices(view(R.id.pieChart)));

        click(R.id.viewTargetAchievement);
        RecyclerView rows = lastDialog().findViewById(R.id.rvCategory);
        assertEquals(3, rows.getAdapter().getItemCount());
        View leafGuard = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("LeafGuard 50 WP 500 g", text(leafGuard, R.id.tvCategoryName));
        assertEquals("15000.00", text(leafGuard, R.id.tvSaleTarget));
        assertEquals("12000.00", text(leafGuard, R.id.tvAchivedTarget));
        assertEquals("80.00", text(leafGuard, R.id.tvAchivedTargetPercentage));
        click(R.id.tvClose);
        assertTrue(!lastDialog().isShowing());
    }

    @Test
    public void salesAboveTargetFillThePieAndThePlaceholderMonthAsksForAMonth() {
        server.store().find("orders", "fld_order_id", "2").addProperty("fld_order_date", LocalDate.now().format(DMY));
        server.store().find("orders", "fld_order_id", "1").addProperty("fld_status", "3");
        for (JsonObject target : server.store().all("targets", "user_id", "1")) target.addProperty("target", 1000);
        login("emp1", "emp123");
        click(R.id.trTargetAchievement);
        assertEquals("3000.00", text(R.id.tvTarget));
        assertEquals("12000.00", text(R.id.tvSales));
        assertEquals("Pending Target=0.00 Sales=100.00", slices(view(R.id.pieChart)));

        choose(R.id.spMonth, 0);
        assertEquals("Please Select Month.!", lastToast());
        assertEquals("3000.00", text(R.id.tvTarget));
    }

    @Test
    public void collectionTargetOfASeasonWithDealerwiseOutstanding() {
        // One payment (5000 from Shree Krishi Kendra) and its dispatch (9000) fall in this year's Rabi season.
        LocalDate now = LocalDate.now();
        int fyStart = now.getMonthValue() >= 4 ? now.getYear() : now.getYear() - 1;
        server.store().find("collections", "fld_pc_id", "1").addProperty("fld_pc_payment_date", "15-11-" + fyStart);
        server.store().find("dispatches", "fld_order_id", "1").addProperty("fld_date", "10-11-" + fyStart);
        login("emp1", "emp123");
        click(R.id.trCollectionwiseTargetAchievement);
        assertTrue(shownFragment() instanceof FragmentCollectionTargetAchievement);
        Spinner season = view(R.id.spMonth);
        assertEquals(2, season.getCount());
        assertEquals("April (" + fyStart + ") - September (" + fyStart + ") Kharif", season.getSelectedItem().toString());
        assertEquals("150000.00", text(R.id.tvTarget));
        assertEquals("0.00", text(R.id.tvSales));
        assertEquals("Pending=100.00", slices(view(R.id.pieChart)));

        season.setSelection(1);
        settle();
        assertEquals("120000.00", text(R.id.tvTarget));
        assertEquals("5000.00", text(R.id.tvSales));
        assertEquals("115000.00", text(R.id.tvBalance));
        assertEquals("4.17", text(R.id.tvSalesPercentage));
        assertEquals("Pending=95.83 Collection=4.17", slices(view(R.id.pieChart)));
        RecyclerView dealers = view(R.id.rvCategory);
        View shree = null;
        for (int i = 0; i < dealers.getChildCount(); i++) {
            if (text(dealers.getChildAt(i), R.id.tvDealerName).equals("Shree Krishi Kendra")) shree = dealers.getChildAt(i);
        }
        assertTrue("Shree Krishi Kendra is listed", shree != null);
        assertEquals("Dispatch\n₹ 9000.00", text(shree, R.id.tvDispatchAmount));
        assertEquals("Paid\n₹ 5000.00", text(shree, R.id.tvTotalPaid));
        assertEquals("Outstanding\n₹ 4000.00", text(shree, R.id.tvOutstanding));
    }

}
