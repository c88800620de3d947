/*
 * Pages through a list of ready-made views: instantiateItem adds a page's view to the pager,
 * destroyItem removes it, and the view itself serves as the page key.
 */
package com.zentezo.zalnera.live.component.common.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public class ViewAdapter<T extends View> extends PagerAdapter {

    private List views;


    public ViewAdapter(List<T> views) {
        this.views = views;
    }


    @Override
    public int getCount() {
        MethodTracer.i(17120);
        int count = views == null ? 0 : views.size();
        MethodTracer.o(17120);
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        MethodTracer.i(17121);
        // instantiateItem returns the view itself as the key, so the page view and its key are the
        // same object.
        boolean isViewFromObject = view.equals(object);
        MethodTracer.o(17121);
        return isViewFromObject;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(17123);
        container.removeView((View) object); // 删除页卡
        MethodTracer.o(17123);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
        MethodTracer.i(17122);
        // The view is added as is, so it must not already have another parent, or addView throws.
        View view = (View) views.get(position);
        container.addView(view); // 添加页卡
        MethodTracer.o(17122);
        return view;
    }
}
