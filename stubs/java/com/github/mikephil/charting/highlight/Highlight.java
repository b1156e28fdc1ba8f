// Stand-in for MPAndroidChart (com.github.mikephil.charting): a highlighted entry, by its x (in a pie, the entry's index).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) { this.x = x; }
    public float getX() { return x; }
}
