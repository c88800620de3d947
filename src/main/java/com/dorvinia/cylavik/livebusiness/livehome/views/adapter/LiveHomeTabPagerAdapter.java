package com.dorvinia.cylavik.livebusiness.livehome.views.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面切换适配器
 *
 */
public class LiveHomeTabPagerAdapter extends FragmentPagerAdapter {


    /**
     * The constructor keeps the caller's list as it is. Changing that list changes the pages, and
     * the adapter must be notified.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public LiveHomeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        BlockTracer.start(98513);
        // i comes from the pager and stays within 0..getCount()-1.
        Fragment fragment = fragments.get(i);
        BlockTracer.end(98513);
        return fragment;
    }

    @Override
    public int getCount() {
        BlockTracer.start(98514);
        int size = fragments.size();
        BlockTracer.end(98514);
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BlockTracer.start(98515);
        // FragmentPagerAdapter reuses a fragment it already added for this position, so getItem()
        // is only called when none exists.
        Object yourFragment = super.instantiateItem(container, position);
        BlockTracer.end(98515);
        return yourFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BlockTracer.start(98516);
        super.destroyItem(container, position, object);
        BlockTracer.end(98516);
    }
}
