/*
 * Pages a ViewPager through a ready-made list of views that it holds by reference. instantiateItem
 * adds the view at a position to the container and returns that same view as the page key,
 * isViewFromObject matches by identity, and destroyItem removes the view again by position.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class GiftAndServiceViewAdapter extends PagerAdapter {
    private List<View> views;

    public GiftAndServiceViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(98703);
        Logz.d("destroyItem");
        // Removes by position rather than by the given object; this works because each page's key
        // is the view stored at that position.
        container.removeView(views.get(position));
        MethodTracer.o(98703);
    }

    @Override
    public int getCount() {
        MethodTracer.i(98702);
        int i = 0;
        if (views != null) {
            i = views.size();
        }
        MethodTracer.o(98702);
        return i;
    }

    @Override
    public int getItemPosition(Object object) {
        MethodTracer.i(98705);
        // The inherited PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does
        // not rebuild pages already shown.
        int itemPosition = super.getItemPosition(object);
        MethodTracer.o(98705);
        return itemPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(98704);
        Logz.d("instantiateItem");
        container.addView(views.get(position));
        Object obj = views.get(position);
        MethodTracer.o(98704);
        return obj;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
