/*
 * Shows a row of tabs over a pager of child pages described by JSON. parse reads the initial
 * selectIndex and an "items" array of pageId and name pairs into Data entries. getViewInternal
 * inflates the layout, wires a TabLayout to an LZViewPager and caches the view after the first
 * build. The pager adapter creates one lazily loading PageFragment per pageId and holds it through
 * a soft reference, so selecting a tab can refresh the matching page while it is still alive. Each
 * such refresh is reported as EVENT_FINDER_TAB_CLICK with the tab text and page name.
 */
package com.dorvinia.cylavik.page.json.model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.widget.LZViewPager;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NotNeedScrollParentModel;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabsIndicatorModel extends PageModel implements NotNeedScrollParentModel {

    private View view;
    /**
     * Starts empty so that getCount and the offscreen limit work before parsing, or when parsing
     * finds no items.
     */
    private Data[] array = {};
    private int selectIndex;

    public TabsIndicatorModel() {
        this(null);
    }

    public TabsIndicatorModel(PageFragment pageContext) {
        super(pageContext);
        // Side margins are cleared so that, together with the MATCH_PARENT params, the block spans
        // its parent's width.
        marginLeft = 0;
        marginRight = 0;
    }

    @Override
    public void parse(JSONObject data) throws JSONException {
        super.parse(data);
        if (data.has("selectIndex")) {
            selectIndex = data.getInt("selectIndex");
        }
        if (data.has("items")) {
            JSONArray array = data.getJSONArray("items");
            // An empty or missing items array keeps the previous entries, which on a fresh model
            // are the empty initial array.
            if (array.length() > 0) {
                this.array = new Data[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    this.array[i] = new Data(array.getJSONObject(i));
                }
            }
        }
    }

    @Override
    public View getViewInternal() {
        if (view != null) {
            return view;
        }
        view = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.view_tab_indicator, null);
        final LZViewPager viewPager = (LZViewPager) view.findViewById(R.id.tab_viewpager);
        // The offscreen limit equals the tab count, so once pages are created the pager keeps
        // every one of them alive instead of destroying neighbours.
        viewPager.setOffscreenPageLimit(array.length);
        FragmentManager fm = mContext.getChildFragmentManager();
        final TabsIndicatorFragmentPagerAdapter adapter = new TabsIndicatorFragmentPagerAdapter(fm);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectIndex, true);
        // The selection listener is attached only after setCurrentItem, so an initial first tab is
        // reported here under the host page's name.
        if (selectIndex == 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (mContext != null && tab != null && mContext instanceof PageFragment) {
                Logger.debug("ykss tab = %s", tab.getText());
                EventReporter.onEvent(mContext.getActivity(), "EVENT_FINDER_TAB_CLICK", tab.getText() != null ? tab.getText().toString() : "", mContext.getPageName(), 1, 1);
            }
        }

        if (selectIndex == 0) { // 第一个为默认的tab的時候才要刷新数据
            // If the first page's fragment is already cached, it is refreshed and reported under
            // its own page name. Failures, such as a null tab when there are no items, are only
            // logged.
            try {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                final Fragment fragment = adapter.getCachedFragment(tab.getPosition());
                if (fragment != null && fragment instanceof PageFragment) {
                    ((PageFragment) fragment).refreshPage();
                    Logger.debug("yks selectIndex tab = %s", tab.getText());
                    EventReporter.onEvent(fragment.getActivity(), "EVENT_FINDER_TAB_CLICK", tab.getText() != null ? tab.getText().toString() : "", ((PageFragment) fragment).getPageName(), 1, 1);
                }
            } catch (Exception e) {
                Logger.info("yks " + e);
            }
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, then refreshes and reports its page only if
                // the soft-referenced fragment is still cached. A fragment not yet created, or
                // already reclaimed, is skipped.
                viewPager.setCurrentItem(tab.getPosition(), true);
                final Fragment fragment = adapter.getCachedFragment(tab.getPosition());
                if (fragment != null && fragment instanceof PageFragment) {
                    ((PageFragment) fragment).refreshPage();
                    Logger.debug("ykss tab = %s", tab.getText());
                    EventReporter.onEvent(fragment.getActivity(), "EVENT_FINDER_TAB_CLICK", tab.getText() != null ? tab.getText().toString() : "", ((PageFragment) fragment).getPageName(), 1, 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }


    private void reportCobubEvent(TabLayout.Tab tab) {
    }

    @Override
    public ViewGroup.MarginLayoutParams getLayoutParams(ViewGroup.MarginLayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return super.getLayoutParams(params);
    }

    @Override
    public void onModelClicked() {

    }

    @Override
    protected void releaseSelf() {
        // Clears the cached view and the page context so that neither is held after release.
        view = null;
        mContext = null;

    }

    class Data {
        int pageId;
        String name;

        /**
         * Missing keys leave pageId at 0 and name null; a malformed value is logged, and fields
         * read before it are kept.
         */
        public Data(JSONObject obj) {
            try {
                if (obj.has("name")) {
                    name = obj.getString("name");
                }
                if (obj.has("pageId")) {
                    pageId = obj.getInt("pageId");
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
        }

    }

    /**
     * 按pageId缓存各tab对应的PageFragment
     */
    private class TabsIndicatorFragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by pageId rather than position, so items sharing a pageId resolve to the same
         * fragment. Soft references let the garbage collector reclaim pages under memory pressure.
         */
        SparseArray<SoftReference<Fragment>> caches = new SparseArray<>();
        /**
         * Only the first fragment this adapter creates receives true from newInstance; every later
         * one gets false.
         */
        private boolean mIsFirst = true;

        public TabsIndicatorFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return array.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a still-reachable cached fragment; otherwise it creates a new lazily loading
            // PageFragment and caches it under the item's pageId.
            SoftReference<Fragment> ref = caches.get(array[position].pageId);
            if (ref != null) {
                Fragment fragment = ref.get();
                if (fragment != null) {
                    return fragment;
                }
            }
            Fragment fragment = PageFragment.newInstance(array[position].pageId, mIsFirst);
            ((PageFragment) fragment).setLazyLoad(true);
            mIsFirst = false;
            caches.put(array[position].pageId, new SoftReference<>(fragment));
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return array[position].name;
        }

        public Fragment getCachedFragment(int position) {
            // Unlike getItem, this never creates a fragment; it returns null when none has been
            // made yet or the fragment has been reclaimed.
            SoftReference<Fragment> ref = caches.get(array[position].pageId);
            if (ref != null) {
                Fragment fragment = ref.get();
                return fragment;
            }
            return null;
        }
    }
}
