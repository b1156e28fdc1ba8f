/*
 * Read-only record of one expense entry: travel mode, place and date, then each cost heading, the
 * daily totals, a status and an approved amount, all kept as Strings. Nothing in the class assigns
 * the fields. Code outside the package can therefore only read them through the getters, while
 * code in the same package can write the package-private fields directly.
 */
package com.elnemex.model;

public class Expenses {
    String fld_travelling_mode;
    String fld_visited_place;
    String fld_expense_date;

    /**
     * Every amount is a String, so sums or comparisons need parsing first, and a null or
     * non-numeric value is left for the caller to handle.
     */
    String fld_travelling_expenses;
    String fld_local_convenience;
    String fld_daily_allowance;
    String fld_boarding_expenses;
    String fld_lodging_expenses;
    String fld_postage;
    String fld_internet_expenses;
    String fld_miscellaneous_expenses;
    /**
     * Both daily totals are stored as given; nothing here checks them against the sum of the
     * headings above.
     */
    String fld_daily_tot;
    String fld_daily_tot_paid;

    String fld_status;
    String fld_approve_amount;

    public String getFld_daily_tot_paid() {
        return fld_daily_tot_paid;
    }

    public String getFld_approve_amount() {
        return fld_approve_amount;
    }

    public String getFld_daily_tot() {
        return fld_daily_tot;
    }

    public String getFld_status() {
        return fld_status;
    }

    public String getFld_travelling_expenses() {
        return fld_travelling_expenses;
    }

    public String getFld_local_convenience() {
        return fld_local_convenience;
    }

    public String getFld_daily_allowance() {
        return fld_daily_allowance;
    }

    public String getFld_boarding_expenses() {
        return fld_boarding_expenses;
    }

    public String getFld_lodging_expenses() {
        return fld_lodging_expenses;
    }

    public String getFld_postage() {
        return fld_postage;
    }

    public String getFld_internet_expenses() {
        return fld_internet_expenses;
    }

    public String getFld_miscellaneous_expenses() {
        return fld_miscellaneous_expenses;
    }

    public String getFld_expense_date() {
        return fld_expense_date;
    }


    public String getFld_travelling_mode() {
        return fld_travelling_mode;
    }

    public String getFld_visited_place() {
        return fld_visited_place;
    }
}
