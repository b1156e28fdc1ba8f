// Stand-in for MPAndroidChart (com.github.mikephil.charting): the slices with their colours and spacing (sizes in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = List.of(Color.rgb(140, 234, 255));
    private float sliceSpace, selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) { this.entries = entries; }
    public List<PieEntry> getEntries() { return entries; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    public int getColor(int index) { return colors.get(index % colors.size()); }
    public void setSliceSpace(float space) { sliceSpace = space; }
    public float getSliceSpace() { return sliceSpace; }
    public void setSelectionShift(float shift) { selectionShift = shift; }
    public float getSelectionShift() { return selectionShift; }
    // PieEntry(float, String) carries no icon, so there is never an icon to draw or to offset.
    public void setDrawIcons(boolean enabled) { }
    public void setIconsOffset(MPPointF offset) { }
}
