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
        ((EditText) row.findViewById(R.id.etClosingStockUnits)).setText("3");
        TextView total = row.findViewById(R.id.etClosingStockTotal);
        waitUntil("closing total", () -> total.getText().toString().equals("23.0"));
        TabLayout tabs = view(R.id.tabLayout);
        tabs.getTabAt(1).select();
        settle();
        row(products(), R.id.tvProductName, "LeafGuard 50 WP 500 g");
        String signature = ClassGlobal.SIGNATURE_IMAGE_NAME;
        click(R.id.btnSubmitStock);

        JsonObject sent = server.store().table("stock").stream().filter(s -> s.get("empId") != null).findFirst().orElseThrow();
        assertEquals("101", sent.get("dealerId").getAsString());
        assertEquals("11", sent.get("productDetailsId").getAsString());
        assertEquals(23.0, sent.get("closingStock").getAsDouble(), 0.001);
        assertEquals(signature, sent.get("digitalSignature").getAsString());
        Dialog done = lastDialog();
        assertEquals("Stock added successfully for 1 products", dialogMessage());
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
