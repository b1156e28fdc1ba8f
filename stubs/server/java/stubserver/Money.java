// Part of the stand-in for the app's server: money (payment collections, collection targets and outstanding, travel expenses).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collections live in table "collections" (CollectionList keys, fld_pc_payment_date dd-MM-yyyy, plus fld_dealer_id),
 * expenses in "expenses" (the add_expense_details fields as sent), collection periods in "collectionPeriods"
 * (ModelCollectionDate keys plus targets: {userId: amount}).
 */
final class Money extends Area {
    Money(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("submitPaymentDetails", this::submitPayment);
        routes.put("getCollectionList", this::collectionList);
        routes.put("add_expense_details", this::addExpense);
        routes.put("getExpenses", this::expenses);
        routes.put("getTargetDatesCollection", this::periods);
        routes.put("getCollectionWiseTarget", this::collectionTarget);
        routes.put("getDealerwiseOutstanding", this::outstanding);
    }

    private JsonElement submitPayment(Req r) {
        String userId = r.s("userId"), mode = r.s("strPaymentMode");
        JsonObject d = dealer(r.s("dealerId"));
        double amount = r.d("strAmount", 0);
        if (user(userId) == null) return fail("Invalid user");
        if (d == null) return fail("Please select a dealer");
        if (amount <= 0) return fail("Please enter a valid amount");
        if (mode.equalsIgnoreCase("Cheque") && r.s("strChequeNumber").isEmpty()) return fail("Please enter the cheque number");
        if (mode.equalsIgnoreCase("RTGS") && r.s("strRTGSNo").isEmpty()) return fail("Please enter the RTGS details");
        if (mode.equalsIgnoreCase("NEFT") && r.s("strNEFTNo").isEmpty()) return fail("Please enter the NEFT details");
        String id = db.nextId("collections");
        JsonObject row = o("fld_pc_id", id, "fld_pc_user_id", userId, "fld_dealer_id", s(d, "fld_outlet_id"), "fld_outlet_name", s(d, "fld_outlet_name"),
                "fld_pc_payment_amount", money(amount), "fld_grand_total", money(amount), "fld_pc_payment_mode", mode,
                "fld_pc_rtgs_no", r.s("strRTGSNo"), "fld_pc_neft_no", r.s("strNEFTNo"), "fld_pc_cheque_no", r.s("strChequeNumber"),
                "fld_pc_cheque_date", r.s("strChequeDate"), "fld_pc_bank_name", r.s("strBankName"),
                "fld_pc_deposit_bank_name", r.s("strDepositBankName"), "fld_pc_branch_name", r.s("strDepositBrachName"),
                "fld_remark", r.s("remark"), "fld_status", "Pending", "fld_pc_payment_date", dmy(LocalDate.now()),
                "images", saveFiles(r, "pictures[]", "collection", "pc" + id + "_"));
        db.table("collections").add(row);
        return ok("Payment details submitted successfully", "success");
    }

    /**
     * strMonth "1".."12" (this year, or last year for a month after the current one; "0"/"" = every month);
     * strStatus Pending/Approved/Cancelled (anything else = all). The LAST element is a totals row
     * {"fld_outlet_name":"Total","fld_pc_payment_amount":sum}. No rows: status false.
     */
    private JsonElement collectionList(Req r) {
        String userId = r.s("userId"), status = r.s("strStatus");
        if (user(userId) == null) return fail("Invalid user");
        int month = (int) r.d("strMonth", 0);
        LocalDate today = LocalDate.now();
        int year = month > today.getMonthValue() ? today.getYear() - 1 : today.getYear();
        boolean byStatus = status.equalsIgnoreCase("Pending") || status.equalsIgnoreCase("Approved") || status.equalsIgnoreCase("Cancelled");
        List<JsonObject> rows = new ArrayList<>();
        double sum = 0;
        for (JsonObject c : db.all("collections", "fld_pc_user_id", userId)) {
            LocalDate d = date(s(c, "fld_pc_payment_date"));
            if (month >= 1 && month <= 12 && (d == null || d.getMonthValue() != month || d.getYear() != year)) continue;
            if (byStatus && !s(c, "fld_status").equalsIgnoreCase(status)) continue;
            rows.add(c);
            sum += n(c, "fld_pc_payment_amount");
        }
        if (rows.isEmpty()) return fail("No Collection found");
        rows.sort(Orders.newestFirst("fld_pc_payment_date", "fld_pc_id"));
        rows = new ArrayList<>(rows);
        rows.add(o("fld_outlet_name", "Total", "fld_pc_payment_amount", money(sum), "fld_grand_total", money(sum)));
        return ok(rows.size() - 1 + " collections", rows);
    }

