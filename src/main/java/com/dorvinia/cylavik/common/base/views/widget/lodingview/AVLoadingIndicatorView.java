package com.dorvinia.cylavik.common.base.views.widget.lodingview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Loading indicator of the progress dialog, the list footers and the panels' loading views: the
 * first commit's indicator ({@link com.dorvinia.cylavik.pay.view.AVLoadingIndicatorView}, its
 * controllers drawing and animating while it is shown) under the name that these layouts use.
 */
public class AVLoadingIndicatorView extends com.dorvinia.cylavik.pay.view.AVLoadingIndicatorView {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
