package com.elnemex.model;

/**
 * One month of the month spinner: its name, number (1-12, 0 for the "SELECT MONTH" entry) and
 * year.
 */
public class Months {

    String monthName;
    int monthNo;
    String year;

    /**
     * Spinner text: the month name followed by the year, or the name alone when there is no year.
     */
    @Override
    public String toString() {
        return year == null || year.isEmpty() ? monthName : monthName + " " + year;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getMonthNo() {
        return monthNo;
    }

    public void setMonthNo(int monthNo) {
        this.monthNo = monthNo;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
