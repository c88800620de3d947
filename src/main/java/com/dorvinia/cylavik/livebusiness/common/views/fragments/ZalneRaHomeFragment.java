/*
 * Hosts a live home screen in a fragment that holds an app bar, a header, a follow list, a game
 * list and a tab pager, and drives them through three presenters that are each given this fragment
 * as their view. onViewCreated sets the order of work: register notifications, bind views, attach
 * scroll listeners, create the presenters, render user and message info, then request tabs,
 * followed users and game rooms. Notification keys and the resumed flag decide whether a follow
 * change refreshes at once or on the next onResume. The tab, title and fragment lists are rebuilt
 * together whenever new tabs arrive, so the pager, titles and selection handling stay
 * index-aligned.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.home.mvp.presenter.ZalneRaHomeFollowPresenter;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.ILivePPHomeFollowComponent;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderView;
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveHomeTabEventUtil;
import com.dorvinia.cylavik.livebusiness.common.component.ILivePPHomeComponent;
import com.dorvinia.cylavik.livebusiness.common.component.ILivePPHomePlayGameComponent;
import com.dorvinia.cylavik.livebusiness.common.models.bean.PlayGameCard;
import com.dorvinia.cylavik.livebusiness.common.presenters.ZalneRaHomePlayGamePresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.ZalneRaHomeInfoPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveHomeTracker;
import com.dorvinia.cylavik.livebusiness.common.views.ZalneRaHomePlayGameList;
import com.dorvinia.cylavik.livebusiness.common.views.widget.ZalneRaHomeHeaderFollowList;
import com.dorvinia.cylavik.livebusiness.common.views.widget.ZalneRaHomeHeaderView;
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three presenter view contracts plus NotificationObserver so presenters and the
 * NotificationCenter push updates into the same instance; EventBus registration spans onCreate to
 * onDestroy, while notification registration spans onViewCreated to onDestroyView.
 */
public class ZalneRaHomeFragment extends BaseFragment implements ILivePPHomeComponent.IView, ILivePPHomeFollowComponent.IView, ILivePPHomePlayGameComponent.IView, NotificationObserver {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String KEY_PERFORM_ID = "key_perform_id";
    private ImageView homeMyImage;
    private NavHeaderView navHeaderView;
    private ViewPager viewPager;

    private TabViewPagerAdapter tabAdapter;

    private AppBarLayout appBarLayout; // 用于监听滑动

    private ZalneRaHomeHeaderView headerView;

    private ZalneRaHomeInfoPresenter infoPresenter;

    private ZalneRaHomeFollowPresenter followPresenter;

    private ZalneRaHomePlayGamePresenter playGamePresenter;

    private ZalneRaHomeHeaderFollowList headerFollowList;

    private ZalneRaHomePlayGameList playGameList;

    /**
     * Its measured height becomes headerHeight, the distance over which the follow list fades.
     */
    private LinearLayout emptyLayout; // 游戏列表占位View，处理是否展示页面高度
    private String performId;

    /**
     * Starts true so a follow change that arrives before the first onPause refreshes immediately;
     * onPause clears it and onResume sets it again.
     */
    private boolean resumed = true;

    /**
     * Zero until the first pre-draw pass measures emptyLayout; the offset listener does nothing
     * while it is zero, which also keeps it from dividing by zero.
     */
    private int headerHeight; // header高度
    /**
     * Latch so onFullyVisible fires once each time the header reaches full opacity, not on every
     * offset callback at that position.
     */
    private boolean headerFullyShown; // header是否完全展示
    /**
     * Set when a follow change arrives while paused; onResume passes it to checkRefresh and then
     * clears it.
     */
    private boolean pendingFollowRefresh; // 尝试刷新数据

    /**
     * Set to the first tab's page by updateTabs and replaced when a tab is selected.
     */
    @Nullable
    private PageFragment currentPageFragment;

