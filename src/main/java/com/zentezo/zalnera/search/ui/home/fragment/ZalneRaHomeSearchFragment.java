/*
 * Runs a search page with a text box, a history list and a result area that is inflated only when
 * first needed. The history list holds local history, hot words, an ad banner and recommended
 * anchors and rooms. The presenter is created in onReadArguments and fetches data. It answers
 * through the IView methods showSearchHistory, showHotWords, showDistribute and showSearchKeyWord,
 * which add or update rows, or switch to the result area and pass the keyword to the two tab
 * fragments. A typed or tapped keyword goes through jumpSearch() into presenter.fetchSearchResult;
 * a blank or too-short one goes back to history. The source field and the SearchCobubEventUtils
 * source are shared state: the text watcher and history taps set them, and they are read when a
 * search reaches the child fragments. onReadArguments and initView must run before initWidgets,
 * which reads presenter, tabTitles and searchEditText.
 */
package com.zentezo.zalnera.search.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.bean.SearchAnchorRecommendWrapper;
import com.zentezo.zalnera.search.bean.SearchRoomRecommendWrapper;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.search.mvvm.component.LiveHomeSearchComponent;
import com.zentezo.zalnera.search.mvvm.viewmodel.LiveHomeSearchPresenter;
import com.zentezo.zalnera.search.ui.home.adapter.SearchAnchorRecommendProvider;
import com.zentezo.zalnera.search.ui.home.adapter.SearchHistoryItemProvider;
import com.zentezo.zalnera.search.ui.home.adapter.SearchRoomRecommendProvider;
import com.zentezo.zalnera.search.util.SearchBuriedReportUtil;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.zalnera.common.widget.item.providers.PPBannerProvider;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.view.ColorFlipPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator;
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the presenter's view and as the page-change listener of the result ViewPager;
 * initPager registers it as that listener.
 */
public class ZalneRaHomeSearchFragment extends BaseFragment implements LiveHomeSearchComponent.IView, ViewPager.OnPageChangeListener {

    /**
     * Created in onReadArguments with this fragment as its view, and null before then.
     */
    private LiveHomeSearchPresenter presenter;
    EditText searchEditText;
    IconFontTextView clearButton;
    RecyclerView historyRecyclerView;
    /**
     * Null until the first showResultLayout inflates resultViewStub; that null check keeps the
     * stub from being inflated a second time, which a ViewStub does not allow once it has replaced
     * itself.
     */
    View resultView;
    ViewStub resultViewStub;
    /**
     * bannerRecyclerView, magicIndicator and viewPager are found only after the result area is
     * inflated, so the page listener methods check magicIndicator for null.
     */
    private RecyclerView bannerRecyclerView;

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Holds two titles, live room first and user second, filled in onReadArguments. Index n must
     * match page n of the fragments array built in initPager, because onPageSelected and the title
     * click handlers map positions through it.
     */
    private String[] tabTitles;
    LiveHomeSearchLiveFragment liveFragment;
    LiveHomeSearchUserFragment userFragment;
    private TextWatcher textWatcher;
    private LzMultipleItemAdapter historyAdapter;
    private LzMultipleItemAdapter bannerAdapter;
    /**
     * The history row object stays in historyAdapter once added; keeping it here lets
     * showSearchHistory update it in place and find it with indexOf instead of adding a second
     * row.
     */
    private SearchHistoryItemProvider.HistoryItemBean historyBean;
    /**
     * The latest hot-word bean, used by onHistoryItemClick to look up tapped words and by
     * reportHistoryExposure.
     */
    private SearchHistoryItemProvider.HistoryItemBean hotWordsBean;
    private SearchAnchorRecommendWrapper anchorRecommendWrapper;
    private SearchRoomRecommendWrapper roomRecommendWrapper;
    /**
     * Passed to the tab that runs the search in showSearchKeyWord; when it delivers an ad model,
     * the result banner list is cleared and refilled with just that item. It relies on
     * bannerAdapter, which initResultBanner sets during showResultLayout before any search is
     * handed out.
     */
    Function1 mediaAdvCallback = new Function1() {

        @Override
        public Object invoke(Object o) {
            MethodTracer.i(36082);
            // The untyped Function1 entry point casts its argument and delegates to the typed
            // overload below.
            Unit unit = invoke((MediaAdvItemModel) o);
            MethodTracer.o(36082);
            return unit;
        }

        public Unit invoke(MediaAdvItemModel mediaAdvItemModel) {
            MethodTracer.i(36081);
            bannerAdapter.getData().clear();
            bannerAdapter.addData(mediaAdvItemModel);
            MethodTracer.o(36081);
            return null;
        }
    };
    /**
     * Set in showHotWords; postHistoryExposureReport does nothing until then, so no exposure
     * report is sent before the hot-word response has arrived.
     */
    private boolean hotWordsLoaded = false;
    /**
     * "0" marks typed input and "1" a tap on a local history entry. initPager copies it into the
     * child fragments' arguments, and showSearchKeyWord passes it with each search.
     */
    private String source = "0";
    /**
     * Last keyword given to showSearchKeyWord; it is set there before showResultLayout because
     * initPager reads it into the child fragments' arguments.
     */
    private String keyword;


