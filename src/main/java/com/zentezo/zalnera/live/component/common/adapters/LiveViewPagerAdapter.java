/*
 * Turns a list of RecommendLive entries into pager pages. Entries whose liveId is -1 or -2 become
 * loading placeholders, and all others become LiveStudioFragment pages. setItems replaces the
 * whole list, clearing cached fragments before the change is announced. getItemId returns liveId,
 * and getItemPosition decides whether an existing page object is kept.
 */
package com.zentezo.zalnera.live.component.common.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.fragments.LiveStudioFragment;
import com.dorvinia.cylavik.livebusiness.live.views.fragments.LoadingFragment;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

public class LiveViewPagerAdapter extends UpdatableFragmentPagerAdapter {

    /**
     * The recommend list
     */
    private List items = new ArrayList<>();

    public LiveViewPagerAdapter(FragmentManager fm) {

        super(fm);
    }

    public void setItems(List items) {
        MethodTracer.i(17101);
        // A null argument is ignored and the current pages stay in place.
        if (items != null && this.items != null) {
            this.items.clear();
            // Fragments are cleared between emptying and refilling the list, before
            // notifyDataSetChanged is called.
            clearFragments();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
        MethodTracer.o(17101);
    }

    @Override
    public int getCount() {
        MethodTracer.i(17098);
        int size = items != null ? items.size() : 0;
        MethodTracer.o(17098);
        return size;
    }

    @Override
    public Fragment getItem(int position) {
        MethodTracer.i(17097);
        RecommendLive liveData = (RecommendLive) items.get(position);
        Fragment fragment;
        // Both -1 and -2 map to a LoadingFragment instead of a live room page.
        if (liveData.liveId == -1 || liveData.liveId == -2) {
            fragment = LoadingFragment.newInstance();
            Logz.d("zhangsan - 创建 getItem -> LoadingFragment  = " + fragment.hashCode() +
                    "  liveId = " + liveData);
        } else {
            fragment = LiveStudioFragment.newInstance(liveData);
            Logz.d("zhangsan - 创建 getItem -> LiveStudioFragment  = " + fragment.hashCode() +
                    "  liveId = " + liveData);
        }
        MethodTracer.o(17097);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        MethodTracer.i(17099);
        // Returns 0 for a position past the end or a null entry. Otherwise it returns the entry's
        // liveId, so placeholder entries get the ids -1 and -2.
        if (items == null || position >= items.size()) {
            MethodTracer.o(17099);
            return 0;
        }
        RecommendLive item = (RecommendLive) items.get(position);
        if (item != null) {
            long itemLuid = item.liveId;
            MethodTracer.o(17099);
            return itemLuid;
        }
        MethodTracer.o(17099);
        return 0;
    }

    @Override
    public int getItemPosition(Object item) {
        MethodTracer.i(17100);
        // 如果是 LiveFragment 需要更新到新的位置
        if (item instanceof LiveStudioFragment) {
            long itemId = ((LiveStudioFragment) item).hashCode();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    RecommendLive live = (RecommendLive) items.get(i);
                    if (live.liveId == itemId) {
                        MethodTracer.o(17100);
                        return i;
                    }
                }
            }
        }
        MethodTracer.o(17100);
        return POSITION_NONE;
    }


}
