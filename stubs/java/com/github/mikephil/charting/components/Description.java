// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's corner description text.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public String getText() { return "Description Label"; }
}
