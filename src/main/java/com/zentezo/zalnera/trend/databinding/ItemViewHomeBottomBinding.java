/*
 * View binding whose root is a HomeBottomItemView; getHomeBottomItemView and getRoot return the
 * same object, the latter typed as View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.HomeBottomItemView;

public final class ItemViewHomeBottomBinding implements ViewBinding {
    private  HomeBottomItemView homeBottomItemView;

    @NonNull
    public  HomeBottomItemView getHomeBottomItemView() {
        return homeBottomItemView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot delegates to the typed getter, with MethodTracer.i and MethodTracer.o around it
        // under the same number.
        MethodTracer.i(39576);
        HomeBottomItemView homeBottomItemView = getHomeBottomItemView();
        MethodTracer.o(39576);
        return homeBottomItemView;
    }
}
