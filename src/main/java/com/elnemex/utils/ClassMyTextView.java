package com.elnemex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's TextView, used in layouts by its full class name.
 */
public class ClassMyTextView extends AppCompatTextView {

    public ClassMyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
