// Stand-in for BottomNavigationViewEx (com.ittianyu): the Material BottomNavigationView with its switches mapped onto Material's own settings.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean shiftingMode = true;
    private boolean textVisible = true;
    private final int activeTextAppearance;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        activeTextAppearance = getItemTextAppearanceActive();
    }

    /** Without animation the selected label keeps the unselected size, so nothing scales on a tap. */
    public void enableAnimation(boolean enable) {
        setItemTextAppearanceActive(enable ? activeTextAppearance : getItemTextAppearanceInactive());
    }

    /** Shifting mode shows only the selected item's label; off, every item keeps its place and label. */
    public void enableShiftingMode(boolean enable) {
        shiftingMode = enable;
        applyLabelMode();
    }

    /** Item shifting moves the items sideways towards the selected one. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTextVisibility(boolean visible) {
        textVisible = visible;
        applyLabelMode();
    }

    /** Icon size in dp. */
    public void setIconSize(float dpSize) {
        setItemIconSize((int) (dpSize * getResources().getDisplayMetrics().density + 0.5f));
    }

    private void applyLabelMode() {
        setLabelVisibilityMode(!textVisible ? LABEL_VISIBILITY_UNLABELED
                : shiftingMode ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
    }
}