    /**
     * The first call appends a wrapper row at the end of historyAdapter. Later calls replace the
     * wrapper's list and redraw only its row, so repeated calls never add a second anchor row. If
     * the wrapper is no longer in the adapter, indexOf returns -1 and nothing is redrawn.
     */
    private void addAnchorRecommend(List anchorList) {
        MethodTracer.i(36103);
        if (anchorRecommendWrapper == null) {
            anchorRecommendWrapper = new SearchAnchorRecommendWrapper(anchorList);
            historyAdapter.addData(anchorRecommendWrapper);
        } else {
            anchorRecommendWrapper.setAnchorDatas(anchorList);
            int index = historyAdapter.getData().indexOf(anchorRecommendWrapper);
            if (index >= 0) {
                historyAdapter.notifyItemChanged(index);
            }
        }
        MethodTracer.o(36103);
    }

    /**
     * Uses the same create once, then update in place pattern as addAnchorRecommend, for the room
     * recommendation row.
     */
    private void addRoomRecommend(List roomList) {
        MethodTracer.i(36102);
        if (roomRecommendWrapper == null) {
            roomRecommendWrapper = new SearchRoomRecommendWrapper(roomList);
            historyAdapter.addData(roomRecommendWrapper);
        } else {
            roomRecommendWrapper.setRoomDatas(roomList);
            int index = historyAdapter.getData().indexOf(roomRecommendWrapper);
            if (index >= 0) {
                historyAdapter.notifyItemChanged(index);
            }
        }
        MethodTracer.o(36102);
    }

    /**
     * The first call inflates the stub, finds the tab strip, pager and banner list, and then sets
     * them up; the three init calls need those views. Every call then hides the history list and
     * shows the result area, which is the reverse of what showSearchHistory does.
     */
    private void showResultLayout() {
        MethodTracer.i(36106);
        if (resultView == null) {
            resultView = resultViewStub.inflate();
            bannerRecyclerView = resultView.findViewById(R.id.search_result_banner_rv);
            magicIndicator = resultView.findViewById(R.id.search_magicIndicator);
            viewPager = resultView.findViewById(R.id.search_viewpager);
            initTab();
            initPager();
            initResultBanner();
        }
        historyRecyclerView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        MethodTracer.o(36106);
    }

    /**
     * Takes no arguments; the tab titles and presenter are set up in onReadArguments.
     */
    public static ZalneRaHomeSearchFragment newInstance() {
        MethodTracer.i(36090);
        ZalneRaHomeSearchFragment zalneRaHomeSearchFragment = new ZalneRaHomeSearchFragment();
        MethodTracer.o(36090);
        return zalneRaHomeSearchFragment;
    }

