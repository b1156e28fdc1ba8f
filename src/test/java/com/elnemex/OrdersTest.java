package com.elnemex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.greendaodb.TblCartProducts;
import com.elnemex.greendaodb.TblCartProductsDao;
import com.elnemex.making.Fragment.FragmentDispatchDetails;
import com.elnemex.making.Fragment.FragmentFullScreenViewImage;
import com.elnemex.making.Fragment.FragmentOrderHistoryDetails;
import com.elnemex.making.Fragment.FragmentPlaceOrderAddProducts;
import com.elnemex.making.Fragment.FragmentPlaceOrderConfirmOrder;
import com.elnemex.utils.App;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OrdersTest extends JobHarness {

    @Test
    public void employeePicksDealerAndFillsCartByCasesAndUnits() {
        login("emp1", "emp123");
        click(R.id.trSalesOrder);
        pickDealer("Shree", "Shree Krishi Kendra");
        assertEquals("Shree Krishi Kendra", text(home.findViewById(R.id.tvDealerName)));
        TabLayout tabs = view(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Fertilizers", tabs.getTabAt(0).getText());
        RecyclerView products = view(R.id.recyclerView);
        assertEquals(2, products.getAdapter().getItemCount());

        addToCart(products, 0, R.id.rvUnitCase, 0);          // GreenGrow 1 Kg: 1 case of 10 at 450
        assertEquals("10", text(row(products, 0).findViewById(R.id.tvTotalQty)));
        row(products, 0).findViewById(R.id.imgAdd).performClick();
        settle();
        assertEquals("2", text(row(products, 0).findViewById(R.id.tvQty)));
        addToCart(products, 1, R.id.rvQuantity, 0);          // RootBoost 5 Kg: 7 units at 780
        ((TextView) row(products, 1).findViewById(R.id.etQuantity)).setText("7");
        waitUntil("typed quantity saved", () -> cart().size() == 2 && cart().get(1).getQuantity() == 7);

        List<TblCartProducts> cart = cart();
        assertCartRow(cart.get(0), 11, 2, 20, 9000f);
        assertCartRow(cart.get(1), 21, 7, 7, 5460f);
        assertEquals("27.0", text(cartTotal()));

        tabs.getTabAt(1).select();
        settle();
        assertEquals("LeafGuard 50 WP", text(row(products, 0).findViewById(R.id.tvProductName)));
        tabs.getTabAt(0).select();
        settle();
        View rootBoost = row(products, 1);
        assertEquals("the typed quantity comes back as typed", View.VISIBLE, rootBoost.findViewById(R.id.trEditQuantity).getVisibility());
        assertEquals("7", text(rootBoost.findViewById(R.id.etQuantity)));
        tabs.getTabAt(1).select();
        settle();
        row(products, 0).findViewById(R.id.productImg).performClick();
        settle();
        assertTrue("the product image opens full screen", shownFragment() instanceof FragmentFullScreenViewImage);
        String path = shownFragment().requireArguments().getString("imagePath");
        assertEquals("products/p3.png", path);
        assertNotNull("the server holds no image at " + path, server.store().upload(path));
    }

    @Test
    public void dealerOrdersForItself() {
        login("dealer1", "dealer123");
        click(R.id.trSalesOrder);
        RecyclerView products = view(R.id.recyclerView);
        assertEquals("a dealer's own products are listed", 2, products.getAdapter().getItemCount());
        addToCart(products, 0, R.id.rvUnitCase, 1);          // GreenGrow 25 Kg: 1 case of 1 at 9800
        click(R.id.btnConfirmOrder);
        click(R.id.btnPlaceOrder);
        JsonObject order = newestOrder();
        assertEquals("101", order.get("fld_outlet_id").getAsString());
        assertEquals("101", order.get("fld_user_id").getAsString());
        assertEquals("9800.00", order.get("fld_grand_total").getAsString());
        assertEquals("the dealer's employee approves it", "1", order.get("fld_reporting_to_id").getAsString());
    }

    @Test
    public void aDealerWithoutDetailsIsRefused() {
        server.store().find("dealers", "fld_outlet_id", "103").addProperty("fld_outlet_state", "");
        login("emp1", "emp123");
        click(R.id.trSalesOrder);
        pickDealer("Baliraja", "Baliraja Fertilizers");
        assertEquals(0, ((TabLayout) view(R.id.tabLayout)).getTabCount());
        answer("This Baliraja Fertilizers Information is not filled ..!", DialogInterface.BUTTON_POSITIVE);
        assertFalse(shownFragment() instanceof FragmentPlaceOrderAddProducts);
    }

    @Test
    public void employeeConfirmsRemovesALineAndPlacesTheOrder() {
        login("emp1", "emp123");
        click(R.id.trSalesOrder);
        pickDealer("Kisan", "Kisan Seva Agro");
        RecyclerView products = view(R.id.recyclerView);
        addToCart(products, 0, R.id.rvUnitCase, 0);          // 10 units, 4500
        addToCart(products, 1, R.id.rvUnitCase, 0);          // 4 units, 3120
        click(R.id.btnConfirmOrder);
        assertTrue(shownFragment() instanceof FragmentPlaceOrderConfirmOrder);
        assertEquals("14", text(shown(R.id.tvTotalQty)));
        assertEquals("2", text(shown(R.id.tvTotalCases)));
        assertEquals("7620.0", text(shown(R.id.tvGrandTotal)));

        row(shown(R.id.recyclerView), 1).findViewById(R.id.btnRemove).performClick();
        settle();
        assertEquals("4500.0", text(shown(R.id.tvGrandTotal)));
        home.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(1, cart().size());
        assertEquals("the cart total after a removal", "10.0", text(cartTotal()));

        click(R.id.btnConfirmOrder);
        click(R.id.btnPlaceOrder);
        JsonObject order = newestOrder();
        assertEquals("102", order.get("fld_outlet_id").getAsString());
        assertEquals("10", order.get("fld_total_qty").getAsString());
        assertEquals("1", order.get("fld_total_case_qty").getAsString());
        assertEquals("4500.00", order.get("fld_grand_total").getAsString());
        assertEquals("0", order.get("fld_status").getAsString());
        assertEquals(0, cart().size());
        Dialog done = dialogWith(R.id.textMessage);
        assertTrue(text(done, R.id.textMessage).contains(order.get("fld_order_no").getAsString()));
        done.findViewById(R.id.buttonAction).performClick();
        followRestart();

        click(R.id.trOrderHistory);
        RecyclerView history = view(R.id.recyclerView);
        View first = row(history, 0);
        assertEquals(order.get("fld_order_no").getAsString(), text(first.findViewById(R.id.tvOrderNo)));
        assertEquals("Pending", text(first.findViewById(R.id.tvOrderStatus)));
        assertEquals("10", text(first.findViewById(R.id.tvProductQty)));
        assertEquals("₹ 4500.00/-", text(first.findViewById(R.id.tvTotalAmount)));
        first.findViewById(R.id.btnOrderDetails).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentOrderHistoryDetails);
        RecyclerView details = shown(R.id.recyclerView);
        assertEquals(1, details.getAdapter().getItemCount());
        assertEquals("GreenGrow 19:19:19 1 Kg", text(row(details, 0).findViewById(R.id.tvProductName)));
        assertEquals("4500.0", text(row(details, 0).findViewById(R.id.tvTotalAmt)));
    }

    @Test
    public void managerFiltersApprovesAndCancelsWithARemark() {
        login("mgr1", "mgr123");
        click(R.id.trOrderHistory);
        RecyclerView history = view(R.id.recyclerView);
        assertEquals(4, history.getAdapter().getItemCount());
        searchByStatus(0);  // "Pending"
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("ORD-4", text(row(history, 0).findViewById(R.id.tvOrderNo)));

        row(history, 0).findViewById(R.id.tvOrderApproved).performClick();
        settle();
        assertEquals("1", server.store().find("orders", "fld_order_id", "4").get("fld_status").getAsString());
        assertEquals("Order approved successfully", text(dialogWith(R.id.textMessage), R.id.textMessage));
        assertEquals("the pending filter still holds", 1, history.getAdapter().getItemCount());

        row(history, 0).findViewById(R.id.tvOrderCancel).performClick();
        settle();
        Dialog remark = lastDialog();
        remark.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("Please enter a remark to cancel the order", text(dialogWith(R.id.textMessage), R.id.textMessage));
        assertEquals("0", server.store().find("orders", "fld_order_id", "3").get("fld_status").getAsString());

        row(history, 0).findViewById(R.id.tvOrderCancel).performClick();
        settle();
        remark = lastDialog();
        ((TextView) remark.findViewById(R.id.etRemark)).setText("Dealer asked to hold");
        remark.findViewById(R.id.btnSubmit).performClick();
        settle();
        JsonObject cancelled = server.store().find("orders", "fld_order_id", "3");
        assertEquals("3", cancelled.get("fld_status").getAsString());
        assertEquals("Dealer asked to hold", cancelled.get("fld_remark").getAsString());

        click(R.id.llSearchFilterHeader);
        click(R.id.btnReset);
        assertEquals(4, history.getAdapter().getItemCount());
        assertEquals("Approved", text(row(history, 2).findViewById(R.id.tvOrderStatus)));
        assertEquals("Cancelled", text(row(history, 3).findViewById(R.id.tvOrderStatus)));
    }

    @Test
    public void scrollingToTheEndOfTheHistoryAddsTheNextPage() {
        for (int i = 0; i < 15; i++) {
            JsonObject o = server.store().find("orders", "fld_order_id", "1").deepCopy();
            o.addProperty("fld_order_id", String.valueOf(100 + i));
            o.addProperty("fld_order_no", "ORD-" + (100 + i));
            server.store().table("orders").add(o);
        }
        login("emp1", "emp123");
        click(R.id.trOrderHistory);
        RecyclerView history = view(R.id.recyclerView);
        assertEquals(15, history.getAdapter().getItemCount());
        history.scrollToPosition(14);
        settle();
        row(history, 0);
        assertEquals("the second page is added to the first", 19, history.getAdapter().getItemCount());
        assertEquals("ORD-3", text(row(history, 18).findViewById(R.id.tvOrderNo)));
    }

    @Test
    public void employeeSearchesDispatchesByTextAndDateAndOpensTheirLines() {
        login("emp1", "emp123");
        click(R.id.trDispatchList);
        RecyclerView dispatches = view(R.id.recyclerView);
        assertEquals(2, dispatches.getAdapter().getItemCount());

        searchByStatus(2);  // "Dispatch"
        assertEquals(1, dispatches.getAdapter().getItemCount());
        assertEquals("Dispatch", text(row(dispatches, 0).findViewById(R.id.tvOrderStatus)));
        click(R.id.btnReset);

        click(R.id.llSearchFilterHeader);
        type(R.id.etSearch, "ORD-1");
        click(R.id.btnSearch);
        assertEquals(1, dispatches.getAdapter().getItemCount());
        View row = row(dispatches, 0);
        assertEquals("Dispatch", text(row.findViewById(R.id.tvOrderStatus)));
        assertEquals("20", text(row.findViewById(R.id.tvDispatchQty)));
        assertEquals("0", text(row.findViewById(R.id.tvPendingCaseQty)));

        click(R.id.llSearchFilterHeader);
        type(R.id.etSearch, "");
        pickDate(R.id.etFromDate, LocalDate.now().minusDays(12));
        pickDate(R.id.etToDate, LocalDate.now());
        assertEquals(LocalDate.now().minusDays(12).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(view(R.id.etFromDate)));
        click(R.id.btnSearch);
        assertEquals(1, dispatches.getAdapter().getItemCount());
        row = row(dispatches, 0);
        assertEquals("ORD-2", text(row.findViewById(R.id.tvOrderNo)));
        assertEquals("40", text(row.findViewById(R.id.tvRemainingDispatchQty)));
        assertEquals("20", text(row.findViewById(R.id.tvPendingCaseQty)));
        row.findViewById(R.id.btnDispatchDetails).performClick();
        settle();
        assertTrue(shownFragment() instanceof FragmentDispatchDetails);
        View line = row(shown(R.id.recyclerView), 0);
        assertEquals("LeafGuard 50 WP", text(line.findViewById(R.id.tvProductName)));
        assertEquals("40", text(line.findViewById(R.id.tvProductQty)));
        assertEquals("20", text(line.findViewById(R.id.tvDispatchQty)));
        assertEquals("Part 1 of 2", text(line.findViewById(R.id.tvRemark)));

        controller.recreate();  // the phone is turned
        home = controller.get();
        settle();
        assertTrue(shownFragment() instanceof FragmentDispatchDetails);
        assertEquals("LeafGuard 50 WP", text(row(shown(R.id.recyclerView), 0).findViewById(R.id.tvProductName)));
    }

    // ---- helpers

    /** Opens the search filter, picks the status at this position of its dropdown and searches. */
    private void searchByStatus(int position) {
        click(R.id.llSearchFilterHeader);
        android.widget.AutoCompleteTextView status = view(R.id.atvStatus);
        status.showDropDown();
        status.getOnItemClickListener().onItemClick(null, null, position, 0);
        click(R.id.btnSearch);
    }

    /** Add button, case or quantity choice, then the packing at that position. */
    private void addToCart(RecyclerView products, int position, int choice, int packing) {
        row(products, position).findViewById(R.id.btnAddToCart).performClick();
        settle();
        lastDialog().findViewById(choice).performClick();
        settle();
        RecyclerView packings = lastDialog().findViewById(R.id.rvProducts);
        row(packings, packing).performClick();
        settle();
    }

    private static List<TblCartProducts> cart() {
        return ((App) RuntimeEnvironment.getApplication()).getDaoSession().getTblCartProductsDao()
                .queryBuilder().orderAsc(TblCartProductsDao.Properties.ProductDetailsId).list();
    }

    private static void assertCartRow(TblCartProducts row, long detailsId, int cases, int units, float amount) {
        assertEquals(detailsId, (long) row.getProductDetailsId());
        assertEquals(cases, (int) row.getCaseQuantity());
        assertEquals(units, (int) row.getQuantity());
        assertEquals(amount, row.getTotalAmount(), 0.001f);
    }

    /** The products screen's cart total (tvQty outside the product rows, which have their own tvQty). */
    private TextView cartTotal() {
        return (TextView) ((ViewGroup) view(R.id.btnConfirmOrder).getParent()).findViewById(R.id.tvQty);
    }

    private JsonObject newestOrder() {
        List<JsonObject> orders = server.store().table("orders");
        return orders.get(orders.size() - 1);
    }

    /** A view of the screen on top (screens added over others share view ids with them). */
    private <T extends View> T shown(int id) {
        return shownFragment().requireView().findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The row view at that adapter position, laid out if the list has not been laid out yet. */
    private static View row(RecyclerView list, int position) {
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
