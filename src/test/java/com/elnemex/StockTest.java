package com.elnemex;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentStock;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StockTest extends JobHarness {

    private RecyclerView products() {
        RecyclerView list = view(R.id.recyclerView);
        waitUntil("products listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private void sign() {
        click(R.id.img_signature);
        View pad = view(R.id.drawingView);
        assertTrue(pad.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 40, 0));
        click(R.id.btn_save);
    }

    private static void typeUnits(View row, String units, String total) {
        ((EditText) row.findViewById(R.id.etClosingStockUnits)).setText(units);
        TextView field = row.findViewById(R.id.etClosingStockTotal);
        waitUntil("closing total", () -> field.getText().toString().equals(total));
    }

    @Test
    public void stockWithSignatureIsSubmittedAndComesBackAsTheDealersLastStock() {
        login("emp1", "emp123");
        click(R.id.trAddStock);
        assertTrue(shownFragment() instanceof FragmentStock);
        pickDealer("Shree", "Shree Krishi Kendra");
        assertEquals(2, this.<TabLayout>view(R.id.tabLayout).getTabCount());

        click(R.id.btnSubmitStock);
        assertEquals("Please Add digital signature..!", lastToast());
        sign();
        assertTrue(shownFragment() instanceof FragmentStock);
        java.io.File signed = new java.io.File(home.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "ideal_agri/" + ClassGlobal.SIGNATURE_IMAGE_NAME);
        assertTrue(!ClassGlobal.SIGNATURE_IMAGE_NAME.isEmpty() && signed.length() > 0);
        click(R.id.btnSubmitStock);
        assertEquals("Please Add Stock For AtLeast One Item", dialogMessage());
        lastDialog().findViewById(R.id.buttonAction).performClick();
        assertTrue(server.store().table("stock").stream().noneMatch(s -> s.get("empId") != null));

        View row = row(products(), R.id.tvProductName, "GreenGrow 19:19:19 1 Kg");
        assertEquals("12.0", text(row, R.id.tvOpeningStock));
        ((EditText) row.findViewById(R.id.etClosingStockCases)).setText("2");
        typeUnits(row, "3", "23.0");
        // Each tab keeps its own products' entries, however often the tabs are revisited.
        TabLayout tabs = view(R.id.tabLayout);
        tabs.getTabAt(1).select();
        settle();
        View leafGuard = row(products(), R.id.tvProductName, "LeafGuard 50 WP 500 g");
        ((EditText) leafGuard.findViewById(R.id.etClosingStockCases)).setText("1");
        typeUnits(leafGuard, "5", "25.0");
        tabs.getTabAt(0).select();
        settle();
        tabs.getTabAt(1).select();
        settle();
        typeUnits(row(products(), R.id.tvProductName, "LeafGuard 50 WP 500 g"), "6", "26.0");
        tabs.getTabAt(0).select();
        settle();
        assertEquals("3.0", text(row(products(), R.id.tvProductName, "GreenGrow 19:19:19 1 Kg"), R.id.etClosingStockUnits));
        String signature = ClassGlobal.SIGNATURE_IMAGE_NAME;
        click(R.id.btnSubmitStock);

        List<JsonObject> sent = server.store().table("stock").stream().filter(s -> s.get("empId") != null).collect(java.util.stream.Collectors.toList());
        assertEquals(2, sent.size());
        assertEquals("101", sent.get(0).get("dealerId").getAsString());
        assertEquals("11", sent.get(0).get("productDetailsId").getAsString());
        assertEquals(23.0, sent.get(0).get("closingStock").getAsDouble(), 0.001);
        assertEquals(3.0, sent.get(0).get("closingStockUnits").getAsDouble(), 0.001);
        assertEquals("31", sent.get(1).get("productDetailsId").getAsString());
        assertEquals(26.0, sent.get(1).get("closingStock").getAsDouble(), 0.001);
        assertEquals(signature, sent.get(0).get("digitalSignature").getAsString());
        Dialog done = lastDialog();
        assertEquals("Stock added successfully for 2 products", dialogMessage());
        done.findViewById(R.id.buttonAction).performClick();
        followRestart();

        click(R.id.trAddStock);
        pickDealer("Shree", "Shree Krishi Kendra");
        row = row(products(), R.id.tvProductName, "GreenGrow 19:19:19 1 Kg");
        assertEquals("23.0", text(row, R.id.tvOpeningStock));
    }

    @Test
    public void purchasePopupListsTheDispatchesSinceTheLastStock() {
        login("emp1", "emp123");
        click(R.id.trAddStock);
        pickDealer("Shree", "Shree Krishi Kendra");
        View row = row(products(), R.id.tvProductName, "GreenGrow 19:19:19 1 Kg");
        TextView purchase = row.findViewById(R.id.tvPurchaseQty);
        assertEquals("Purchase Qty : 20", purchase.getText().toString());
        purchase.performClick();
        settle();

        Dialog popup = dialogWith(R.id.rvPurchaseCount);
        assertEquals("GreenGrow 19:19:19 1 Kg", text(popup, R.id.tvCloseDialog));
        List<View> lines = rows(popup.findViewById(R.id.rvPurchaseCount));
        assertEquals(1, lines.size());
        assertEquals("20", text(lines.get(0), R.id.tvPurchaseQuantity));
        String day = java.time.LocalDate.now().minusDays(18).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(day, text(lines.get(0), R.id.tvPurchaseDate));
        assertEquals("Total Purchase Qty : 20", text(popup, R.id.tvTotalStockQty));
    }
}
