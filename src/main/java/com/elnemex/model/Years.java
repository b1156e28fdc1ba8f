/*
 * Holds a year value, a year name and a month number, each with a getter and setter.
 */
package com.elnemex.model;

public class Years {

    String year;
    String yearName;

    /**
     * Defaults to 0 when never set.
     */
    int monthNo;

    /**
     * Maps both a null and an empty year to "", so the result is never null; any other value is
     * returned unchanged.
     */
    @Override
    public String toString() {
        if (year==null){
          return "";
        }else {
            if (year.isEmpty()){
                return "";
            }else {
                return year;
            }

        }

    }

    public String getYear() {
        return year;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getMonthNo() {
        return monthNo;
    }

    public void setMonthNo(int monthNo) {
        this.monthNo = monthNo;
    }
}
