/*
 * Looks up the title text and color block by id in the source view and assigns them to the
 * target's fields; unbind clears them again. Lookups through findRequiredView throw when an id is
 * missing from the layout.
 */
package com.dorvinia.cylavik.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class GeneralColorBarTitleView_ViewBinding implements Unbinder {
    private GeneralColorBarTitleView target;

    @UiThread
    public GeneralColorBarTitleView_ViewBinding(GeneralColorBarTitleView target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        target.viewColorBar = Utils.findRequiredView(source, R.id.view_color_block, "field 'viewColorBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralColorBarTitleView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.viewColorBar = null;
    }
}
