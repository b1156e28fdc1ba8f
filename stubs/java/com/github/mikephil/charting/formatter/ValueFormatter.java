// Stand-in for MPAndroidChart (com.github.mikephil.charting): turns a drawn value into its text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