    private JsonElement addExpense(Req r) {
        String userId = r.s("user_id");
        LocalDate d = date(r.s("expenses_date"));
        if (user(userId) == null) return fail("Invalid user");
        if (d == null) return fail("Please select the expense date");
        for (JsonObject e : db.all("expenses", "user_id", userId)) {
            if (d.equals(date(s(e, "expenses_date")))) return fail("Expense already submitted for " + dmy(d));
        }
        JsonObject row = fieldsOf(r);
        row.addProperty("id", db.nextId("expenses"));
        row.addProperty("fld_status", "Pending");
        row.add("images", saveFiles(r, "pictures[]", "expense", "exp" + s(row, "id") + "_"));
        db.table("expenses").add(row);
        return ok("Expense added successfully", "success");
    }

    /**
     * GlobalRetroResponse of Expenses, newest first. Mapping: travaling_mode, visited_place, travaling_amount
     * (+ petrol_expenses) = travelling, toll_naka = local convenience, lodge_expense, mobile_expense = internet,
     * miscellaneous_expenses; daily allowance = total_amount minus the parts sent; total = total_amount.
     */
    private JsonElement expenses(Req r) {
        String userId = r.s("userId");
        if (user(userId) == null) return o("response", false, "message", "Invalid user", "result", el(List.of()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : db.all("expenses", "user_id", userId)) {
            double travel = n(e, "travaling_amount") + n(e, "petrol_expenses"), toll = n(e, "toll_naka"), lodge = n(e, "lodge_expense"),
                    mobile = n(e, "mobile_expense"), misc = n(e, "miscellaneous_expenses"), total = n(e, "total_amount");
            LocalDate d = date(s(e, "expenses_date"));
            rows.add(0, o("fld_expense_id", s(e, "id"), "fld_travelling_mode", s(e, "travaling_mode"), "fld_visited_place", s(e, "visited_place"),
                    "fld_expense_date", d == null ? s(e, "expenses_date") : dmy(d), "fld_travelling_expenses", money(travel),
                    "fld_local_convenience", money(toll), "fld_daily_allowance", money(Math.max(0, total - travel - toll - lodge - mobile - misc)),
                    "fld_boarding_expenses", "0.00", "fld_lodging_expenses", money(lodge), "fld_postage", "0.00",
                    "fld_internet_expenses", money(mobile), "fld_miscellaneous_expenses", money(misc), "fld_daily_tot", money(total),
                    "fld_daily_tot_paid", "0.00", "fld_status", s(e, "fld_status"), "fld_approve_amount", "0.00",
                    "fld_starting_km", s(e, "starting_kilometer"), "fld_closing_km", s(e, "closing_kilometer"), "fld_total_km", s(e, "total_kilometer")));
        }
        return o("response", true, "message", rows.isEmpty() ? "No expenses found" : rows.size() + " expenses", "result", el(rows));
    }

    private JsonElement periods(Req r) {
        String userId = r.s("userId");
        if (user(userId) == null) return fail("Invalid user");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : db.table("collectionPeriods")) {
            JsonObject row = p.deepCopy();
            row.remove("targets");
            row.addProperty("fld_adm_name", userName(userId));
            rows.add(row);
        }
        return ok("Collection periods", rows);
    }

    /** [first day, last day] of a collection period. */
    private static LocalDate[] range(JsonObject p) {
        LocalDate from = YearMonth.of((int) n(p, "fld_from_year"), (int) n(p, "fromMonthNo")).atDay(1);
        LocalDate to = YearMonth.of((int) n(p, "fld_to_year"), (int) n(p, "toMonthNo")).atEndOfMonth();
        return new LocalDate[]{from, to};
    }

