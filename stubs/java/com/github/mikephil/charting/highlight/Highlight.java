// Stand-in for MPAndroidChart (com.github.mikephil.charting): a highlighted entry; the app only passes none (null).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
