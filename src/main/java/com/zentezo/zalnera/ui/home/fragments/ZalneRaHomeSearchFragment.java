/*
 * Runs the search screen: a text box whose watcher drives searching as the user types, a history
 * list, and a pager with a live-room tab and a user tab that is inflated only when first needed.
 * Text changes go through performSearch to a SearchHistoryPresenter, which answers through the
 * LiveHomeSearchComponent.IView callbacks showSearchHistory and showSearchKeyWord. The first
 * showSearchKeyWord inflates the pager and builds both child fragments and the tab indicator.
 * Later keywords go to the visible child through search() and to the hidden one through
 * setKeyword(). History taps reuse performSearch with the watcher detached, so each tap searches
 * once.
 */
package com.zentezo.zalnera.ui.home.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.mvp.presenters.SearchHistoryPresenter;
import com.zentezo.zalnera.component.AbstractComponent;
import com.zentezo.zalnera.component.home.LiveHomeSearchComponent;
import com.zentezo.zalnera.ui.base.AbstractZalneRaFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.StatsTracker;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.magicindicator.TitleIndicatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.utils.DimenUtils;
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator;
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.SimplePagerTitleView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.AddFriendsSearchHistoryView;

import java.util.List;

@NBSInstrumented
public class ZalneRaHomeSearchFragment extends AbstractZalneRaFragment implements ViewPager.OnPageChangeListener, LiveHomeSearchComponent.IView {
    @BindView(R.id.viewstub_search_layout)
    ViewStub mSearchContentStub;

    @BindView(R.id.search_history_edittext)
    EditText mSearchEdit;

    @BindView(R.id.search_history_view)
    AddFriendsSearchHistoryView mSearchHistoryView;

    @BindView(R.id.search_history_delete)
    IconFontTextView historyDeleteBtn;

    /**
     * Kept in a field so searchFromHistory can detach and reattach this same listener.
     */
    private TextWatcher searchWatcher;

    /**
     * Null until the first keyword result inflates the stub; showSearchHistory checks it before
     * hiding the results.
     */
    View searchContainer;

    /**
     * Both child fragments are created once in setupViewPager and reused for every later keyword.
     */
    LiveHomeSearchLiveFragment liveFragment;

    LiveHomeSearchUserFragment userFragment;

    private CommonNavigator navigator;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Live room first, then user; this order matches the pager's fragment array, so index 0 is the
     * live tab.
     */
    private String[] tabTitles;
    private SearchHistoryPresenter presenter;
    private String keyword;
    /**
     * Lets showSearchHistory report history exposure only for the first list it receives.
     */
    private boolean historyPending = true;

