/*
 * Holds a search box, a history list and a pager with one user result page, a
 * LiveHomeSearchUserFragment. The keyboard search action or a tap on a history item runs
 * updateSearch. If the query has more than one character once spaces are removed, updateSearch
 * asks the presenter for results; otherwise it goes back to history. The presenter answers through
 * showSearchKeyWord, which shows the pager, passes the keyword to the user page and saves it to
 * history, or through showSearchHistory, which shows history and resets the user page. searchType
 * records whether the query was typed or picked from history and is passed on as the search
 * source.
 */
package com.zentezo.zalnera.search.ui.live.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.search.databinding.SearchFragmentLiveRomeSearchBinding;
import com.zentezo.zalnera.search.mvvm.component.LiveHomeSearchComponent;
import com.zentezo.zalnera.search.mvvm.viewmodel.LiveHomeSearchPresenter;
import com.zentezo.zalnera.search.ui.home.adapter.SearchHistoryItemProvider;
import com.zentezo.zalnera.search.ui.home.fragment.LiveHomeSearchUserFragment;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

import java.util.List;

import kotlin.Unit;

/**
 * 直播频道搜索
 */
public class LiveRomeSearchFragment extends BaseFragment implements LiveHomeSearchComponent.IView, ViewPager.OnPageChangeListener {

    private String keyword;

    /**
     * True until the first history list has been reported, so history exposure is sent once per
     * fragment instance.
     */
    private boolean historyPending = true;

    /**
     * Created once in setupPager; the presenter callbacks skip it while it is null.
     */
    LiveHomeSearchUserFragment userFragment;

    private LiveHomeSearchPresenter presenter;
    private String fromSource;

    //记录手动输入还是历史搜索入口
    private String searchType = "0";//0-手动入口，1-历史入口

    private SearchFragmentLiveRomeSearchBinding binding;

    private TextWatcher textWatcher;

    /**
     * Sets no arguments, so fromSource can only come through setFromSource.
     */
    public static LiveRomeSearchFragment newInstance() {
        MethodTracer.i(36123);
        LiveRomeSearchFragment searchFragment = new LiveRomeSearchFragment();
        MethodTracer.o(36123);
        return searchFragment;
    }

    @Override
    protected void onReadArguments(Bundle args) {
        MethodTracer.i(36124);
        super.onReadArguments(args);
        // Created here because setupContent and updateSearch call it without a null check.
        presenter = new LiveHomeSearchPresenter(this);
        MethodTracer.o(36124);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_live_rome_search;
    }

    @Override
    protected void setupContent() {
        MethodTracer.i(36125);
        // Loads history at start; the answer arrives in showSearchHistory.
        presenter.fetchSearchHistoryData();
        MethodTracer.o(36125);
    }

