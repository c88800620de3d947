/*
 * Relative layout that fills itself with the view_loading layout on construction; both
 * constructors end in the three-argument one, which inflates it.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.R;

public class LoadingView extends RelativeLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_loading, this);
    }

}
