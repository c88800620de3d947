/*
 * Hosts the search result pages: five fragments sit in a tab pager in a fixed order (all, voice,
 * user, live, play list), and an external TabLayout is attached later through setTabLayout. The
 * all page's "more" callbacks set moreClicked and jump to the matching page. The tab selection
 * listener then records currentTab and tells resultViewListener whether the change came from such
 * a link and whether that page's keyword is null or empty. It also resets the flag and schedules a
 * report of visible items. getCurrentSearchInfo reads currentTab to ask the selected fragment for
 * its sub-tab, so setTabLayout must be called for currentTab to follow the pager.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter;
import com.dorvinia.cylavik.common.base.views.widget.TabLayoutItem;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.views.fragments.MultipleSearchFragment;
import com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchLiveFragment;
import com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchPlayListFragment;
import com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchUserFragment;
import com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchVoiceFragment;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.ViewPagerCustomDuration;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class SearchResultView extends FrameLayout {

    private ViewPagerCustomDuration viewPager;

    private TabLayout tabLayout;

    private MultipleSearchFragment multipleFragment;
    private SearchVoiceFragment voiceFragment;
    private SearchUserFragment userFragment;
    private SearchLiveFragment liveFragment;
    private SearchPlayListFragment playListFragment;

    private TabPagerAdapter pagerAdapter;

    /**
     * Taken from the constructor's context, which must be a BaseActivity or the cast throws; its
     * fragment manager backs the pager adapter.
     */
    private BaseActivity activity;

    /**
     * Index of the selected page, changed only by the tab selection listener; 0 is the all page.
     */
    private int currentTab = 0;
    /**
     * True only between a more link's page switch and the next tab selection, which passes it on
     * and then clears it.
     */
    private boolean moreClicked = false;

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;
        inflate(context, R.layout.view_finder_search_result, this);
        initViews();
    }

    private OnSearchResultViewListener resultViewListener;

    public void setOnSearchResultViewListener(OnSearchResultViewListener listener) {
        this.resultViewListener = listener;
    }

    /**
     * Forwarded to the four single-type pages only; the all page does not receive it. The
     * fragments are created in initViews during construction, so this can be called right after
     * the view is built.
     */
    public void setOnRecommendKeywordClickListener(OnRecommendKeywordClickListener listener) {
        liveFragment.setOnRecommendKeywordClickListener(listener);
        userFragment.setOnRecommendKeywordClickListener(listener);
        voiceFragment.setOnRecommendKeywordClickListener(listener);
        playListFragment.setOnRecommendKeywordClickListener(listener);
    }

    private void initViews() {
        pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager());

        viewPager = (ViewPagerCustomDuration) findViewById(R.id.finder_search_viewpager);
        // With five pages, a limit of 4 keeps every other page alive beside the current one, so
        // switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(4);
        // Runs before the adapter is set and selects page 0.
        viewPager.setCurrentItem(currentTab, true);
        viewPager.setScrollDurationFactor(2.0);
        multipleFragment = new MultipleSearchFragment();
        liveFragment = new SearchLiveFragment();
        userFragment = new SearchUserFragment();
        voiceFragment = new SearchVoiceFragment();
        playListFragment = new SearchPlayListFragment();

        multipleFragment.setOnSearchMoreClick(new MultipleSearchFragment.OnSearchMoreClick() {
            @Override
            public void onLiveMoreClick() {
                moreClicked = true;
                // The page indexes used by these callbacks match the addFragment order below: 1
                // voice, 2 user, 3 live, 4 play list.
                viewPager.setCurrentItem(3);
            }

            @Override
            public void onUserPlusMoreClick() {
                moreClicked = true;
                viewPager.setCurrentItem(2);
            }

            @Override
            public void onVoiceMoreClick() {
                moreClicked = true;
                viewPager.setCurrentItem(1);
            }

            @Override
            public void onPlayListMoreClick() {
                moreClicked = true;
                viewPager.setCurrentItem(4);
            }
        });

        // The add order fixes each page's index, which the more callbacks, the tab listener and
        // getCurrentSearchInfo all rely on.
        pagerAdapter.addFragment(multipleFragment, activity.getResources().getString(R.string.search_all));
        pagerAdapter.addFragment(voiceFragment, activity.getResources().getString(R.string.search_all_voice));
        pagerAdapter.addFragment(userFragment, activity.getResources().getString(R.string.search_all_user));
        pagerAdapter.addFragment(liveFragment, activity.getResources().getString(R.string.search_all_live));
        pagerAdapter.addFragment(playListFragment, activity.getResources().getString(R.string.search_all_play_list));

        viewPager.setAdapter(pagerAdapter);
    }

    public void setCurrentItem(int currentItem) {
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * Starts from the smart-order default, which is returned for the all page or any unknown
     * index. For pages 1 to 4, the matching fragment's own current tab replaces it.
     */
    public TabLayoutItem.TabInfo getCurrentSearchInfo() {
        TabLayoutItem.TabInfo info = new TabLayoutItem.TabInfo(0, R.string.search_selector_smart);
        switch (currentTab) {
            case 0:
                break;
            case 1:
                if (voiceFragment != null) {
                    info = voiceFragment.getCurrentTab();
                }
                break;
            case 2:
                if (userFragment != null) {
                    info = userFragment.getCurrentTab();
                }
                break;
            case 3:
                if (liveFragment != null) {
                    info = liveFragment.getCurrentTab();
                }
                break;
            case 4:
                if (liveFragment != null) {
                    info = playListFragment.getCurrentTab();
                }
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * Must follow construction, since it binds to the pager built in initViews; each call installs
     * both listeners on the given layout.
     */
    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        this.tabLayout.setupWithViewPager(viewPager);
        this.tabLayout.setOnTabItemClickListener(new TabLayout.OnTabItemClickListener() {
            @Override
            public void onTabClick(TabLayout.Tab tab) {
                // Moves the pager to the clicked tab's index with a smooth scroll.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch records the new index. It notifies resultViewListener and schedules
                // the delayed report only when that listener is set; with no listener, nothing is
                // reported for that selection.
                switch (tab.getPosition()) {
                    case 0:
                        currentTab = 0;
                        if (multipleFragment != null && resultViewListener != null) {
                            boolean isKeywordEmpty = StringUtils.isNullOrEmpty(multipleFragment.getKeyword());
                            resultViewListener.onSelectTabChange(moreClicked, 0, isKeywordEmpty);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 1000);
                        }
                        break;
                    case 1:
                        currentTab = 1;
                        if (voiceFragment != null && resultViewListener != null) {
                            boolean isKeywordEmpty = StringUtils.isNullOrEmpty(voiceFragment.getKeyword());
                            resultViewListener.onSelectTabChange(moreClicked, 1, isKeywordEmpty);
                            //延迟一秒后上报当前页可见条目
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    voiceFragment.reportVisibleItems();
                                }
                            }, 1000);
                        }
                        break;
                    case 2:
                        currentTab = 2;
                        if (userFragment != null && resultViewListener != null) {
                            boolean isKeywordEmpty = StringUtils.isNullOrEmpty(userFragment.getKeyword());
                            resultViewListener.onSelectTabChange(moreClicked, 2, isKeywordEmpty);
                            //延迟一秒后上报当前页可见条目
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    userFragment.reportVisibleItems();
                                }
                            }, 1000);
                        }
                        break;
                    case 3:
                        currentTab = 3;
                        if (liveFragment != null && resultViewListener != null) {
                            boolean isKeywordEmpty = StringUtils.isNullOrEmpty(liveFragment.getKeyword());
                            resultViewListener.onSelectTabChange(moreClicked, 3, isKeywordEmpty);
                            //延迟一秒后上报当前页可见条目
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    liveFragment.reportVisibleItems();
                                }
                            }, 1000);
                        }
                        break;
                    case 4:
                        currentTab = 4;
                        if (playListFragment != null && resultViewListener != null) {
                            boolean isKeywordEmpty = StringUtils.isNullOrEmpty(playListFragment.getKeyword());
                            resultViewListener.onSelectTabChange(moreClicked, 4, isKeywordEmpty);
                            //延迟一秒后上报当前页可见条目
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playListFragment.reportVisibleItems();
                                }
                            }, 1000);
                        }
                        break;
                    default:
                        break;
                }
                // Cleared after every selection, so only the first selection following a more link
                // is reported with isMore true.
                moreClicked = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public interface OnSearchResultViewListener {
        void onSelectTabChange(boolean isMore, int from, boolean isKeywordEmpty);
        void resetSearchWeMediaResult();
    }


    public interface OnRecommendKeywordClickListener {
        void onRecommendKeywordClick(RecommendKeyword keyword);
    }
}
