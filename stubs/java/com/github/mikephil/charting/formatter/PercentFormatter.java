// Stand-in for MPAndroidChart (com.github.mikephil.charting): one decimal, with " %" when the chart draws percent values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) { this.chart = chart; }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + (chart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