    /** The user's payments (not Cancelled) in [from, to], optionally to one dealer. */
    private double paid(String userId, String dealerId, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonObject c : db.all("collections", "fld_pc_user_id", userId)) {
            if (s(c, "fld_status").equalsIgnoreCase("Cancelled")) continue;
            if (dealerId != null && !s(c, "fld_dealer_id").equals(dealerId)) continue;
            if (between(date(s(c, "fld_pc_payment_date")), from, to)) sum += n(c, "fld_pc_payment_amount");
        }
        return sum;
    }

    private JsonElement collectionTarget(Req r) {
        String userId = r.s("userId");
        JsonObject p = db.find("collectionPeriods", "fld_monthly_collection_id", r.s("collectionId"));
        if (user(userId) == null) return fail("Invalid user");
        if (p == null) return fail("Collection period not found");
        LocalDate[] range = range(p);
        JsonObject targets = p.getAsJsonObject("targets");
        double target = targets == null ? 0 : n(targets, userId), total = paid(userId, null, range[0], range[1]);
        return ok("Collection target", o("assignedCollectionTarget", round2(target), "TotalCollection", round2(total),
                "pendingTarget", round2(Math.max(0, target - total)), "percentage", target > 0 ? round2(total * 100 / target) : 0.0));
    }

    /**
     * Per dealer of the user (his and his team's dealers, and any dealer he ordered for or collected from):
     * dispatchAmount = dispatched quantity x the order line's unit price, for dispatches in the period;
     * totalPaid = the user's payments to that dealer in the period. Unknown collectionId = all time.
     */
    private JsonElement outstanding(Req r) {
        String userId = r.s("userId");
        if (user(userId) == null) return fail("Invalid user");
        JsonObject p = db.find("collectionPeriods", "fld_monthly_collection_id", r.s("collectionId"));
        LocalDate[] range = p == null ? new LocalDate[]{null, null} : range(p);
        Set<String> owners = team(userId);
        owners.add(userId);
        Set<String> dealers = new LinkedHashSet<>();
        for (JsonObject d : db.table("dealers")) if (owners.contains(s(d, "fld_user_id"))) dealers.add(s(d, "fld_outlet_id"));
        for (JsonObject o : db.all("orders", "fld_user_id", userId)) dealers.add(s(o, "fld_outlet_id"));
        for (JsonObject c : db.all("collections", "fld_pc_user_id", userId)) dealers.add(s(c, "fld_dealer_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : dealers) {
            JsonObject d = dealer(id);
            if (d == null) continue;
            double amount = 0;
            for (JsonObject dsp : db.table("dispatches")) {
                JsonObject order = db.find("orders", "fld_order_id", s(dsp, "fld_order_id"));
                if (order == null || !s(order, "fld_outlet_id").equals(id) || !between(date(s(dsp, "fld_date")), range[0], range[1])) continue;
                for (JsonElement e : dsp.getAsJsonArray("details")) {
                    JsonObject line = e.getAsJsonObject();
                    amount += n(line, "fld_actual_dispatch_qty") * unitPrice(order, s(line, "fld_details_id"));
                }
            }
            rows.add(o("fld_dealer_id", id, "fld_outlet_name", s(d, "fld_outlet_name"), "dispatchAmount", money(amount),
                    "totalPaid", money(paid(userId, id, range[0], range[1]))));
        }
        return ok(rows.isEmpty() ? "No dealers found" : "Dealer-wise outstanding", rows);
    }

    /** Price of one unit of a pack on an order: line total / quantity, else the pack's rate. */
    private double unitPrice(JsonObject order, String productDetailsId) {
        for (JsonElement e : order.getAsJsonArray("orderDetails")) {
            JsonObject line = e.getAsJsonObject();
            if (s(line, "productDetailsId").equals(productDetailsId) && n(line, "quantity") > 0) return n(line, "totalAmount") / n(line, "quantity");
        }
        JsonObject pack = pack(productDetailsId);
        return pack == null ? 0 : n(pack, "fld_rate_with_gst");
    }
}
