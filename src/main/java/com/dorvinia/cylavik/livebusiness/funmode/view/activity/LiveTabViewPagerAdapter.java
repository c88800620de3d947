/*
 * Supplies a ViewPager's fragments from a list of TabModel entries: each entry's fragmentType
 * picks the fragment getItem builds, its title feeds getPageTitle and its tabId feeds getItemId.
 * Callers set liveId, the presenter and teamWar before the pager asks for pages, because getItem
 * reads them while building each fragment. The mic and call-list fragments share the one
 * presenter. Since getItemPosition always returns POSITION_NONE, replacing or clearing the tab
 * list and then notifying the adapter rebuilds every page.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.funmode.presenters.LiveFunCallPresenter;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.dorvinia.cylavik.livebusiness.funmode.view.fragment.LiveFunCallListFragment;
import com.dorvinia.cylavik.livebusiness.funmode.view.fragment.LiveFunMicFragment;
import com.dorvinia.cylavik.livebusiness.funmode.view.fragment.MyLiveFunLikeMomentFragment;
import com.dorvinia.cylavik.livebusiness.live.views.adapters.LiveFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveTabViewPagerAdapter extends LiveFragmentPagerAdapter {

    /**
     * Held by reference: setTabs stores the caller's list and getTabs hands the same list out, so
     * changes made through either show up in getCount and getItem.
     */
    private List<TabModel> tabs = new ArrayList<TabModel>();
    private long liveId;
    private LiveFunCallPresenter mPresent;
    private LiveFunTeamWar teamWar;

    public LiveTabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<TabModel> getTabs() {
        return this.tabs;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setTeamWar(LiveFunTeamWar teamWar) {
        this.teamWar = teamWar;
    }

    public void setPresenter(LiveFunCallPresenter mPresent){
        this.mPresent = mPresent;
    }

    /**
     * Empties the list in place when one exists, which also empties any list a caller passed to
     * setTabs; after setTabs(null) it starts a fresh list instead.
     */
    public void clearTabs() {
        if (this.tabs != null) {
            this.tabs.clear();
        } else {
            this.tabs = new ArrayList<TabModel>();
        }
    }

    /**
     * Returns this so the call can be chained.
     */
    public LiveTabViewPagerAdapter setTabs(List<TabModel> tabs) {
        this.tabs = tabs;
        return this;
    }

    /**
     *
     * @param position 该item所在的索引
     */
    @Override
    public Fragment getItem(int position) {
        // Stays null when tabs is null or the type matches no case; the position must lie inside
        // the tab list, since it is not range-checked before List.get here.
        BaseWrapperFragment fragment = null;
        if (this.tabs != null) {
            TabModel tabModel = this.tabs.get(position);
            // Only the mic and call-list fragments receive the presenter; the like-moment fragment
            // gets teamWar, and the console fragment gets liveId plus a true flag.
            switch (tabModel.fragmentType) {
                case FunMicFragment:
                    fragment = LiveFunMicFragment.newInstance(liveId);
                    ((LiveFunMicFragment)fragment).setPresenter(mPresent);
                    break;
                case FunCallListFragment:
                    fragment = LiveFunCallListFragment.newInstance(liveId);
                    ((LiveFunCallListFragment)fragment).setPresenter(mPresent);
                    break;
                case FunConsoleFragment:
                    fragment =  MyLiveFunConsoleFragment.newInstance(liveId, true);
                    break;
                case MyLiveFunLikeMomentFragment:
                    fragment = MyLiveFunLikeMomentFragment.newInstance(liveId, teamWar);
                    break;
                default:
                    break;
            }
        }
        return fragment;
    }


    @Override
    public long getItemId(int position) {
        // Returns the tab's id, or 0 when the position is out of range
        if (this.tabs != null && position >= 0 && position < this.tabs.size()) {
            TabModel tabModel = this.tabs.get(position);
            if (tabModel != null) {
                return tabModel.tabId;

            }
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (this.tabs != null && position >= 0 && position < this.tabs.size()) {
            TabModel tabModel = this.tabs.get(position);
            if (tabModel != null) {
                return tabModel.title;
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return this.tabs == null ? 0 : this.tabs.size();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as removed, so each
     * notifyDataSetChanged rebuilds the fragments from the current tab list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Plain holder: title is read by getPageTitle, tabId by getItemId and fragmentType by getItem.
     */
    static class TabModel {
        public String title;
        public long tabId;
        public FRAGMENT_TYPE fragmentType;

        enum FRAGMENT_TYPE {
            FunMicFragment,
            FunCallListFragment,
            FunConsoleFragment,
            MyLiveFunLikeMomentFragment
        }
    }

}
