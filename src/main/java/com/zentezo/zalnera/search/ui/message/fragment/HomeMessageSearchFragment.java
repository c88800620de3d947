/*
 * Search screen with an edit box, a search-history panel and a one-page ViewPager that holds a
 * LiveHomeSearchUserFragment for results. onReadArguments builds the LiveHomeSearchPresenter,
 * initView looks up the widgets, initWidgets wires listeners and builds the pager, and
 * setupContent asks the presenter for history; the later steps use what the earlier ones created.
 * The presenter answers through the IView callbacks. showSearchHistory fills the history panel,
 * while showSearchKeyWord hides that panel, shows the pager and forwards the keyword to the
 * results page. searchType and the analytics source go with each search to tell typed queries
 * apart from history taps.
 */
package com.zentezo.zalnera.search.ui.message.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.search.mvvm.component.LiveHomeSearchComponent;
import com.zentezo.zalnera.search.mvvm.viewmodel.LiveHomeSearchPresenter;
import com.zentezo.zalnera.search.ui.home.adapter.SearchHistoryItemProvider;
import com.zentezo.zalnera.search.ui.home.fragment.LiveHomeSearchUserFragment;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.zalnera.common.widget.CommonSearchEditTextView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.commonbusiness.base.views.AddFriendsSearchHistoryView;

import java.util.List;

