// Stand-in for MPAndroidChart (com.github.mikephil.charting): a point of two floats (only an icon offset here, which PieDataSet ignores).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public MPPointF(float x, float y) { }
}