    /**
     * Type 1 is a tap on a local history entry. Any other type is treated as a hot-word tap and
     * looked up by its text in hotWordsBean.
     */
    private void onHistoryItemClick(String searchValue, int type) {
        MethodTracer.i(36105);
        if (type == 1) {
            if (!TextUtils.isEmpty(searchValue)) {
                // Set to "1" before jumpSearch(String), which keeps this value across its setText
                // so that showSearchKeyWord passes "1" to the tab fragments.
                source = "1";
                jumpSearch(searchValue);
                //埋点
                SearchCobubEventUtils.reportSearchHistoryClick("1", searchValue);
                SoftKeyboardUtil.hideSoftKeyboardForActivity(getActivity(), true);
            }
        } else {
            // A hot-word tap that arrives before showHotWords has stored a bean is ignored.
            if (hotWordsBean == null) {
                MethodTracer.o(36105);
                return;
            }
            List<SearchHistoryItemProvider.HistoryItemBean.HotWord> hotWordList = hotWordsBean.getHotWords();
            if (EmptyUtils.isNotEmpty(hotWordList)) {
                for (SearchHistoryItemProvider.HistoryItemBean.HotWord hotWordBean : hotWordList) {
                    // Only the first hot word whose text equals searchValue is handled, and the
                    // break ends the scan. Hot words whose type is neither 1 nor 3 get only the
                    // click report.
                    if (searchValue.equals(hotWordBean.getWord())) {
                        //埋点
                        SearchCobubEventUtils.reportSearchHistoryClick("2", searchValue);
                        //点击直接搜索该词
                        if (hotWordBean.getType() == 1) {
                            // Unlike the history branch, source is not set here, so the search
                            // keeps whatever value source already had.
                            jumpSearch(searchValue);
                            SoftKeyboardUtil.hideSoftKeyboardForActivity(getActivity(), true);
                        }
                        //点击执行词条对应的 action
                        else if (hotWordBean.getType() == 3 && EmptyUtils.isNotEmpty(hotWordBean.getAction())) {
                            try {
                                // The action string must be a JSON object. A parse failure is
                                // logged and the tap then does nothing further.
                                Action action = Action.parseJson(new JSONObject(hotWordBean.getAction()), null);
                                ModuleServiceUtil.HostService.actionService.action(action, getActivity(), "");
                            } catch (JSONException e) {
                                Logz.e(e);
                            }
                        }
                        break;
                    }
                }
            }
        }
        MethodTracer.o(36105);
    }

