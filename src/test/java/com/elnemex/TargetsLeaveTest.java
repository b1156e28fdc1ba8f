package com.elnemex;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.making.Fragment.FragmentLeave;
import com.elnemex.making.Fragment.FragmentLeaveList;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Applying for leave and seeing it in the leave list. */
public class TargetsLeaveTest extends JobHarness {
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private void applyFor(String type, LocalDate from, LocalDate to, String reason) {
        pick(R.id.spLeaveType, type);
        pickDate(R.id.etFromDate, from);
        pickDate(R.id.etToDate, to);
        type(R.id.etReason, reason);
        click(R.id.btnSubmit);
    }

    @Test
    public void appliedLeaveReachesTheServerAndShowsInTheLeaveList() {
        LocalDate from = LocalDate.now().plusDays(3), to = from.plusDays(1);
        login("emp1", "emp123");
        view(R.id.trLeaveList).performClick();  // the leave list, left for the form before its answer comes
        home.getSupportFragmentManager().executePendingTransactions();
        click(R.id.trLeave);
        assertTrue(shownFragment() instanceof FragmentLeave);
        applyFor("Sick Leave", from, to, "Fever");
        assertEquals("Leave applied successfully", dialogMessage());
        assertEquals("", text(R.id.etFromDate));
        JsonObject leave = server.store().table("leaves").get(0);
        assertEquals("1", leave.get("user_id").getAsString());
        assertEquals("Sick Leave", leave.get("fld_leave_type").getAsString());
        assertEquals(from.format(DMY), leave.get("fld_from_date").getAsString());
        assertEquals(to.format(DMY), leave.get("fld_to_date").getAsString());
        assertEquals("Fever", leave.get("fld_remark").getAsString());
        lastDialog().dismiss();

        click(R.id.trLeaveList);
        assertTrue(shownFragment() instanceof FragmentLeaveList);
        RecyclerView list = view(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Sick Leave", text(row, R.id.tvLeaveType));
        assertEquals("Pending", text(row, R.id.tvLeaveStatus));
        assertEquals(from.format(DMY) + "  to  " + to.format(DMY), text(row, R.id.tvLeaveDates));
        assertEquals("Fever", text(row, R.id.tvLeaveReason));
    }

    @Test
    public void leaveFormRefusesIncompleteOrOverlappingApplications() {
        LocalDate day = LocalDate.now().plusDays(2);
        login("emp1", "emp123");
        click(R.id.trLeave);
        click(R.id.btnSubmit);
        assertEquals("Please select leave type..!", lastToast());
        ((Spinner) view(R.id.spLeaveType)).setSelection(1);
        click(R.id.btnSubmit);
        assertEquals("Please select from date..!", lastToast());
        pickDate(R.id.etFromDate, day);
        click(R.id.btnSubmit);
        assertEquals("Please select to date..!", lastToast());
        pickDate(R.id.etToDate, day.plusDays(1));
        pickDate(R.id.etFromDate, day.plusDays(3));
        click(R.id.btnSubmit);
        assertEquals("To date must not be before from date..!", lastToast());
        pickDate(R.id.etFromDate, day);
        click(R.id.btnSubmit);
        assertEquals("Please enter reason", ((EditText) view(R.id.etReason)).getError().toString());
        assertEquals(0, server.store().table("leaves").size());

        applyFor("Casual Leave", day, day.plusDays(1), "Family function");
        assertEquals("Leave applied successfully", dialogMessage());
        lastDialog().dismiss();
        applyFor("Paid Leave", day.plusDays(1), day.plusDays(4), "Trip");
        assertEquals("Leave already applied from " + day.format(DMY) + " to " + day.plusDays(1).format(DMY), dialogMessage());
        assertEquals(1, server.store().table("leaves").size());
    }
}