public class HomeMessageSearchFragment extends BaseFragment implements LiveHomeSearchComponent.IView,
        ViewPager.OnPageChangeListener {

    EditText searchEditText;
    PPIconFontTextView deleteButton;
    ViewPager viewPager;
    AddFriendsSearchHistoryView searchHistoryView;

    /**
     * Created once in setupViewPager and then reused; it receives every search and every reset.
     */
    LiveHomeSearchUserFragment userFragment;
    /**
     * Kept in a field so applyHistoryKeyword can detach it while setting text from code.
     */
    private TextWatcher textWatcher;

    /**
     * No method of this class assigns it, so setupViewPager falls back to "search".
     */
    private String fromSource;
    /**
     * Makes the history exposure event fire only on this instance's first showSearchHistory call.
     */
    private boolean historyShown = true;

    public static HomeMessageSearchFragment newInstance() {
        MethodTracer.i(36151);
        HomeMessageSearchFragment fragment = new HomeMessageSearchFragment();
        MethodTracer.o(36151);
        return fragment;
    }

    private LiveHomeSearchPresenter presenter;
    /**
     * Last keyword reported by the presenter. It is null until the first showSearchKeyWord, and it
     * is passed to userFragment when history refreshes.
     */
    private String keyword;
    /**
     * "0" for typed searches and "1" for history taps; passed on to userFragment.search.
     */
    private String searchType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_message_home_search;
    }


    @Override
    protected void setupContent() {
        MethodTracer.i(36153);
        //历史搜索
        presenter.fetchSearchHistoryData();
        MethodTracer.o(36153);
    }

    @Override
    protected void initWidgets() {
        MethodTracer.i(36154);
        super.initWidgets();
        searchEditText.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MethodTracer.i(36147);
                // Any edit, including clearing, marks the next search as typed, with source
                // "search_result" and searchType "0". applyHistoryKeyword avoids this by detaching
                // the watcher.
                SearchCobubEventUtils.setSource("search_result");
                searchType = "0";
                setDeleteButtonVisible(s != null && !TextUtils.isEmpty(s.toString()));
                MethodTracer.o(36147);
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MethodTracer.i(36148);
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                MethodTracer.o(36148);
                return false;
            }
        });

        searchHistoryView.setOnSearchHistoryViewListener(new AddFriendsSearchHistoryView.OnSearchHistoryViewListener() {
            @Override
            public void onHistoryKeyWordClick(String keyword,int position) {
                MethodTracer.i(36149);
                if (!TextUtils.isEmpty(keyword)) {
                    // Set before applyHistoryKeyword so it is already in place when that search is
                    // reported back through showSearchKeyWord; the watcher is detached during the
                    // call and cannot reset it.
                    searchType = "1";
                    applyHistoryKeyword(keyword);
                    SoftKeyboardUtil.hideSoftKeyboardForActivity(getActivity(), true);
                    // 增加历史搜索点击埋点
                    SearchCobubEventUtils.reportSearchHistoryClick(keyword, "1");
                }
                MethodTracer.o(36149);
            }
        });
        initPages();
        MethodTracer.o(36154);
    }

    private void initPages() {
        MethodTracer.i(36159);
        setupViewPager();
        MethodTracer.o(36159);
    }

    private void setupViewPager() {
        MethodTracer.i(36160);
        if (userFragment == null) {
            userFragment = new LiveHomeSearchUserFragment();
            Bundle arg = new Bundle();
            // This is the field's value at setup time, which is null unless a keyword has already
            // been reported.
            arg.putString("keyword", keyword);
            arg.putString("fromSource", fromSource == null ? "search" : fromSource);
            arg.putInt("adapter_type", 2);
            userFragment.setArguments(arg);
        }

        // getCount is 1, so the adapter only ever asks getItem for position 0.
        final Fragment[] fragments = new Fragment[]{userFragment};
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Page events go to the empty callbacks below.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        MethodTracer.o(36160);
    }

    @Override
    protected void initView(View view) {
        MethodTracer.i(36165);
        searchHistoryView = view.findViewById(R.id.search_history_view);
        CommonSearchEditTextView editTextView = view.findViewById(R.id.search_edit_layout);
        searchEditText = editTextView.getEditText();
        deleteButton = editTextView.getDeleteBtn();
        viewPager = view.findViewById(R.id.search_viewpager);

        // Tapping the delete button inside the field clears the text through clearSearch.
        deleteButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(36150);
                clearSearch();
                MethodTracer.o(36150);
            }
        });
        MethodTracer.o(36165);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        MethodTracer.i(36164);
        super.onVisibilityChanged(isVisibleToUser);
        // The keyboard follows visibility: it opens on the edit box when the fragment is shown and
        // is dismissed when it is hidden.
        if (isVisibleToUser) {
            SoftKeyboardUtil.showSoftKeyboard(searchEditText);
        } else {
            SoftKeyboardUtil.dismissSoftKeyboard(searchEditText,true);
        }
        MethodTracer.o(36164);
    }

    @Override
    protected void onReadArguments(Bundle args) {
        MethodTracer.i(36152);
        super.onReadArguments(args);
        // The presenter exists only from this point on; setupContent and doSearch use it without a
        // null check.
        presenter = new LiveHomeSearchPresenter(this);
        MethodTracer.o(36152);
    }

    public void clearSearch() {
        MethodTracer.i(36155);
        // setText("") fires the text watcher, which hides the delete button and resets searchType
        // to "0".
        searchEditText.setText("");
        SoftKeyboardUtil.toggleSoftKeyboard(searchEditText);
        MethodTracer.o(36155);
    }


    @Override
    public void showDistribute(boolean isRequestDistributeSuccess, int result, List distributeInfoList, List recommendAdvData) {
    }

    @Override
    public void showSearchHistory(List<String> mHistoryList) {
        MethodTracer.i(36156);
        // A history update also resets the results page with the current keyword.
        searchHistoryView.setHistory(mHistoryList,true,true);
        if (userFragment != null) {
            userFragment.reset(keyword);
        }
        if (historyShown) {
            historyShown = false;
            // 添加搜索历史曝光事件
            //组装历史搜索词的关键词
            StringBuilder keyword = new StringBuilder();
            // Joins the history with commas and no trailing comma: ["cat","dog","fox"] gives
            // "cat,dog,fox", and an empty list gives "".
            for (int i = 0; i < mHistoryList.size(); i++) {
                if (i == (mHistoryList.size() - 1)) {
                    keyword.append(mHistoryList.get(i));
                } else {
                    keyword.append(mHistoryList.get(i)).append(",");
                }
            }
            SearchCobubEventUtils.reportSearchHistoryExposure(keyword.toString());
        }
        MethodTracer.o(36156);
    }

    @Override
    public void showSearchKeyWord(String keyword) {
        MethodTracer.i(36157);
        this.keyword = keyword;
        showSearchResults();

        // Page 0 is the only page, so this passes whenever userFragment is set.
        if (userFragment != null && viewPager.getCurrentItem() == 0) {
            userFragment.search(keyword, searchType);
        }

        if (presenter != null) {
            // Saves the keyword to history only after the results page has been asked to search
            // it.
            presenter.onSaveHistory(this.keyword);
        }
        MethodTracer.o(36157);
    }

    private void doSearch() {
        MethodTracer.i(36162);
        String keyword = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            // Only plain spaces are removed. So "a b" becomes "ab" (length 2, searched) and " a "
            // becomes "a" (length 1, not searched). Input of only spaces, such as "   ", becomes
            // "" and hides the delete button.
            keyword = keyword.replaceAll(" ", "");
            setDeleteButtonVisible(!TextUtils.isEmpty(keyword));
            // A one-character keyword is not searched. As with empty input, pending results are
            // cancelled and history is reloaded.
            if (keyword.length() > 1) {
                SearchCobubEventUtils.setInputKeyword(keyword);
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
        MethodTracer.o(36162);
    }

    private void applyHistoryKeyword(String keyword) {
        MethodTracer.i(36163);
        if (keyword == null) {
            MethodTracer.o(36163);
            return;
        }
        SearchCobubEventUtils.setSource("search_history");
        // The watcher is detached around setText so that filling in the history keyword doesn't
        // switch the source back to "search_result" or searchType back to "0". doSearch runs
        // before the watcher is attached again.
        searchEditText.removeTextChangedListener(textWatcher);
        searchEditText.setText(keyword);
        // Places the cursor after the inserted keyword.
        searchEditText.setSelection(keyword.length());
        doSearch();
        searchEditText.addTextChangedListener(textWatcher);
        MethodTracer.o(36163);
    }

    private void showSearchResults() {
        MethodTracer.i(36158);
        // The results pager replaces the history panel.
        searchHistoryView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        MethodTracer.o(36158);
    }

    @Override
    public void showHotWords(SearchHistoryItemProvider.HistoryItemBean userHotWord, MediaAdvItemModel mediaAdvItemModel) {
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

    /**
     * 是否显示搜索内容的删除按钮
     *
     * @param visible
     */
    private void setDeleteButtonVisible(boolean visible) {
        MethodTracer.i(36161);
        if (deleteButton != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout. The null check
            // covers calls made before initView.
            deleteButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        MethodTracer.o(36161);
    }
}
