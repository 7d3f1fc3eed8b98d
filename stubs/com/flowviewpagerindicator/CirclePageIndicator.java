package com.flowviewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the page indicator of the com.flowviewpagerindicator view library, which no registry
 * serves: the served viewpagerindicator library's CirclePageIndicator does the work.
 */
public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
