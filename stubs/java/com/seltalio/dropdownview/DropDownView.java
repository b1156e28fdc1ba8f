// Stand-in for DropDownView (com.seltalio.dropdownview): a header that shows or hides an expanded view below it.
package com.seltalio.dropdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/** Attributes: containerBackgroundColor (behind header and expanded view), overlayColor (the space below while expanded). */
public class DropDownView extends FrameLayout {
    public interface DropDownListener {
        void onExpandDropDown();

        void onCollapseDropDown();
    }

    private final ViewGroup container;
    private final ViewGroup header;
    private final View emptySpace;
    private View expandedView;
    private DropDownListener listener;
    private boolean expanded;

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_ddv_drop_down, this);
        container = findViewById(R.id.drop_down_container);
        header = findViewById(R.id.drop_down_header);
        emptySpace = findViewById(R.id.empty_drop_down_space);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownView);
        container.setBackgroundColor(a.getColor(R.styleable.DropDownView_containerBackgroundColor,
                ContextCompat.getColor(context, R.color.dDVColorPrimary)));
        emptySpace.setBackgroundColor(a.getColor(R.styleable.DropDownView_overlayColor,
                ContextCompat.getColor(context, R.color.dDVTransparentGray)));
        a.recycle();
        emptySpace.setOnClickListener(v -> collapseDropDown());
    }

    public void setHeaderView(View view) {
        header.removeAllViews();
        header.addView(view);
    }

    /** Goes below the header, shown only while expanded. */
    public void setExpandedView(View view) {
        if (expandedView != null) container.removeView(expandedView);
        expandedView = view;
        view.setVisibility(expanded ? VISIBLE : GONE);
        container.addView(view);
    }

    public void setDropDownListener(DropDownListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expandDropDown() {
        show(true);
        if (listener != null) listener.onExpandDropDown();
    }

    public void collapseDropDown() {
        show(false);
        if (listener != null) listener.onCollapseDropDown();
    }

    private void show(boolean expand) {
        expanded = expand;
        expandedView.setVisibility(expand ? VISIBLE : GONE);
        emptySpace.setVisibility(expand ? VISIBLE : GONE);
    }
}
