/*
 * Supplies the pages of a tabbed pager from a list of TabModel entries: the page count, titles and
 * item ids are read straight from that list, and each page fragment is built on request from the
 * entry's fragmentType. The room id, team-war data and presenter are held on the adapter and
 * passed to a fragment only when it is created, so they should be set before pages are built.
 * Callers replace or clear the tab list and then notify the pager, and because every page reports
 * as removed, the pages are rebuilt from the new list.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.adapters.UpdatableFragmentPagerAdapter;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveRoomPlayWayFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.LiveFunCallListFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.LiveFunMicFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.MyLiveFunLikeMomentFragment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.MyLiveFunCallListPresenter;

import java.util.ArrayList;
import java.util.List;

public class LiveTabViewPagerAdapter extends UpdatableFragmentPagerAdapter {

    /**
     * Starts empty, so a new adapter reports zero pages. setTabs can replace it with any list,
     * including null, and the count, id and title lookups treat null as empty.
     */
    private List<TabModel> tabs = new ArrayList<>();

    public List<TabModel> getTabs() {
        return tabs;
    }

    public void clearTabs() {
        MethodTracer.i(18618);
        // A list that exists is cleared in place, so a list passed to setTabs is also emptied for
        // anyone else holding it. A null list is replaced by a new empty one.
        if (tabs != null) {
            tabs.clear();
        } else {
            tabs = new ArrayList<>();
        }
        MethodTracer.o(18618);
    }

    /**
     * Keeps the caller's list itself rather than a copy, and returns the adapter so calls can be
     * chained.
     */
    public LiveTabViewPagerAdapter setTabs(List<TabModel> tabs) {
        this.tabs = tabs;
        return this;
    }

    public LiveTabViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    private long roomId;
    private LiveFunTeamWar teamWar;


    public void setTeamWar(LiveFunTeamWar teamWar) {
        this.teamWar = teamWar;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public int getCount() {
        MethodTracer.i(18622);
        int itemCount = tabs == null ? 0 : tabs.size();
        MethodTracer.o(18622);
        return itemCount;
    }

    @Override
    public Fragment getItem(int i) {
        MethodTracer.i(18619);
        if (tabs != null) {
            // Unlike the id and title lookups, this one has no range check, so the position must
            // be within the list.
            TabModel tabModel = tabs.get(i);
            // Each call builds a new fragment from the roomId, teamWar and presenter held at that
            // moment. Later changes to these fields do not reach pages that were already built.
            switch (tabModel.fragmentType) {
                case FunCallListFragment:
                    LiveFunCallListFragment liveFunCallListFragment = LiveFunCallListFragment.newInstance(roomId);
                    // Only the call-list and mic pages receive the presenter. The like-moment and
                    // play-way pages receive the team-war data instead.
                    liveFunCallListFragment.setPresenter(presenter);
                    MethodTracer.o(18619);
                    return liveFunCallListFragment;
                case FunMicFragment:
                    LiveFunMicFragment liveFunMicFragment = LiveFunMicFragment.newInstance(roomId);
                    liveFunMicFragment.setPresenter(presenter);
                    MethodTracer.o(18619);
                    return liveFunMicFragment;
                case MyLiveFunLikeMomentFragment:
                    MyLiveFunLikeMomentFragment myLikeMomentFragment = MyLiveFunLikeMomentFragment.newInstance(roomId, teamWar) ;
                    MethodTracer.o(18619);
                    return myLikeMomentFragment;
                case LiveRoomPlayWayFragment:
                    LiveRoomPlayWayFragment playWayFragment = LiveRoomPlayWayFragment.newInstance(roomId, teamWar) ;
                    MethodTracer.o(18619);
                    return playWayFragment;
                default:
                    break;
            }
        }

        MethodTracer.o(18619);
        return null;
    }

    @Override
    public long getItemId(int position) {
        MethodTracer.i(18620);
        // An out-of-range position or a null entry falls back to id 0, just as the title lookup
        // falls back to an empty string.
        if (tabs != null && position >= 0 && position < tabs.size()) {
            TabModel tabModel = tabs.get(position);
            if (tabModel != null) {
                long id = tabModel.id;
                MethodTracer.o(18620);
                return id;
            }
        }
        MethodTracer.o(18620);
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as removed, so notifyDataSetChanged rebuilds the pages from the
        // current tab list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MethodTracer.i(18621);
        if (tabs != null && position >= 0 && position < tabs.size()) {
            TabModel tabModel = tabs.get(position);
            if (tabModel != null) {
                String title = tabModel.title;
                MethodTracer.o(18621);
                return title;
            }
        }

        MethodTracer.o(18621);
        return "";
    }

    private MyLiveFunCallListPresenter presenter;

    public void setPresenter(MyLiveFunCallListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Holds one tab: id feeds getItemId, title feeds getPageTitle, and fragmentType selects the
     * fragment built in getItem.
     */
    public static class TabModel {
        public TabModel() {
        }

        public long id;
        public String title;
        public FRAGMENT_TYPE fragmentType;

        public enum FRAGMENT_TYPE {
            FunMicFragment,
            FunCallListFragment,
            MyLiveFunLikeMomentFragment,
            LiveRoomPlayWayFragment
        }
    }
}