    public static ZalneRaHomeSearchFragment newInstance() {
        return new ZalneRaHomeSearchFragment();
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(@Nullable Bundle saveInstantState) {
        tabTitles = new String[]{
                getResources().getString(R.string.search_tab_live_room),
                getResources().getString(R.string.search_tab_user)
        };
        presenter = new SearchHistoryPresenter(this);
        // History is requested at once, so the screen opens on past keywords.
        presenter.fetchSearchHistoryData();
        searchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSearchEdit != null) {
                    String keyword = mSearchEdit.getText().toString();
                    // Text of 100 characters or more is left alone, with no report and no search;
                    // 99 characters still searches.
                    if (keyword != null && keyword.length() >= 100) {
                        return;
                    }
                }
                // Marks typed input as the source; searchFromHistory detaches this watcher so its
                // own source report is not overwritten.
                StatsTracker.reportSearchSource("search_result");
                performSearch();
            }
        };
        mSearchEdit.addTextChangedListener(searchWatcher);
        mSearchHistoryView.setOnSearchHistoryViewListener(new AddFriendsSearchHistoryView.OnSearchHistoryViewListener() {

            @Override
            public void onHistoryKeyWordClick(String content) {
                if (!TextUtils.isEmpty(content)) {
                    searchFromHistory(content);
                }
            }
        });
        // The first tab is reported on open because the pager does not exist yet, and
        // onPageSelected only reports later page changes.
        StatsTracker.reportTabExposure(tabTitles[0]);
        KeyboardUtils.showSoftInput(mSearchEdit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_home_search;
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClick() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.search_history_delete)
    public void onClearButtonClick() {
        // Clearing the text fires the watcher, so performSearch hides the delete button and
        // reloads history.
        mSearchEdit.setText("");
    }

    @Override
    public void showSearchHistory(List<String> histories) {
        mSearchHistoryView.setHistoryData(histories);
        if (searchContainer != null) {
            searchContainer.setVisibility(View.GONE);
        }
        // Only the first delivered list is reported item by item; later reloads, e.g. after
        // clearing the box, report nothing.
        if (historyPending) {
            historyPending = false;
            for (String history : histories) {
                StatsTracker.reportHistoryExposure(history);
            }
        }
    }

    @Override
    public void showSearchKeyWord(String keyword) {
        // Stored before showResultViews, so a first-time setupViewPager puts this keyword into
        // both children's arguments.
        this.keyword = keyword;

        showResultViews();

        // The visible tab searches right away, the other one only takes the keyword
        if (liveFragment != null && userFragment != null) {
            // Page 0 is the live tab. On the user tab, for example, the user fragment queries now
            // and the live fragment only gets setKeyword, so it searches when swiped into view.
            if (viewPager.getCurrentItem() == 0) {
                liveFragment.search(this.keyword);
                userFragment.setKeyword(keyword);
            } else {
                userFragment.search(keyword);
                liveFragment.setKeyword(keyword);
            }
        }

        if (presenter != null) {
            // Every keyword shown is also saved to history through the presenter.
            presenter.onSaveHistory(this.keyword);
        }
    }

    private void showResultViews() {
        // Runs once: the views are looked up in the inflated layout and the indicator and pager
        // are set up; later calls only swap visibility.
        if (searchContainer == null) {
            searchContainer = mSearchContentStub.inflate();
            magicIndicator = (MagicIndicator) searchContainer.findViewById(R.id.search_magicIndicator);
            viewPager = (ViewPager) searchContainer.findViewById(R.id.search_viewpager);
            setupMagicIndicator();
            setupViewPager();
        }
        mSearchHistoryView.setVisibility(View.GONE);
        searchContainer.setVisibility(View.VISIBLE);
    }

    private void setupViewPager() {
        // Each child receives the current keyword as its "keyword" argument, which its init reads.
        if (liveFragment == null) {
            liveFragment = new LiveHomeSearchLiveFragment();
            Bundle data = new Bundle();
            data.putString("keyword", keyword);
            liveFragment.setArguments(data);
        }
        if (userFragment == null) {
            userFragment = new LiveHomeSearchUserFragment();
            Bundle data = new Bundle();
            data.putString("keyword", keyword);
            userFragment.setArguments(data);
        }

        final Fragment[] fragments = new Fragment[]{liveFragment, userFragment};

        // With two pages, a limit of 1 keeps both children alive, so the hidden tab keeps its
        // keyword and results while off screen.
        viewPager.setOffscreenPageLimit(1);

        // Serves the fixed two-child array through the child fragment manager: position 0 is live
        // and 1 is user.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });

        // Page events from here feed the indicator and the tab statistics in the listener methods
        // below.
        viewPager.addOnPageChangeListener(this);
    }

    private void setupMagicIndicator() {
        navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TitleIndicatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_00c3ff));
                simplePagerTitleView.setmNormalTextSize(16);
                simplePagerTitleView.setPadding(0, 0, 0, DimenUtils.dip2px(context, 4));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping a title switches the pager; the indicator then follows through
                        // onPageSelected.
                        viewPager.setCurrentItem(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DimenUtils.dip2px(context, 4));
                indicator.setLineWidth(DimenUtils.dip2px(context, 8));
                indicator.setRoundRadius(DimenUtils.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The line colour matches the selected title colour.
                indicator.setColors(getResources().getColor(R.color.color_00c3ff));
                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator is null until the first result inflates it, so each page callback skips it
        // until then.
        if (magicIndicator != null) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Out-of-range positions skip the tab report but still record the tab as the search
        // source.
        if (position >= 0 && position < tabTitles.length) {
            StatsTracker.reportTabExposure(tabTitles[position]);
        }
        StatsTracker.reportSearchSource("search_tab");
        if (magicIndicator != null) {
            magicIndicator.onPageSelected(position);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (magicIndicator != null) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    private void setDeleteButtonVisible(boolean isVisible) {
        if (historyDeleteBtn != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            historyDeleteBtn.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void performSearch() {
        // Spaces are stripped before the length check. "a b" becomes "ab" (2 characters) and
        // searches, while " a " becomes "a" and, like "   " becoming empty, cancels any pending
        // result and reloads history. The delete button shows whenever stripped text remains.
        String keyword = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replaceAll(" ", "");
            setDeleteButtonVisible(!TextUtils.isEmpty(keyword));
            if (keyword.length() > 1) {
                StatsTracker.reportSearchInput(keyword);
                presenter.fetchSearchResult(keyword);
            } else {
                presenter.cancelSearchResult();
                presenter.fetchSearchHistoryData();
            }
        } else {
            setDeleteButtonVisible(false);
            presenter.cancelSearchResult();
            presenter.fetchSearchHistoryData();
        }
    }


    /**
     * Puts a history keyword into the search box without triggering the text watcher, then searches.
     */
    private void searchFromHistory(final String keyword) {
        if (keyword != null) {
            StatsTracker.reportSearchSource("search_history");
            // With the watcher attached, setText would fire it, running performSearch a second
            // time and replacing the "search_history" source with "search_result".
            mSearchEdit.removeTextChangedListener(searchWatcher);
            mSearchEdit.setText(keyword);
            mSearchEdit.setSelection(keyword.length());
            performSearch();
            // Reattached after the search so later typing is watched again.
            mSearchEdit.addTextChangedListener(searchWatcher);
        }
    }
}