    @Override
    protected void initWidgets() {
        MethodTracer.i(36126);
        super.initWidgets();
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MethodTracer.i(36121);
                // Any edit while the watcher is attached marks the query as typed, with source
                // search_result and searchType "0"; applyKeyword detaches the watcher so its own
                // text change keeps the history values.
                SearchCobubEventUtils.setSource("search_result");
                searchType = "0";
                updateDeleteButton(s != null && !TextUtils.isEmpty(s.toString()));
                MethodTracer.o(36121);
            }
        };
        binding.searchLayout.getEditText().addTextChangedListener(textWatcher);
        binding.searchLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MethodTracer.i(36122);
                // Only the search action runs a query; returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    updateSearch();
                }
                MethodTracer.o(36122);
                return false;
            }
        });
        binding.searchHistoryView.setOnSearchHistoryClick(this::searchFromHistory);
        initContent();
        MethodTracer.o(36126);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(36127);
        // Set before the superclass call, because initWidgets and the view callbacks all use it
        // without a null check.
        binding = SearchFragmentLiveRomeSearchBinding.bind(view);
        super.onViewCreated(view, savedInstanceState);
        MethodTracer.o(36127);
    }

    /**
     * Returns Unit because the history view takes a Kotlin function, and empty keywords are
     * ignored. searchType is set to "1" before applyKeyword so the search it starts is tagged as
     * coming from history.
     */
    private Unit searchFromHistory(String keyword) {
        MethodTracer.i(36137);
        if (!TextUtils.isEmpty(keyword)) {
            searchType = "1";
            applyKeyword(keyword);
            SearchCobubEventUtils.reportSearchHistoryClick(keyword, "1");
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(36137);
        return unit;
    }

    @Override
    public void showDistribute(boolean isShow, int componentType, List titles, List ads) {
        //不展示分发组件
    }

    @Override
    public void showHotWords(SearchHistoryItemProvider.HistoryItemBean bean, MediaAdvItemModel ad) {
        //不展示热词 组件
    }

    @Override
    public void showSearchHistory(List<String> histories) {
        MethodTracer.i(36128);
        binding.searchHistoryView.setHistoryData(histories);
        binding.searchHistoryView.setVisibility(View.VISIBLE);
        binding.searchViewPager.setVisibility(View.GONE);
        // Resetting clears the user page's rows, tags and exposure history and sets its firstLoad,
        // so the next keyword is fetched and reported from scratch.
        if (userFragment != null) {
            userFragment.reset(keyword);
        }
        // 历史记录曝光只上报一次
        if (historyPending) {
            historyPending = false;
            StringBuilder historiesString = new StringBuilder();
            // Joins with commas and no trailing separator: ["a","b","c"] becomes "a,b,c", and an
            // empty list gives an empty string.
            for (int i = 0; i < histories.size(); i++) {
                if (i == histories.size() - 1) {
                    historiesString.append(histories.get(i));
                } else {
                    historiesString.append(histories.get(i)).append(",");
                }
            }
            SearchCobubEventUtils.reportSearchHistoryExposure(historiesString.toString());
        }
        MethodTracer.o(36128);
    }

    @Override
    public void showSearchKeyWord(String keyword) {
        MethodTracer.i(36129);
        this.keyword = keyword;
        showResultView();

        if (userFragment != null) {
            // The keyword goes to the user page only while it is the current pager item, and
            // searchType is passed as its source.
            if (binding.searchViewPager.getCurrentItem() == 0) {
                userFragment.search(keyword, searchType);
            }
        }

        if (presenter != null) {
            presenter.onSaveHistory(this.keyword);
        }
        MethodTracer.o(36129);
    }

    private void updateDeleteButton(boolean show) {
        MethodTracer.i(36133);
        // INVISIBLE keeps the button's space in the layout, so the search box does not shift when
        // it hides.
        binding.searchLayout.getDeleteBtn().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        MethodTracer.o(36133);
    }

    private void showResultView() {
        MethodTracer.i(36130);
        binding.searchHistoryView.setVisibility(View.GONE);
        binding.searchViewPager.setVisibility(View.VISIBLE);
        MethodTracer.o(36130);
    }

    private void updateSearch() {
        MethodTracer.i(36134);
        Editable e = binding.searchLayout.getEditText().getText();
        if (e == null || TextUtils.isEmpty(e.toString())) {
            updateDeleteButton(false);
            presenter.cancelSearchResult();
            presenter.fetchSearchHistoryData();
        } else {
            // Only space characters are removed. Example: "a b" becomes "ab", length 2, and is
            // searched. "a" leaves one character and "   " leaves none, so both fall back to
            // history, and for "   " the delete button is hidden.
            String queryKey = e.toString().replaceAll(" ", "");
            updateDeleteButton(!TextUtils.isEmpty(queryKey));
            if (queryKey.length() > 1) {
                SearchCobubEventUtils.setInputKeyword(queryKey);
                presenter.fetchSearchResult(queryKey);
            } else {
                presenter.cancelSearchResult();
                presenter.fetchSearchHistoryData();
            }
        }
        MethodTracer.o(36134);
    }

    private void applyKeyword(String text) {
        MethodTracer.i(36135);
        if (text == null) {
            MethodTracer.o(36135);
            return;
        }
        SearchCobubEventUtils.setSource("search_history");
        // The watcher is detached around setText so it does not reset source and searchType, and
        // put back after updateSearch so later typing is tracked again; setSelection puts the
        // cursor at the end of the text.
        binding.searchLayout.getEditText().removeTextChangedListener(textWatcher);
        binding.searchLayout.getEditText().setText(text);
        binding.searchLayout.getEditText().setSelection(text.length());
        updateSearch();
        binding.searchLayout.getEditText().addTextChangedListener(textWatcher);
        MethodTracer.o(36135);
    }

    private void initContent() {
        MethodTracer.i(36131);
        setupPager();
        MethodTracer.o(36131);
    }

    private void setupPager() {
        MethodTracer.i(36132);
        // The user page reads these in onReadArguments: adapter_type 2 selects its LiveRome
        // adapter, and fromSource falls back to "search" if setFromSource has not been called
        // first.
        if (userFragment == null) {
            userFragment = new LiveHomeSearchUserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            bundle.putString("fromSource", fromSource != null ? fromSource : "search");
            bundle.putInt("adapter_type", 2);
            userFragment.setArguments(bundle);
        }


        final Fragment[] fragments = {userFragment};

        binding.searchViewPager.setOffscreenPageLimit(1);

        // Position 0 always returns the same fragment instance, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the current page resumed.
        binding.searchViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

        });
        binding.searchViewPager.addOnPageChangeListener(this);
        binding.searchViewPager.setCurrentItem(0);
        MethodTracer.o(36132);
    }

    /**
     * Read only when setupPager builds the user page, so it must be called before then to take
     * effect.
     */
    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    @Override
    protected void onVisibilityChanged(boolean isShow) {
        MethodTracer.i(36136);
        super.onVisibilityChanged(isShow);
        // The keyboard follows visibility: it opens on the search box when the fragment is shown
        // and is dismissed when it is hidden.
        if (isShow) {
            SoftKeyboardUtil.showSoftKeyboard(binding.searchLayout.getEditText());
        } else {
            SoftKeyboardUtil.dismissSoftKeyboard(binding.searchLayout.getEditText(), true);
        }
        MethodTracer.o(36136);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