    /**
     * These three lists are cleared and refilled together in updateTabs, so index i in each refers
     * to the same tab; the tab selection listener relies on that alignment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<ppHomeLiveTab> tabs = new ArrayList<>();

    /**
     * Subscribes to the nine keys that onNotify dispatches on; unregisterNotifications removes the
     * same nine, so a key added here must be added there too.
     */
    private void registerNotifications() {
        MethodTracer.i(103840);
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this);
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this);

        NotificationCenter.getInstance().addObserver("trend_timeline_update", this);
        NotificationCenter.getInstance().addObserver("trend_message_update", this);
        NotificationCenter.getInstance().addObserver("follow_user", this);
        NotificationCenter.getInstance().addObserver("cancel_follow_user", this);
        NotificationCenter.getInstance().addObserver("my_userinfo_update", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);
        NotificationCenter.getInstance().addObserver("pp_home_page_refresh", this);
        MethodTracer.o(103840);
    }

    /**
     * Needs all three presenters, so it runs only after onViewCreated has created them.
     */
    private void requestData() {
        MethodTracer.i(103842);
        infoPresenter.requestPPHomeTabs();
        followPresenter.requestFollowUser();
        playGamePresenter.requestPlayGameRooms();
        MethodTracer.o(103842);
    }

    private void setupScrollListeners() {
        MethodTracer.i(103845);
        // 监听game列表的高度
        emptyLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                MethodTracer.i(103728);
                emptyLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                headerHeight = emptyLayout.getHeight();
                MethodTracer.o(103728);
                // Returning true lets that frame draw normally.
                return true;
            }
        });

        // The layout may lack an app bar; without one the follow list keeps its default alpha.
        if (appBarLayout != null) {
            // 监听total Scroll变换
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    MethodTracer.i(58553);
                    Logz.d("onOffsetChanged %d", verticalOffset);
                    try {
                        if (headerHeight > 0) {
                            // verticalOffset is zero when fully expanded and grows negative as the
                            // bar collapses; with headerHeight 300 and verticalOffset -150, offset
                            // is 150 and percent 0.5, and at -300 it reaches 0.
                            int offset = headerHeight + verticalOffset;
                            Logger.log("jdoe onOffsetChanged offset:" + offset, new Object[0]);
                            float percent = (float) (offset * (1.0 / (headerHeight * 1.0f)));
                            // Clamping keeps the alpha within 0 to 1 when the bar scrolls past the
                            // measured header height.
                            percent = percent < 0.0f ? 0.0f : percent;
                            percent = percent > 1.0f ? 1.0f : percent;

                            headerFollowList.setAlpha(percent);
                            // Full opacity is the fully expanded case; any smaller percent re-arms
                            // the latch so the next full expansion calls onFullyVisible again.
                            if (percent == 1.0f) {
                                if (!headerFullyShown) {
                                    headerFollowList.onFullyVisible();
                                    headerFullyShown = true;
                                }
                            } else {
                                headerFullyShown = false;
                            }
                        }
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                    MethodTracer.o(58553);
                }
            });
        }
        MethodTracer.o(103845);
    }

    /**
     * 背景图片的大小
     * 1080*1125
     */
    private void updateHomeImageSize() {
        MethodTracer.i(103844);
        // 这里记录一下图片高度：account_container_header_bg_night.png 1080*1125
        if (homeMyImage != null && getContext() != null) {
            // Width-to-height ratio of 0.96; on a 1080-pixel-wide screen the height becomes 1080 /
            // 0.96 = 1125, so the image keeps its aspect at full screen width.
            float mHomeImageRatio = 1080/(1125*1.0f);
            try {
                int screenWidth = ScreenUtil.getScreenWidth(getContext());
                int screenHeight = (int) (screenWidth / mHomeImageRatio);
                Logz.i("homeImage Size:(%d,%d),needModify:%s",screenWidth,screenHeight,true);
                // New FrameLayout params replace whatever the XML set, so any margins or gravity
                // on this image are dropped.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                homeMyImage.setLayoutParams(lp);
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(103844);
    }

    /**
     * 取消事件注册
     */
    private void unregisterNotifications() {
        MethodTracer.i(103841);
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this);
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().removeObserver("trend_timeline_update", this);
        NotificationCenter.getInstance().removeObserver("trend_message_update", this);
        NotificationCenter.getInstance().removeObserver("follow_user", this);
        NotificationCenter.getInstance().removeObserver("cancel_follow_user", this);
        NotificationCenter.getInstance().removeObserver("my_userinfo_update", this);
        NotificationCenter.getInstance().removeObserver("updateMessageState", this);
        NotificationCenter.getInstance().removeObserver("pp_home_page_refresh", this);
        MethodTracer.o(103841);
    }


    @Override
    public Context getObserverContext() {
        MethodTracer.i(103850);
        Context context = getContext();
        MethodTracer.o(103850);
        return context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(103834);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            performId = bundle.getString(KEY_PERFORM_ID, "");
        }

        // The isRegistered check keeps a repeated call on the same instance from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(103834);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(103835);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View layout = inflater.inflate(R.layout.fragment_zalnera_home_fragment, container, false);
        MethodTracer.o(103835);
        return layout;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(103838);
        super.onDestroy();
        // Mirrors the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(103838);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(103837);
        super.onDestroyView();
        unregisterNotifications();
        MethodTracer.o(103837);
    }

    @Override
    public void onNotify(String key, Object sender) {
        MethodTracer.i(103851);
        // Login and logout keys are consumed with no action.
        if ("notifiLoginOk".equals(key) || "notifiLogOutOk".equals(key)) {

        } else if ("trend_timeline_update".equals(key) || "trend_message_update".equals(key) || "updateMessageState".equals(key)) {
            // Presenters are created only in onViewCreated, so every branch checks for null before
            // using one.
            if (infoPresenter != null) {
                infoPresenter.renderMsgInfo();
            }
        } else if ("follow_user".equals(key) || "cancel_follow_user".equals(key)) {
            if (resumed) { // 在页面可见的时需要刷新数据啊
                if (followPresenter != null) {
                    followPresenter.checkRefresh(true);
                }
            } else {
                // Deferred rather than dropped; onResume performs the refresh.
                pendingFollowRefresh = true;
            }
        } else if ("my_userinfo_update".equals(key)) {
            if (infoPresenter != null) {
                infoPresenter.renderUserInfo();
            }
        } else if ("pp_home_page_refresh".equals(key)) {
            // A page refresh reloads only the game rooms, not the tabs or followed users.
            if (playGamePresenter != null) {
                playGamePresenter.requestPlayGameRooms();
            }
        }
        MethodTracer.o(103851);
    }

    @Override
    public void onPause() {
        MethodTracer.i(103852);
        super.onPause();
        // Follow notifications received from now until onResume only set pendingFollowRefresh.
        resumed = false;
        MethodTracer.o(103852);
    }

    @Override
    public void onResume() {
        MethodTracer.i(103839);
        super.onResume();
        resumed = true;
        // Re-renders message and user info each time the page returns, since notifications for
        // them may have arrived while paused.
        if (infoPresenter != null) {
            infoPresenter.renderMsgInfo();
            infoPresenter.renderUserInfo();
        }

        if (followPresenter != null) {
            // Passes true only when a follow change was deferred during the pause.
            followPresenter.checkRefresh(pendingFollowRefresh);
            pendingFollowRefresh = false;
        }

        if (playGamePresenter != null) {
            playGamePresenter.checkRefresh();
        }
        MethodTracer.o(103839);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(103836);
        super.onViewCreated(view, savedInstanceState);
        registerNotifications();

        bindViews(view);
        setupScrollListeners();

        infoPresenter = new ZalneRaHomeInfoPresenter(this, performId);
        followPresenter = new ZalneRaHomeFollowPresenter(this);
        playGamePresenter = new ZalneRaHomePlayGamePresenter(this);

        // 初始化
        infoPresenter.init(getContext());
        infoPresenter.renderUserInfo();
        infoPresenter.renderMsgInfo();

        requestData();
        MethodTracer.o(103836);
    }

    @Override
    public void setUpNavHeaderView(List<ppHomeLiveTab> list) {
        MethodTracer.i(103846);
        updateTabs(list);

        if(tabAdapter != null){
            tabAdapter.clear();
            tabAdapter.setData(fragments,tabTitles);
        } else {
            tabAdapter = new TabViewPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        }

        if ( viewPager != null ) {
            viewPager.setAdapter(tabAdapter);
            // The offscreen limit equals the page count, so with 5 tabs all 5 pages stay created
            // while the user swipes.
            viewPager.setOffscreenPageLimit(tabAdapter.getCount());
            // 关联viewpager
            navHeaderView.setViewPager( viewPager );

            navHeaderView.setOnNavHeaderTabListener(-1, new NavHeaderView.OnNavHeaderTabListener() {
                @Override
                public void onTabSelectedListener(int oldPositon, int curPosition) {
                    MethodTracer.i(91307);
                    // Checks the position against tabs and then separately against fragments, so a
                    // stale index from the header does nothing.
                    if (tabs.size() > 0
                            && (curPosition >= 0 && curPosition <= tabs.size() - 1)) {
                        ppHomeLiveTab tab = tabs.get(curPosition);
                        if (tab != null) {
                            // Reports the selected tab's name and exId.
                            LiveHomeTabEventUtil.onTabSelected(getActivity(), tab.tabName, tab.exId);
                        }

                        if (fragments.size() > 0
                                && (curPosition >= 0 && curPosition <= fragments.size() - 1)) {
                            Fragment fragment = fragments.get(curPosition);
                            if (fragment instanceof PageFragment) { // 切换pageFragment
                                currentPageFragment = (PageFragment) fragment;
                            }
                        }
                    }
                    MethodTracer.o(91307);
                }

                @Override
                public void userUnLogin(final int tabId) {
                }

                @Override
                public void onHeaderViewReClickListener(final int position) {

                }
            });
        }
        MethodTracer.o(103846);
    }

    @Override
    public void updateFollowUsers(List<LiveFollowUser> list) {
        MethodTracer.i(103853);
        if (headerFollowList != null) {
            headerFollowList.setLiveFollowUsers(list);
        } else {
            headerFollowList.setVisibility(View.GONE);
        }
        MethodTracer.o(103853);
    }

    @Override
    public void updatePlayGames(List<PlayGameCard> list) {
        MethodTracer.i(103854);
        Logz.d("updatePlayGames %d", list == null ? 0 : list.size());
        if (playGameList != null) {
            if (list != null && list.size() != 0) {
                // Recorded each time a non-empty list arrives, including repeated refreshes.
                LiveHomeTracker.onPlayGameListShown();
                playGameList.setVisibility(View.VISIBLE);
                playGameList.setPlayGames(list);
                if (navHeaderView != null) {
                    navHeaderView.setGameListHidden(false);
                }
            } else {
                playGameList.setVisibility(View.GONE);
                if (navHeaderView != null) {
                    navHeaderView.setGameListHidden(true);
                }
            }
        }
        MethodTracer.o(103854);
    }

    @Override
    public void updateUnreadStatus(int count) {
        MethodTracer.i(103848);
        if (headerView != null) {
            // The count only toggles a dot: 0 hides it, while 1 and 12 both show it.
            headerView.showUnreadDot(count > 0);
        }
        MethodTracer.o(103848);
    }

    @Override
    public void updateUserInfo(User user) {
        MethodTracer.i(103847);
        if (headerView != null) {
            headerView.setUserInfo(user);
        }
        MethodTracer.o(103847);
    }

    /**
     * Puts performId in the arguments bundle, which Android restores when it recreates the
     * fragment, and onCreate reads it from there.
     */
    public static ZalneRaHomeFragment newInstance(String performId) {
        MethodTracer.i(103833);
        ZalneRaHomeFragment fragment = new ZalneRaHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERFORM_ID, performId);
        fragment.setArguments(bundle);
        MethodTracer.o(103833);
        return fragment;
    }

    private void bindViews(View rootView) {
        MethodTracer.i(103843);
        homeMyImage = rootView.findViewById(R.id.home_my_image);
        navHeaderView = rootView.findViewById(R.id.pp_home_header);
        viewPager = rootView.findViewById(R.id.pp_home_viewpager);
        appBarLayout = rootView.findViewById(R.id.home_appbar_layout);
        headerView = rootView.findViewById(R.id.home_headerview);
        headerFollowList = rootView.findViewById(R.id.home_follow_list_view);
        emptyLayout = rootView.findViewById(R.id.ll_delagate_empty_layout);
        playGameList = rootView.findViewById(R.id.home_game_list_view);
        // Sizes the background image as soon as it is bound, before the first layout pass.
        updateHomeImageSize();
        MethodTracer.o(103843);
    }

    /**
     * Clears all three lists even for null or empty input, so an empty tab response leaves the
     * pager with no pages.
     */
    private void updateTabs(final List<ppHomeLiveTab> zalneRaHomeTabs) {
        MethodTracer.i(103849);
        fragments.clear();
        tabTitles.clear();
        tabs.clear();
        PageFragment pageFragment;
        ppHomeLiveTab tab;
        if (zalneRaHomeTabs != null && zalneRaHomeTabs.size() > 0) {
            for (int position = 0; position < zalneRaHomeTabs.size(); position++) {
                tab = zalneRaHomeTabs.get(position);
                // Only position 0 passes 100001 as the first argument; every other tab passes -1,
                // and each page gets its tab's exId and tabName with fixed true and false flags.
                pageFragment = PageFragment.newInstance(position == 0 ? 100001 : -1, tab.exId, tab.tabName, true, false);
                fragments.add(pageFragment);
                tabTitles.add(tab.tabName);
                tabs.add(tab);
            }
        }

        // Makes the first page current, since no tab selection has happened yet for the new set.
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof PageFragment) {
                currentPageFragment = (PageFragment) fragment;
            }
        }
        MethodTracer.o(103849);
    }
}