    private void initHistoryList() {
        MethodTracer.i(36104);
        // 16dp in pixels, used for three of the four banner padding values; the remaining one is
        // zero.
        final int padding = ViewUtils.dpToPx(getActivity(), 16.0F);
        PPBannerProvider ppBannerProvider = new PPBannerProvider(
                PPBannerProvider.BannerConfig.Companion.get(padding,
                        padding, 0, padding).setPageKey("search_home")
        );

        // The adapter gets one provider each for history and hot-word rows, banners, and anchor
        // and room recommendations. SearchHistoryItemProvider reports taps back through
        // onHistoryItemClick with the tapped text and a type.
        historyAdapter = new LzMultipleItemAdapter<>(historyRecyclerView,
                new SearchHistoryItemProvider(this::onHistoryItemClick),
                ppBannerProvider,
                new SearchAnchorRecommendProvider(),
                new SearchRoomRecommendProvider());
        //创建的布局管理对象（这里是LinearLayoutManager）
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A vertical LinearLayoutManager, so rows appear in the order they were added to
        // historyAdapter.
        historyRecyclerView.setLayoutManager(layoutManager);
        //适配器
        historyRecyclerView.setAdapter(historyAdapter);
        //禁用 item 动画
        historyRecyclerView.setItemAnimator(null);
        // Bottom spacing depends on the row's bean: 20dp after a history or hot-word row with
        // items, 12dp after one with none, 32dp after either recommendation row. Other rows, such
        // as the banner, keep the zero offsets left by super.
        historyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                MethodTracer.i(36084);
                super.getItemOffsets(outRect, view, parent, state);
                //设置 item 间距
                try {
                    // getChildAdapterPosition returns -1 for a view that is no longer bound to the
                    // adapter. data.get then throws, and the catch below logs the exception and
                    // leaves the offsets at zero.
                    int pos = parent.getChildAdapterPosition(view);
                    List<ItemBean> data = historyAdapter.getData();
                    if (!data.isEmpty()) {
                        ItemBean itemBean = data.get(pos);
                        if (itemBean instanceof SearchHistoryItemProvider.HistoryItemBean) {
                            List<String> datas = ((SearchHistoryItemProvider.HistoryItemBean) itemBean).getItems();
                            if (!datas.isEmpty()) {
                                outRect.bottom = ViewUtils.dpToPx(20.0F);
                            } else {
                                outRect.bottom = ViewUtils.dpToPx(12.0F);
                            }
                        } else if (itemBean instanceof SearchAnchorRecommendWrapper) {
                            outRect.bottom = ViewUtils.dpToPx(32.0F);
                        } else if (itemBean instanceof SearchRoomRecommendWrapper) {
                            outRect.bottom = ViewUtils.dpToPx(32.0F);
                        }
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }
                MethodTracer.o(36084);
            }
        });

        MethodTracer.o(36104);
    }

    /**
     * Builds the tab strip from tabTitles. A title tap only changes viewPager's page, and the
     * indicator follows through this fragment's page listener methods.
     */
    private void initTab() {
        MethodTracer.i(36109);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabTitles when it is called, so the count always matches the two titles
                // from onReadArguments.
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MethodTracer.i(36085);
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                //正常状态以及选中状态颜色
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_3dbeff));
                simplePagerTitleView.setmNormalTextSize(18.0F);
                simplePagerTitleView.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 4.0F));
                // index is captured per title, so tapping title n selects page n; this is why
                // tabTitles must follow the fragment order used in initPager.
                simplePagerTitleView.setOnClickListener(view -> {
                    CobraClickReport.startTrace(view);
                    viewPager.setCurrentItem(index);
                    CobraClickReport.reportSafely(0);
                });
                MethodTracer.o(36085);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MethodTracer.i(36086);
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                //高度
                linePagerIndicator.setLineHeight(ViewUtils.dpToPx(context, 4.0F));
                //指示器底纹宽度
                linePagerIndicator.setLineWidth(ViewUtils.dpToPx(context, 6.0F));
                //指示器指示控件底部的圆角
                linePagerIndicator.setRoundRadius(ViewUtils.dpToPx(context, 3.0F));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //指示器底纹颜色
                linePagerIndicator.setColors(getResources().getColor(com.dorvinia.cylavik.common.R.color.color_3dbeff));
                MethodTracer.o(36086);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        MethodTracer.o(36109);
    }

    /**
     * Uses a single banner provider with page key "search_result" rather than the history list's
     * "search_home". The list starts empty and is filled only through mediaAdvCallback.
     */
    private void initResultBanner() {
        MethodTracer.i(36107);
        int padding = ViewUtils.dpToPx(getActivity(), 16.0F);
        PPBannerProvider ppBannerProvider = new PPBannerProvider(
                PPBannerProvider.BannerConfig.Companion.get(padding,
                        padding, 0, padding).setPageKey("search_result"));
        bannerAdapter = new LzMultipleItemAdapter<>(bannerRecyclerView,
                ppBannerProvider);
        //创建的布局管理对象（这里是LinearLayoutManager）
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        bannerRecyclerView.setLayoutManager(layoutManager);
        //适配器
        bannerRecyclerView.setAdapter(bannerAdapter);
        MethodTracer.o(36107);
    }

    /**
     * The child fragments are created only when absent, so their arguments hold the keyword and
     * source of the first result. Later keywords reach them through searchWithCallback,
     * resetSearch and reset in showSearchKeyWord.
     */
    private void initPager() {
        MethodTracer.i(36108);
        if (liveFragment == null) {
            liveFragment = new LiveHomeSearchLiveFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            bundle.putString("source", source);
            liveFragment.setArguments(bundle);
        }
        if (userFragment == null) {
            userFragment = new LiveHomeSearchUserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            bundle.putString("source", source);
            userFragment.setArguments(bundle);
        }
        // The array order makes page 0 the live fragment and page 1 the user fragment. This
        // matches tabTitles and the getCurrentItem() == 0 test in showSearchKeyWord.
        final Fragment[] mFragments = {liveFragment, userFragment};
        // With two pages and a limit of 1, the pager keeps both child fragments created;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the one on screen.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        // Added once, because initPager runs only during the first inflation in showResultLayout.
        viewPager.addOnPageChangeListener(this);
        MethodTracer.o(36108);
    }

    /**
     * Handles the keyboard's search action and the Enter key. Returning true consumes the event;
     * any other action returns false so the EditText handles it as usual.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MethodTracer.i(36120);
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
            jumpSearch();
            //搜索完关闭输入法
            hideSoftKeyboard();
            MethodTracer.o(36120);
            return true;
        } else {
            MethodTracer.o(36120);
            return false;
        }
    }

    /**
     * Joins each list with commas and no trailing comma, so history [a, b, c] gives "a,b,c". A
     * missing or empty list is sent as an empty string. Hot words come from
     * hotWordsBean.getItems(), not from getHotWords().
     */
    private void reportHistoryExposure() {
        MethodTracer.i(36119);
        //拼接本地历史记录和热词后上报
        List<String> historyList = null;
        if (historyBean != null) {
            historyList = historyBean.getItems();
        }
        String localHistoryKeyword = "";
        if (historyList != null && EmptyUtils.isNotEmpty(historyList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                if (i == (historyList.size() - 1)) {
                    stringBuilder.append(historyList.get(i));
                } else {
                    stringBuilder.append(historyList.get(i));
                    stringBuilder.append(",");
                }
            }
            localHistoryKeyword = stringBuilder.toString();
        }
        String hotWordsKeyword = "";
        if (hotWordsBean != null) {
            List<String> hotWordsList = hotWordsBean.getItems();
            if (EmptyUtils.isNotEmpty(hotWordsList)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < hotWordsList.size(); i++) {
                    if (i == (hotWordsList.size() - 1)) {
                        stringBuilder.append(hotWordsList.get(i));
                    } else {
                        stringBuilder.append(hotWordsList.get(i));
                        stringBuilder.append(",");
                    }
                }
                hotWordsKeyword = stringBuilder.toString();
            }
        }
        SearchCobubEventUtils.reportSearchHistoryExposureDetail(localHistoryKeyword, hotWordsKeyword);
        MethodTracer.o(36119);
    }

    /**
     * INVISIBLE keeps the button's space in the layout while it is hidden.
     */
    private void setClearButtonVisible(boolean show) {
        MethodTracer.i(36113);
        if (clearButton != null) {
            clearButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        MethodTracer.o(36113);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Forwards to the indicator only after the result area has been inflated and
        // magicIndicator is set.
        MethodTracer.i(36112);
        if (magicIndicator != null) {
            magicIndicator.onPageScrollStateChanged(state);
        }
        MethodTracer.o(36112);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        MethodTracer.i(36110);
        if (magicIndicator != null) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        MethodTracer.o(36110);
    }

    @Override
    public void onPageSelected(int position) {
        MethodTracer.i(36111);
        //单独上报
        if ((position >= 0) && (position < tabTitles.length)) {
            SearchCobubEventUtils.setTab(tabTitles[position]);
        }
        //埋点
        SearchCobubEventUtils.setSource("search_tab");
        if (magicIndicator != null) {
            magicIndicator.onPageSelected(position);
        }
        MethodTracer.o(36111);
    }

    /**
     * 真正的搜索方法
     */
    private void jumpSearch() {
        // Removes only spaces before checking the length, so "a b" becomes "ab" and is searched,
        // while " a " becomes "a", too short at one character. A blank or too-short keyword
        // cancels any running search and fetches history again, which brings back the history list
        // through showSearchHistory. A search result is not shown here; it arrives later as
        // showSearchKeyWord.
        MethodTracer.i(36114);
        String keyword = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            String realKey = keyword.replaceAll(" ", "");
            if (realKey.length() > 1) {
                SearchCobubEventUtils.setInputKeyword(realKey);
                presenter.fetchSearchResult(realKey);
            } else {
                presenter.cancelSearchResult();
                presenter.fetchSearchHistoryData();
            }
        } else {
            presenter.cancelSearchResult();
            presenter.fetchSearchHistoryData();
        }
        MethodTracer.o(36114);
    }

    /**
     * Called from showHotWords, and from showSearchHistory when it hides the result area; the
     * report itself runs through MyTaskExecutor.
     */
    private void postHistoryExposureReport() {
        MethodTracer.i(36117);
        if (!hotWordsLoaded) {
            MethodTracer.o(36117);
            return;
        }
        MyTaskExecutor.Companion.execute(() -> reportHistoryExposure());
        MethodTracer.o(36117);
    }

    /**
     * Puts the keyword into the text box, moves the cursor to its end, and then runs the same
     * search path as typed input; a null keyword is ignored.
     */
    private void jumpSearch(String keyword) {
        MethodTracer.i(36116);
        if (keyword == null) {
            MethodTracer.o(36116);
            return;
        }
        String historySource = source;
        // setText fires afterTextChanged synchronously, which resets source to "0" for keywords
        // under 100 characters, so the history source is set again after it.
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
        source = historySource;
        //搜索历史记录来源
        SearchCobubEventUtils.setSource("search_history");
        jumpSearch();
        MethodTracer.o(36116);
    }

    /**
     * Finishes the host activity; once the fragment is detached and getActivity() returns null,
     * this does nothing.
     */
    public void exitSearch() {
        MethodTracer.i(36094);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        MethodTracer.o(36094);
    }

    /**
     * Clearing the text fires the watcher, which hides the clear button and resets source. A
     * search runs only while results are visible; the empty text then makes jumpSearch fetch
     * history, which switches back to the history list.
     */
    public void clearInput() {
        MethodTracer.i(36095);
        searchEditText.setText("");
        if (resultView != null && resultView.getVisibility() == View.VISIBLE) {
            jumpSearch();
        }
        SoftKeyboardUtil.toggleSoftKeyboard(searchEditText);
        MethodTracer.o(36095);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity_live_home_search;
    }

    @Override
    protected void setupContent() {
        // The history response comes back as showSearchHistory, which then asks for
        // recommendations through searchDistribute.
        MethodTracer.i(36093);
        presenter.fetchSearchHistoryData();
        MethodTracer.o(36093);
    }

    @Override
    protected void initWidgets() {
        MethodTracer.i(36092);
        // Reads searchEditText, found in initView, and presenter and tabTitles, set in
        // onReadArguments.
        super.initWidgets();
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                MethodTracer.i(36083);
                if (searchEditText != null) {
                    String keyword = searchEditText.getText().toString();
                    // The clear button shows for any non-empty text, including text of 100
                    // characters or more.
                    setClearButtonVisible(!TextUtils.isEmpty(keyword));
                    if (keyword.length() >= 100) {
                        MethodTracer.o(36083);
                        return;
                    }
                }
                // Any edit under 100 characters marks the next search as typed input.
                // jumpSearch(String) sets its history source again after setText.
                SearchCobubEventUtils.setSource("search_result");
                source = "0";
                MethodTracer.o(36083);
            }
        };
        //监听搜索框变化
        searchEditText.addTextChangedListener(textWatcher);
        //软键盘搜索动作
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        // The response arrives in showHotWords, which sets hotWordsLoaded and allows the exposure
        // report.
        presenter.fetchSearchHotWords();
        // Records the first title, live room, as the current tab before any result view exists,
        // which matches page 0 of the pager.
        SearchCobubEventUtils.setTab(tabTitles[0]);
        SoftKeyboardUtil.toggleSoftKeyboard(searchEditText);
        MethodTracer.o(36092);
    }

    @Override
    protected void initView(View rootView) {
        // Finds the views and builds the history list. historyAdapter must exist before any
        // presenter callback adds rows to it.
        MethodTracer.i(36118);
        if (rootView != null) {
            //状态栏沉浸
            RelativeLayout layout = rootView.findViewById(R.id.ll_live_home_search_edit_layout);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // The top margin is set to the status bar height so the search bar sits below it; this
            // applies only when the parent gives margin layout params.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = ViewUtils.getStatusBarHeight(getContext());
            }
            searchEditText = rootView.findViewById(R.id.search_history_edittext);
            resultViewStub = rootView.findViewById(R.id.viewstub_search_layout);
            clearButton = rootView.findViewById(R.id.search_history_delete);
            historyRecyclerView = rootView.findViewById(R.id.search_history_rv);
            View tvCancel = rootView.findViewById(R.id.tv_live_search_cancel_button);
            tvCancel.setOnClickListener(new OnLizhiClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    MethodTracer.i(36088);
                    exitSearch();
                    MethodTracer.o(36088);
                }
            });
            clearButton.setOnClickListener(new OnLizhiClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    MethodTracer.i(36089);
                    clearInput();
                    MethodTracer.o(36089);
                }
            });
            initHistoryList();
        }
        MethodTracer.o(36118);
    }

    /**
     * 关闭输入法
     */
    private void hideSoftKeyboard() {
        MethodTracer.i(36115);
        SoftKeyboardUtil.dismissSoftKeyboard(searchEditText, false);
        MethodTracer.o(36115);
    }

    @Override
    public void onPause() {
        MethodTracer.i(36097);
        super.onPause();
        // Hides the keyboard each time the fragment pauses.
        SoftKeyboardUtil.hideSoftKeyboardForActivity(getActivity(), true);
        MethodTracer.o(36097);
    }

    @Override
    public void onResume() {
        MethodTracer.i(36096);
        super.onResume();
        // Reports the page each time the fragment resumes, not only the first time.
        SearchBuriedReportUtil.Companion.reportSearchPage("homepage");
        MethodTracer.o(36096);
    }

    @Override
    protected void onReadArguments(Bundle bundle) {
        MethodTracer.i(36091);
        super.onReadArguments(bundle);
        // Order matters: live room first, user second, to match the pages built in initPager.
        tabTitles = new String[]{getResources().getString(R.string.search_tab_live_room), getResources().getString(R.string.search_tab_user)};
        presenter = new LiveHomeSearchPresenter(this);
        MethodTracer.o(36091);
    }

    @Override
    public void showDistribute(boolean hasSearchResult, int order, List roomList, List anchorList) {
        MethodTracer.i(36101);
        if (hasSearchResult) {
            if (order == 0) {
                //主持人在前
                if (!anchorList.isEmpty()) {
                    addAnchorRecommend(anchorList);
                }
                if (!roomList.isEmpty()) {
                    addRoomRecommend(roomList);
                }
            } else {
                //房间在前
                if (!roomList.isEmpty()) {
                    addRoomRecommend(roomList);
                }
                if (!anchorList.isEmpty()) {
                    addAnchorRecommend(anchorList);
                }
            }
        }
        MethodTracer.o(36101);
    }

    @Override
    public void showHotWords(SearchHistoryItemProvider.HistoryItemBean hotWordsBean, MediaAdvItemModel mediaAdvItemModel) {
        MethodTracer.i(36100);
        // Set before the null checks, so the exposure report below runs even when both arguments
        // are null.
        hotWordsLoaded = true;
        if (hotWordsBean != null) {
            this.hotWordsBean = hotWordsBean;
            // Each non-null bean is appended as a new row after the rows already present.
            historyAdapter.addData(this.hotWordsBean);
        }
        if (mediaAdvItemModel != null) {
            // getIndex() is 1-based, so an index of 3 places the banner at list position 2. An
            // index beyond the current list size, or an index of 0 or less, appends it at the end.
            int index = mediaAdvItemModel.getIndex() - 1;
            // The size check counts the hot-word row just added, so that row is part of the
            // positions the banner index refers to.
            if (index < 0 || historyAdapter.getData().size() <= index) {
                historyAdapter.addData(mediaAdvItemModel);
            } else {
                historyAdapter.addData(index, mediaAdvItemModel);
            }
        }
        postHistoryExposureReport();
        MethodTracer.o(36100);
    }

    @Override
    public void showSearchHistory(List historyList) {
        MethodTracer.i(36098);
        if (historyBean == null) {
            historyBean = new SearchHistoryItemProvider.HistoryItemBean(historyList);
            historyAdapter.addData(historyBean);
        } else {
            historyBean.setItems(historyList);
            int index = historyAdapter.getData().indexOf(historyBean);
            if (index >= 0) {
                historyAdapter.notifyItemChanged(index);
            }
        }
        historyRecyclerView.setVisibility(View.VISIBLE);
        if (resultView != null) {
            resultView.setVisibility(View.GONE);
            // This report fires only when coming back from the result area; on the first history
            // load, showHotWords sends the report.
            postHistoryExposureReport();
        }
        presenter.searchDistribute();
        MethodTracer.o(36098);
    }

    @Override
    public void showSearchKeyWord(String keyWord) {
        MethodTracer.i(36099);
        keyword = keyWord;
        showResultLayout();
        if (liveFragment != null && userFragment != null) {
            // Only the tab on screen searches with mediaAdvCallback; the other tab gets the
            // keyword through reset or resetSearch, so only the visible tab can replace the result
            // banner.
            if (viewPager.getCurrentItem() == 0) {
                liveFragment.searchWithCallback(keyword, source, mediaAdvCallback);
                userFragment.reset(keyWord);
            } else {
                userFragment.searchWithCallback(keyWord, source, mediaAdvCallback);
                liveFragment.resetSearch(keyWord);
            }
        }
        if (presenter != null) {
            // Saves the keyword to history through the presenter after both tabs have been
            // updated.
            presenter.onSaveHistory(keyword);
        }
        MethodTracer.o(36099);
    }

}
