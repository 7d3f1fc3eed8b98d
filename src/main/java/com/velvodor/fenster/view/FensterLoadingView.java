/*
 * Inflates its layout into itself and toggles only its own visibility. It uses GONE rather than
 * INVISIBLE, so while hidden it takes no space in its parent.
 */
package com.velvodor.fenster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velvodor.fenster.R2;

/**
 * A progress spinner laid over the video while it loads.
 */
public class FensterLoadingView extends FrameLayout {

    public FensterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R2.layout.view_loading, this);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

}
