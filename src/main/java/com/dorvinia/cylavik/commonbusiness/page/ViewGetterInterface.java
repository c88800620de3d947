package com.dorvinia.cylavik.commonbusiness.page;

import android.view.View;
import android.view.ViewGroup;

/**
 * A page model that hands out its view and the layout params it wants in its parent.
 */
public interface ViewGetterInterface {

    View getView();

    /**
     * Fills {@code lp} (a new one when null) with this model's layout params.
     */
    ViewGroup.MarginLayoutParams getLayoutParams(ViewGroup.MarginLayoutParams lp);
}
