/*
 * View binding whose root is a SmartRefreshLayout; getRoot and getSocialUserTrendRefreshLayout
 * yield the same object.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSocialUserTrendFragmentBinding implements ViewBinding {
    private  SmartRefreshLayout socialUserTrendRefreshLayout;


    @NonNull
    public  SmartRefreshLayout getSocialUserTrendRefreshLayout() {
        return socialUserTrendRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot returns the layout typed only as View, so callers that need the refresh layout's
        // own methods should use the typed getter rather than a cast.
        MethodTracer.i(39548);
        SmartRefreshLayout smartRefreshLayout = getSocialUserTrendRefreshLayout();
        MethodTracer.o(39548);
        return smartRefreshLayout;
    }
}
