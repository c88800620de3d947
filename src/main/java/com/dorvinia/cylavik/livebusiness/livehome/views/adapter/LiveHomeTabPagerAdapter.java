/*
 * Supplies a list of fragments as ViewPager pages, one page per entry, in list order. The list is
 * kept by reference and must be non-null, because getCount reads its size. instantiateItem and
 * destroyItem only add tracing around the FragmentPagerAdapter behaviour, which calls getItem only
 * when no fragment is yet attached for that position.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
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
     * The empty list here is replaced by the constructor argument.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public LiveHomeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        MethodTracer.i(98513);
        Fragment fragment = fragments.get(i);
        MethodTracer.o(98513);
        return fragment;
    }

    @Override
    public int getCount() {
        MethodTracer.i(98514);
        int size = fragments.size();
        MethodTracer.o(98514);
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(98515);
        Object yourFragment = super.instantiateItem(container, position);
        MethodTracer.o(98515);
        return yourFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(98516);
        super.destroyItem(container, position, object);
        MethodTracer.o(98516);
    }
}
