/*
 * Runs a message search screen in which typed text, or a keyword picked from the history list, is
 * sent as a query to a SearchHistoryPresenter. The presenter calls back either to refill the
 * history list or to show a one-page ViewPager holding a LiveHomeSearchUserFragment, which is
 * handed the keyword. initViews builds the presenter first, then attaches the text watcher and
 * history listener, then the pager. The keyword field is shared state: showSearchKeyWord stores it
 * and showSearchHistory pushes it into the user page.
 */
package com.zentezo.zalnera.ui.search.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.presenter.home.SearchHistoryPresenter;
import com.zentezo.zalnera.component.AbstractComponent;
import com.zentezo.zalnera.component.home.LiveHomeSearchComponent;
import com.zentezo.zalnera.ui.base.AbstractZalneRaFragment;
import com.zentezo.zalnera.ui.home.fragments.LiveHomeSearchUserFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.StatsTracker;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.AddFriendsSearchHistoryView;

import java.util.List;

/**
 * 消息列表首页的搜索页面
 */
@NBSInstrumented
public class HomeMessageSearchFragment extends AbstractZalneRaFragment implements ViewPager.OnPageChangeListener, LiveHomeSearchComponent.IView
{
    public static HomeMessageSearchFragment newInstance()
    {
        return new HomeMessageSearchFragment();
    }

    @BindView(R.id.search_history_edittext)
    EditText mSearchEdit;

    @BindView(R.id.search_history_view)
    AddFriendsSearchHistoryView mSearchHistoryView;

    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.search_history_delete)
    IconFontTextView historyDeleteBtn;

    /**
     * True until the first history list arrives; keeps history keywords from being reported more
     * than once per fragment instance.
     */
    private boolean firstLoad = true;

    private TextWatcher searchTextWatcher;

    /**
     * Last keyword delivered by showSearchKeyWord; it is null until then, so the user page's
     * arguments and setKeyword calls can carry null.
     */
    private String keyword;

    private SearchHistoryPresenter presenter;

    private String fromSource;

    LiveHomeSearchUserFragment userFragment;

    @Override
    protected AbstractComponent.IPresenter createPresenter()
    {
        // The base class gets no presenter; the search presenter is built by hand in initViews.
        return null;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState)
    {
        // Created before the text watcher is attached, because performSearch dereferences
        // presenter on every text change.
        presenter = new SearchHistoryPresenter(this);
        presenter.fetchSearchHistoryData();

        searchTextWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Each edit is tagged as typed input before searching; onHistoryKeywordSelected
                // detaches this watcher so its own tag is not overwritten.
                StatsTracker.setSearchSource("search_result");
                performSearch();
            }
        };

        mSearchEdit.addTextChangedListener(searchTextWatcher);
        mSearchHistoryView.setOnSearchHistoryViewListener(new AddFriendsSearchHistoryView.OnSearchHistoryViewListener()
        {
            @Override
            public void onHistoryKeyWordClick(String keyword)
            {
                // Empty history entries are dropped here, so only non-empty keywords reach
                // onHistoryKeywordSelected.
                if (!TextUtils.isEmpty(keyword))
                {
                    onHistoryKeywordSelected(keyword);
                }
            }
        });

        initPages();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_message_home_search;
    }

    @OnClick(R.id.search_history_delete)
    public void onClearButtonClick()
    {
        // Clearing the text fires the watcher, so performSearch runs with empty input, hides this
        // button and reloads history.
        mSearchEdit.setText("");
    }

    @Override
    public void showSearchHistory(List<String> keywords)
    {
        mSearchHistoryView.setSearchHistory(keywords);
        // Pushes the current keyword into the user page each time history is shown; before any
        // search this is null.
        if (userFragment != null)
        {
            userFragment.setKeyword(keyword);
        }
        // Only the first delivery reports its keywords; an empty first list still clears the flag,
        // so later lists are never reported.
        if (firstLoad)
        {
            firstLoad = false;
            for (String keyword : keywords)
            {
                StatsTracker.reportHistoryKeyword(keyword);
            }
        }
    }

    @Override
    public void showSearchKeyWord(String keyword)
    {
        this.keyword = keyword;
        showResultView();
        // The adapter has one page, so index 0 is the user page; the search is forwarded only
        // while that page is current.
        if (userFragment != null && mViewPager.getCurrentItem() == 0)
        {
            userFragment.search(keyword);
        }

        if (presenter != null)
        {
            presenter.onSaveHistory(this.keyword);
        }
    }

    private void showResultView()
    {
        mSearchHistoryView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void initPages()
    {
        setupViewPager();
    }

    private void setupViewPager()
    {
        // The user page and its arguments are made once; later calls reuse the same instance and
        // do not refresh its arguments, and a null fromSource is sent as "search".
        if (userFragment == null)
        {
            userFragment = new LiveHomeSearchUserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            bundle.putString("fromSource", fromSource == null ? "search" : fromSource);
            bundle.putInt("adapter_type", 2);
            userFragment.setArguments(bundle);
        }

        final Fragment[] fragments = {userFragment};

        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager())
        {

            @Override
            public Fragment getItem(int position)
            {
                return fragments[position];
            }

            @Override
            public int getCount()
            {
                return fragments.length;
            }
        });
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    private void setDeleteButtonVisible(boolean visible)
    {
        if (historyDeleteBtn != null)
        {
            // INVISIBLE rather than GONE keeps the button's layout space reserved; the null check
            // covers calls after the view binding has cleared the field.
            historyDeleteBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void performSearch()
    {
        String keyword = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyword))
        {
            // Only literal space characters are removed, not tabs or other whitespace; text of
            // only spaces, such as "   ", passes the check above but becomes empty here, so the
            // button is hidden.
            keyword = keyword.replaceAll(" ", "");
            setDeleteButtonVisible(!TextUtils.isEmpty(keyword));
            // At least two characters are needed: "a b" becomes "ab" (length 2) and fetches
            // results, while " a " becomes "a" (length 1), cancels any pending result and reloads
            // history.
            if (keyword.length() > 1)
            {
                StatsTracker.reportSearchKeyword(keyword);
                presenter.fetchSearchResult(keyword);
            }
            else
            {
                presenter.cancelSearchResult();
                presenter.fetchSearchHistoryData();
            }
        }
        else
        {
            setDeleteButtonVisible(false);
            presenter.cancelSearchResult();
            presenter.fetchSearchHistoryData();
        }
    }

    private void onHistoryKeywordSelected(String keyword)
    {
        if (keyword != null)
        {
            StatsTracker.setSearchSource("search_history");
            // The watcher is removed so setText does not start a second search tagged
            // "search_result"; performSearch runs once directly, then the watcher is restored for
            // later typing.
            mSearchEdit.removeTextChangedListener(searchTextWatcher);
            mSearchEdit.setText(keyword);
            mSearchEdit.setSelection(keyword.length());
            performSearch();
            mSearchEdit.addTextChangedListener(searchTextWatcher);
        }
    }

    @Override
    public void onVisibleChanged(boolean visibled)
    {
        super.onVisibleChanged(visibled);
        if (visibled)
        {
            KeyboardUtils.hideSoftKeyboard((View) mSearchEdit);
        }
        else
        {
            KeyboardUtils.showSoftKeyboard(mSearchEdit, true);
        }
    }
}
