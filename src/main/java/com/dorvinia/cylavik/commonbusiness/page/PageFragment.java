/*
 * Shows one page whose content is built from JSON, chosen by a page id passed in the fragment's
 * arguments. The static factories write the id and display flags into a Bundle that onCreate reads
 * back. onCreateView builds a PageLayout headed by a NavHeaderView, optionally beside a centered
 * loading view. On first visibility the fragment uses an acquired PageModel, or reads cached or
 * default JSON and parses it on MyTaskExecutor, then receives the model on the main thread, where
 * addPageModelViews puts the model's view after the header. Lifecycle callbacks notify registered
 * listeners, iterating over copies.
 */
package com.dorvinia.cylavik.commonbusiness.page;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.PageJsonUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadListViewLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.managers.PreloadManager;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.commonbusiness.page.views.widget.PageLoadingView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传入一个页面的id，用json结构展现的页面。
 */
public class PageFragment extends BaseFragment implements Header.OnHeadClickListener {
    public static int sDefaultLimit = 100;
    /*当前的pageid*/
    protected int pageId;
    /*解析json再页面上显示的model*/
    protected PageModel pageModel;

    /**
     * 底层的容器，其中单搞一个LinearLayout用来放置内容
     */
    private LinearLayout contentLayout;

    /**
     * The add methods go through addIfAbsent, so an equal listener is stored once. Every
     * notification loop iterates over a copy, so a listener may remove itself inside its own
     * callback without a ConcurrentModificationException.
     */
    private List<OnCreateListener>    createListeners    = new ArrayList<>();
    private List<OnResumeListener>    resumeListeners    = new ArrayList<>();
    private List<OnPauseListener>     pauseListeners     = new ArrayList<>();
    private List<OnStopListener>      stopListeners      = new ArrayList<>();
    private List<OnDestroyListener>   destroyListeners   = new ArrayList<>();
    private List<OnViewAddedListener> viewAddedListeners = new ArrayList<>();
    private List<NeedCheckViewsVisibility> visibilityCheckers = new ArrayList<>();

    /**
     * selectedTab and changeTab are only written to saved state and read back in onInflate.
     */
    private int selectedTab;
    private boolean changeTab;

    /**
     * Stays empty unless onCreate finds key_ex_id in the arguments.
     */
    private String exId = "";
    private String tabName;

    private PageLoadingView loadingView;
    private boolean isShowLoadingView = true; //默认显示转圈圈progress
    /**
     * Only ever cleared, when a header click scrolls a swipe recycler list back to position 0.
     */
    private Map<View, Parcelable> scrollStateMap = new HashMap<>();

    /**
     * 是否只读取缓存，为true时不显示加载中的view
     */
    protected boolean isOnlyReadOnCache;
    /**
     * Stays true when neither the arguments nor the saved state carry is_show_json_view. When
     * false, onFirstVisible loads nothing, and LocalJsonCallback stores a model without adding its
     * view.
     */
    private boolean isShowJsonView = true;
    /**
     * Reset at each onFirstVisible and set by addPageModelViews once a content layout exists to
     * receive the model's view.
     */
    private boolean isPageShown = false;
    /**
     * Cached by onCreateView, which returns it unchanged on later calls, so the view tree outlives
     * onDestroyView.
     */
    private View rootView;
    /**
     * Zero unless the arguments carry background_color_res; exposed only through
     * getBackgroundColorRes.
     */
    private int backgroundColorRes ;

    /**
     * 是否显示json的view
     */
    static boolean isShowJsonView(PageFragment fragment) {
        // Package-level accessor so LocalJsonCallback can read the private flag.
        return fragment.isShowJsonView;
    }

    /**
     * 在后台线程中从json解析出pagemodel
     */
    static void dispatchParseJson(final PageFragment fragment, final JSONObject json,
                                  final OnJsonParsedCallback callback) {
        // Returns at once. The callback fires later on the main thread, and only if the parsed
        // model has a layout.
        fragment.parseJsonInBackground(json, callback);
    }

    /**
     * contains compares with equals, so adding an equal element a second time is ignored. A null
     * target is stored at most once.
     */
    private <T> void addIfAbsent(List<T> list, T target) {
        MethodTracer.i(51957);
        if (!list.contains(target)) {
            list.add(target);
        }
        MethodTracer.o(51957);
    }

    /**
     * 创建方法，传入ID
     */
    public static PageFragment createPage(int id, String exlog, String tabName, boolean isShowJsonView,
                                          boolean isShowLoadingView) {
        // Delegates with isCanBeTop false. The remaining defaults come from createPageWithFlags
        // and createPageWithBundle.
        MethodTracer.i(51943);
        PageFragment pageFragment = createPageWithFlag(id, exlog, tabName, isShowJsonView, isShowLoadingView, false);
        MethodTracer.o(51943);
        return pageFragment;
    }

    public static PageFragment createPageWithFlag(int id, String exlog, String tabName, boolean isShowJsonView,
                                                  boolean isShowLoadingView, boolean isCanBeTop) {
        // Delegates with isOnlyReadOnCache false.
        MethodTracer.i(51944);
        PageFragment pageFragment = createPageWithFlags(id, exlog, tabName, isShowJsonView, isShowLoadingView, isCanBeTop, false);
        MethodTracer.o(51944);
        return pageFragment;
    }

    /**
     * 创建方法，传入ID
     */
    public static PageFragment createPageWithFlags(int id, String exlog, String tabName, boolean isShowJsonView,
                                                   boolean isShowLoadingView, boolean isCanBeTop, boolean isOnlyReadOnCache ) {
        MethodTracer.i(51945);
        // Fills in R.color.color_ffffff as the background resource.
        PageFragment pageFragment = createPageWithBundle(id, exlog, tabName, isShowJsonView,
                isShowLoadingView, isCanBeTop, isOnlyReadOnCache, R.color.color_ffffff);
        MethodTracer.o(51945);
        return pageFragment;
    }

    /**
     * Every other create method ends here. The bundle keys must match the ones onCreate checks, or
     * the new fragment silently keeps its field defaults.
     */
    public static PageFragment createPageWithBundle(int id, String exlog, String tabName, boolean isShowJsonView,
                                                    boolean isShowLoadingView, boolean isCanBeTop, boolean isOnlyReadOnCache , int backgroundColorRes) {
        MethodTracer.i(51946);
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", id);
        bundle.putBoolean("is_show_json_view", isShowJsonView);
        bundle.putBoolean("is_show_loading_view", isShowLoadingView);
        bundle.putString("key_ex_id", exlog);
        bundle.putString("key_tab_name", tabName);
        bundle.putBoolean("is_only_read_on_cache", isOnlyReadOnCache);
        bundle.putInt("background_color_res", backgroundColorRes);
        pageFragment.setArguments(bundle);
        MethodTracer.o(51946);
        return pageFragment;
    }

    /**
     * 创建一个简单的fragment
     *
     * @param id             页面的id
     * @param isShowJsonView 是否展示json页面
     */
    public static PageFragment createSimplePage(int id, boolean isShowJsonView) {
        MethodTracer.i(51942);
        // Example: createSimplePage(7, true) yields page_id 7, empty ex id and tab name, loading
        // view on, not cache-only, and background R.color.color_ffffff after passing through
        // createPage, createPageWithFlag and createPageWithFlags.
        PageFragment pageFragment = createPage(id, "", "", isShowJsonView, true);
        MethodTracer.o(51942);
        return pageFragment;
    }

    /**
     * 添加pause的回调
     */
    public void addPauseListener(OnPauseListener onPauseListener) {
        MethodTracer.i(51949);
        addIfAbsent(pauseListeners, onPauseListener);
        MethodTracer.o(51949);
    }

    /**
     * 添加resume的回调
     */
    public void addResumeListener(OnResumeListener onResumeListener) {
        MethodTracer.i(51947);
        addIfAbsent(resumeListeners, onResumeListener);
        MethodTracer.o(51947);
    }

    /**
     * 通知container的内容改变
     */
    public synchronized void notifyViewAdded(View container) {
        MethodTracer.i(51962);
        // The snapshot lets a listener unregister itself inside onViewAdded. Null entries, which
        // addIfAbsent accepts, are skipped.
        ArrayList<OnViewAddedListener> listeners = new ArrayList<>(viewAddedListeners);
        for (OnViewAddedListener listener : listeners) {
            PPLogUtil.logFormatted("listener=%s,this=%s,view=%s", listener, this, container);
            if (listener != null) {
                listener.onViewAdded(this, container);
            }
        }
        MethodTracer.o(51962);
    }

    /**
     * @return 背景色的资源id
     */
    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    public String getExId() {
        return exId;
    }

    /**
     * Returns the parsed page's name, or the fmlist_title string while no model has been set.
     */
    public String getTitle() { //获取列表的标题
        MethodTracer.i(51972);
        //pagemodel还没有解析好时用默认的标题
        if (pageModel != null) {
            String title = pageModel.getPageName();
            MethodTracer.o(51972);
            return title;
        } else {
            String title = ApplicationContext.getAppContext().getString(R.string.fmlist_title);
            MethodTracer.o(51972);
            return title;
        }
    }

    /**
     * 页面的id
     */
    public int getPageId() {
        return pageId;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * 移除销毁的回调
     */
    public void removeDestroyListener(OnDestroyListener listener) {
        MethodTracer.i(51952);
        destroyListeners.remove(listener);
        MethodTracer.o(51952);
    }

    /**
     * 移除view需要被检查的类
     */
    public void removeVisibilityChecker(NeedCheckViewsVisibility checker) {
        MethodTracer.i(51956);
        visibilityCheckers.remove(checker);
        MethodTracer.o(51956);
    }

    /**
     * 移除被添加到view的回调
     */
    public void removeViewAddedListener(OnViewAddedListener listener) {
        MethodTracer.i(51954);
        viewAddedListeners.remove(listener);
        MethodTracer.o(51954);
    }

    /**
     * 移除pause的回调
     */
    public void removePauseListener(OnPauseListener onPauseListener) {
        MethodTracer.i(51950);
        pauseListeners.remove(onPauseListener);
        MethodTracer.o(51950);
    }

    /**
     * 移除resume的回调
     */
    public void removeResumeListener(OnResumeListener onResumeListener) {
        MethodTracer.i(51948);
        resumeListeners.remove(onResumeListener);
        MethodTracer.o(51948);
    }

    /**
     * 更新PageActivity的标题
     *
     * @param name  新的标题
     * @param isNew 是否是替换旧的标题
     */
    public void updateTitle(String name, boolean isNew) {
        MethodTracer.i(51975);
        // Only a PageActivity host receives the title. Other hosts, or no host at all, are
        // ignored.
        if (getActivity() != null && getActivity() instanceof PageActivity) {
            ((PageActivity) getActivity()).setTitle(name, isNew);
        }
        MethodTracer.o(51975);
    }

    /**
     * Returns 0 because onCreateView, overridden here, builds the whole view tree in code.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupContent() {
        // do nothing
    }

    @Override
    protected void initView(View view) {
        // do nothing
    }

    @Override
    public void onFirstVisible() {
        MethodTracer.i(51961);
        super.onFirstVisible();
        PPLogUtil.logFormatted("onLazyLoad mIsShowLoading=%s,isOnlyReadOnCache=%s", isShowLoadingView, isOnlyReadOnCache);
        // Cleared before a source is chosen, so only a later addPageModelViews marks the page
        // shown again.
        isPageShown = false;
        // Takes whatever PageModel.acquire returns for this id. A null result sends the page to
        // local JSON below.
        pageModel = PageModel.acquire(pageId);
        Logz.d("luoying PageFragment onViewCreated mPageId = %s, mIsShowView = %s, isShow = %s, PageModel = %s", pageId, isShowJsonView, isPageShown,
                pageModel);
        if (isShowJsonView) {
            if (pageModel == null) {
                // For page 100001 the local JSON is skipped while PreloadManager holds a scene for
                // 53. Every other id loads it whenever no model was acquired.
                if (pageId == 100001) {
                    if (PreloadManager.getInstance().getScene(53) == null) {
                        loadLocalJsonView();
                    }
                } else {
                    loadLocalJsonView();
                }
            } else if (pageModel != null) {
                // Points the acquired model at this fragment before its view is attached.
                pageModel.setContext(this);
                addPageModelViews();
            }
            // Cache-only pages never start a refresh from here.
            if (!isOnlyReadOnCache) {
                // Posted, so the layout is attached (and listens for op 53) when the request goes out.
                contentLayout.post(((PageLayout) contentLayout)::resumeRefresh);
            }
        }
        MethodTracer.o(51961);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(51959);
        super.onCreate(savedInstanceState);
        // Saved state is read only when no arguments bundle exists. Each argument key is read only
        // when present, so missing keys leave the field initializers in place: JSON view and
        // loading view shown, ex id empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("page_id")) {
                pageId = bundle.getInt("page_id");
            }
            if (bundle.containsKey("key_ex_id")) {
                exId = bundle.getString("key_ex_id");
            }
            if (bundle.containsKey("key_tab_name")) {
                tabName= bundle.getString("key_tab_name");
            }
            if (bundle.containsKey("is_show_json_view")) {
                isShowJsonView = bundle.getBoolean("is_show_json_view", true);
            }
            if (bundle.containsKey("is_only_read_on_cache")) {
                isOnlyReadOnCache = bundle.getBoolean("is_only_read_on_cache", false);
            }
            if (bundle.containsKey("is_show_loading_view")) {
                isShowLoadingView = bundle.getBoolean("is_show_loading_view", true);
            }
            if( bundle.containsKey("background_color_res")){
                backgroundColorRes = bundle.getInt("background_color_res");
            }
        } else if (savedInstanceState != null) {
            pageId = savedInstanceState.getInt("page_id");
            isShowJsonView = savedInstanceState.getBoolean("is_show_json_view", true);
            isShowLoadingView = savedInstanceState.getBoolean("is_show_loading_view", true);
        }
        Logz.d("luoying PageFragment oncreat mPageId=%s, mIsShowView = %s", pageId, isShowJsonView);
        // Iterates a copy, as the other notification loops in this class do.
        ArrayList<OnCreateListener> listeners = new ArrayList<>(createListeners);
        for (OnCreateListener listener : listeners) {
            listener.onPageCreate(this);
        }
        MethodTracer.o(51959);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MethodTracer.i(51960);
        // Returning the cached tree means the layout, loading view and any model view are built
        // once per fragment instance.
        if (rootView != null) {
            MethodTracer.o(51960);
            return rootView;
        }
        // The page's layout asks the server for the page's json (op 53), caches it and shows it.
        PageLayout pageLayout = new PageLayout(getActivity(), this);
        pageLayout.pageId = pageId;
        contentLayout = pageLayout;
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        NavHeaderView navHeaderView = new NavHeaderView(getContext());
        // The header is child 0 of the content layout. removeContentView and onHeaderClicked
        // expect the page's own view at index 1 after it.
        contentLayout.addView(navHeaderView);
        FrameLayout frameLayout;
        // A FrameLayout container is used directly as host for the loading view. Any other
        // container gets a new full-size FrameLayout wrapper.
        if (container instanceof FrameLayout) {
            frameLayout = (FrameLayout) container;
        } else {
            frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        PPLogUtil.logFormatted("onCreateView mPageLoadingView=%s", loadingView);
        // Cache-only pages never get a loading view. It starts with both its loading and reload
        // parts hidden and sits at index 0, so views added later draw above it.
        if (isShowLoadingView && !isOnlyReadOnCache) {
            loadingView = new PageLoadingView(getActivity());
            loadingView.setReloadVisible(false);
            loadingView.setLoadingVisible(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.addView(loadingView, 0, layoutParams);
        }

        contentLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With a FrameLayout container the content layout itself is returned, and the fragment
        // framework attaches it to that container. Otherwise the wrapper holding both views is
        // returned.
        if (frameLayout == container) {
            rootView = contentLayout;
        } else {
            frameLayout.addView(contentLayout);
            rootView = frameLayout;
        }
        MethodTracer.o(51960);
        return rootView;
    }


    @Override
    public void onDestroy() {
        MethodTracer.i(51967);
        super.onDestroy();
        MethodTracer.o(51967);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(51966);
        super.onDestroyView();
        // Only hides the loading view. rootView is kept and handed out again by the next
        // onCreateView.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        MethodTracer.o(51966);
    }

    @Override
    public void onHeaderClicked() {
        MethodTracer.i(51971);
        try {
            if (contentLayout != null) {
                // Child 1 is preferred because child 0 is normally the NavHeaderView. With a
                // single child, that child is used.
                View listView = null;
                if(contentLayout.getChildCount() > 1){
                    listView = contentLayout.getChildAt(1);
                }else if(contentLayout.getChildCount() > 0){
                    listView = contentLayout.getChildAt(0);
                }
                if (listView == null) {
                    MethodTracer.o(51971);
                    return;
                }
                // Views that scroll directly are checked first. Only after them are wrapper
                // layouts searched one level deep for a known list.
                if (listView instanceof ScrollView) {
                    ((ScrollView) listView).smoothScrollTo(0, 0);
                } else if (listView instanceof RecyclerView) {
                    ((RecyclerView) listView).smoothScrollToPosition(0);
                } else if (listView instanceof ListView) {
                    ((ListView) listView).setSelection(0);
                    ((ListView) listView).smoothScrollToPosition(0);
                }else if(listView instanceof LinearLayout){
                    LinearLayout layout= (LinearLayout)listView;
                    // Only a layout with exactly one child is searched. Inside a FrameLayout, a
                    // single child must be a SwipeRefreshLoadRecyclerLayout, and with three
                    // children the one at index 1 must be a SwipeRecyclerView.
                    if(layout != null && layout.getChildCount() ==1){
                        if(layout.getChildAt(0) instanceof ListView){
                            ((ListView) layout.getChildAt(0)).setSelection(0);
                            ((ListView) layout.getChildAt(0)).smoothScrollToPosition(0);
                        }else if(layout.getChildAt(0) instanceof FrameLayout){
                            FrameLayout frameLayout = (FrameLayout)layout.getChildAt(0);
                            if(frameLayout != null && frameLayout.getChildCount() == 1){
                                View view = frameLayout.getChildAt(0);
                                if(view instanceof SwipeRefreshLoadRecyclerLayout){
                                    ((SwipeRefreshLoadRecyclerLayout) view).getSwipeRecyclerView().scrollToPosition(0);
                                    // Clears the stored scroll states once the list has been reset
                                    // to position 0.
                                    if(scrollStateMap != null){
                                        scrollStateMap.clear();
                                    }
                                }
                            }else if(frameLayout != null && frameLayout.getChildCount() == 3){
                                View view = frameLayout.getChildAt(1);
                                if(view instanceof SwipeRecyclerView){
                                    ((SwipeRecyclerView) view).scrollToPosition(0);
                                    if(scrollStateMap != null){
                                        scrollStateMap.clear();
                                    }
                                }
                            }
                        }
                    }
                }else if(listView instanceof RelativeLayout){
                    RelativeLayout layout= (RelativeLayout)listView;
                    if(layout != null && layout.getChildCount() ==1){
                        if(layout.getChildAt(0) instanceof SwipeRefreshLoadListViewLayout){
                            ((SwipeRefreshLoadListViewLayout) layout.getChildAt(0)).setSelection(0);
                            ((SwipeRefreshLoadListViewLayout) layout.getChildAt(0)).scrollToPosition(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while walking the views is logged and the click does nothing further.
            Logz.e(e);
        }
        MethodTracer.o(51971);
    }


    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        MethodTracer.i(51969);
        super.onInflate(activity, attrs, savedInstanceState);
        Logz.d("luoying PageFragment onInflate savedInstanceState = %s", savedInstanceState);
        // Restores the id, the JSON view flag and the tab state written by onSaveInstanceState.
        // The loading view flag is not read here.
        if (savedInstanceState != null) {
            pageId = savedInstanceState.getInt("page_id");
            isShowJsonView = savedInstanceState.getBoolean("is_show_json_view", true);
            selectedTab = savedInstanceState.getInt("select_tab");
            changeTab = savedInstanceState.getBoolean("change_tab");
        }
        MethodTracer.o(51969);
    }

    @Override
    public void onPause() {
        MethodTracer.i(51964);
        super.onPause();
        // Returns before any listener runs while isLoaded() is false.
        if (!isLoaded()) {
            MethodTracer.o(51964);
            return;
        }
        List<OnPauseListener> listeners = new ArrayList<>(pauseListeners);
        for (OnPauseListener listener : listeners) {
            if (listener != null) {
                listener.onPagePause(this);
            }
        }

        if (getActivity() != null && getActivity().isFinishing()) {//在activity finishing的状态下需要做一些自己的销毁逻辑处理
            // When the host is finishing, the content views are removed, the model is released and
            // destroy listeners are told. All of this happens here in onPause, before onDestroy.
            if (contentLayout != null && contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            if (this.pageModel != null) {
                this.pageModel.release();
            }
            List<OnDestroyListener> destroyListeners = new ArrayList<>(PageFragment.this.destroyListeners);
            for (OnDestroyListener listener : destroyListeners) {
                if (listener != null) {
                    listener.onActivityDestroy(this);
                }
            }
        }
        MethodTracer.o(51964);
    }

    @Override
    public void onResume() {
        MethodTracer.i(51963);
        super.onResume();
        // Same isLoaded() gate as onPause and onStop.
        if (!isLoaded()) {
            MethodTracer.o(51963);
            return;
        }
        List<OnResumeListener> listeners = new ArrayList<>(resumeListeners);
        for (OnResumeListener listener : listeners) {
            if (listener != null) {
                listener.onPageResume(this);
            }
        }
        MethodTracer.o(51963);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(51968);
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreate and onInflate. exId, tabName, isOnlyReadOnCache and
        // backgroundColorRes are not saved, so they return only through the arguments bundle,
        // which the framework keeps across recreation.
        outState.putInt("page_id", pageId);
        outState.putBoolean("is_show_json_view", isShowJsonView);
        outState.putBoolean("is_show_loading_view", isShowLoadingView);
        outState.putInt("select_tab", selectedTab);
        outState.putBoolean("change_tab", changeTab);
        PPLogUtil.logFormatted("onSaveInstanceState");
        MethodTracer.o(51968);
    }

    @Override
    public void onStop() {
        MethodTracer.i(51965);
        super.onStop();
        if (!isLoaded()) {
            MethodTracer.o(51965);
            return;
        }
        List<OnStopListener> listeners = new ArrayList<>(stopListeners);
        for (OnStopListener listener : listeners) {
            if (listener != null) {
                listener.onPageStop(this);
            }
        }
        MethodTracer.o(51965);
    }


    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        MethodTracer.i(51976);
        super.setUserVisibleHint(isVisibleToUser);
        PPLogUtil.logFormatted("PageFragment setUserVisibleHint isVisibleTouser = %s,pageId=%s,this=%s", isVisibleToUser, pageId, this);
        //延迟100ms刷新布局
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(51941);
                // pageModel is read when the task runs 100 ms later, so a model set in between is
                // refreshed and a null one is skipped. The refresh is posted for both true and
                // false hints.
                if (pageModel != null) {
                    pageModel.refreshLayout();
                }
                MethodTracer.o(51941);
            }
        }, 100);
        MethodTracer.o(51976);
    }


    @Override
    public String toString() {
        MethodTracer.i(51979);
        String description = super.toString() + ",pageId=" + pageId;
        MethodTracer.o(51979);
        return description;
    }

    /**
     * 添加销毁的回调
     */
    public void addDestroyListener(OnDestroyListener onDestroyListener) {
        MethodTracer.i(51951);
        addIfAbsent(destroyListeners, onDestroyListener);
        MethodTracer.o(51951);
    }


    /**
     * 添加一个检查View变化的类
     */
    public void addVisibilityChecker(NeedCheckViewsVisibility checker) {
        MethodTracer.i(51955);
        addIfAbsent(visibilityCheckers, checker);
        MethodTracer.o(51955);
    }

    /**
     * 添加被添加到view的回调
     */
    public void addViewAddedListener(OnViewAddedListener listener) {
        MethodTracer.i(51953);
        addIfAbsent(viewAddedListeners, listener);
        MethodTracer.o(51953);
    }

    protected void addPageModelViews() {
        MethodTracer.i(51974);
        Logz.d("luoying PageFragment addPageModelViews mPageId = %s, mIsShowView = %s, isShow = %s, PageModel = %s", pageId, isShowJsonView, isPageShown,
                pageModel);
        // Nothing happens without a model. Without a content layout, as before onCreateView, the
        // context is still set but the page is not marked shown.
        if (pageModel != null) {
            if (pageModel.getContext() != PageFragment.this) {
                pageModel.setContext(PageFragment.this);
            }
            if (contentLayout != null) {
                // Drops the previous page view, so only one model view follows the header.
                removeContentView();
                View view = pageModel.getView();

                PPLogUtil.logFormatted("addPageModelViews view=%s", view);
                if (view != null) {
                    // A view can have only one parent and addView throws if it already has one, so
                    // the view is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    contentLayout.addView(view);
                    // Set after addView, when the view carries layout parameters from its parent,
                    // which the model rewrites through getLayoutParams.
                    view.setLayoutParams(pageModel.getLayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams()));
                    notifyViewAdded(contentLayout);
                }
                // The title is updated even when the model produced no view.
                updateTitle(pageModel.getPageName(), false);
                isPageShown = true;
            }
        }
        MethodTracer.o(51974);
    }

    /**
     * 在异步线程中解析json
     *
     * @param json     要解析的json
     * @param callback 回调函数
     */
    private void parseJsonAsync(JSONObject json, final OnJsonParsedCallback callback) {
        MethodTracer.i(51981);
        // Runs on an executor thread. json must be non-null because it is printed before anything
        // else.
        PPLogUtil.logFormatted("yks parseJsonAsync json = %s", json.toString());
        Logz.d("luoying PageFragment parseJsonAsync mPageId = %s, mIsShowView = %s, isShow = %s, PageModel = %s", pageId, isShowJsonView, isPageShown, pageModel);
        // Each parse gets a fresh model, so a failed parse never touches the fragment's current
        // pageModel.
        PageModel model = new PageModel(this);
        try {
            long startTime = System.currentTimeMillis();
            model.parse(json);
            PPLogUtil.logFormatted("pageModel.parse time=%s ", System.currentTimeMillis() - startTime);
        } catch (Exception ex) { // parse rethrows JSONException unchecked (@SneakyThrows)
            Logz.e(ex);
            model.release();
        }

        // A model without a layout is dropped, and the callback is never called, so the caller
        // gets no result for that json.
        if (!model.hasLayout()) {
            MethodTracer.o(51981);
            return;
        }
        if (callback != null) {
            // JsonParsedTask hands the model over on the main thread, where the callback may touch
            // views.
            ApplicationUtils.mainHandler.post(new JsonParsedTask(this, callback, model));
        }
        MethodTracer.o(51981);
    }

    /**
     * 异步加载本地的json,并且在主线程中加载到ui上
     */
    private void showLocalJsonView() {
        MethodTracer.i(51980);
        Logz.d("luoying PageFragment showLocalJsonView mPageId = %s, mIsShowView = %s, isShow = %s, PageModel = %s", pageId, isShowJsonView, isPageShown,
                pageModel);
        // Nothing comes from local data unless a page json is cached for this id. Otherwise the
        // method returns without parsing.
        if (PageJsonUtils.isPageCached(pageId)) {
            JSONObject jsonObject = PageJsonUtils.loadPageJson(pageId);

            Logz.d("luoying PageFragment showLocalJsonView mPageId = %s, json = %s", pageId, jsonObject);
            //如果没取到,那就显示一个默认的列表json
            if (jsonObject == null) {
                jsonObject = PageJsonUtils.loadDefaultJson(pageId);
            }
            // Parsing is queued as a further executor task. LocalJsonCallback then installs the
            // model on the main thread.
            if (jsonObject != null) {
                parseJsonInBackground(jsonObject, new LocalJsonCallback(PageFragment.this));
            }
        }
        MethodTracer.o(51980);
    }


    private void parseJsonInBackground(final JSONObject json, final OnJsonParsedCallback callback) {
        MethodTracer.i(51958);
        // The caller's thread only queues the task; parseJsonAsync runs on MyTaskExecutor.
        MyTaskExecutor.INSTANCE.execute(() -> {
            parseJsonAsync(json, callback);
        });
        MethodTracer.o(51958);
    }

    private void removeContentView() {
        MethodTracer.i(51970);
        // Example: with [header, pageView] the child at index 1 goes. With only [pageView], index
        // 0 goes. A lone NavHeaderView is kept.
        if (contentLayout.getChildCount() > 1) {
            contentLayout.removeViewAt(1);
        } else if (contentLayout.getChildCount() > 0 && !(contentLayout.getChildAt(0) instanceof NavHeaderView)) {
            contentLayout.removeViewAt(0);
        }
        MethodTracer.o(51970);
    }

    private void loadLocalJsonView() {
        MethodTracer.i(51973);
        PPLogUtil.logFormatted("showLocalJsonView mPageLoadingView");
        // Moves the cache check and JSON loading of showLocalJsonView onto MyTaskExecutor.
        MyTaskExecutor.INSTANCE.execute(() -> PageFragment.this.showLocalJsonView());
        MethodTracer.o(51973);
    }


    public interface OnViewAddedListener {
        /**
         * Called by notifyViewAdded with the content layout that has just received a model view.
         */
        void onViewAdded(PageFragment fragment, View view);
    }

    public interface OnCreateListener {
        void onPageCreate(PageFragment fragment);
    }

    public interface OnResumeListener {
        void onPageResume(PageFragment fragment);
    }

    public interface OnPauseListener {
        void onPagePause(PageFragment fragment);
    }

    public interface OnStopListener {
        /**
         * Called from onStop once isLoaded() is true.
         */
        void onPageStop(PageFragment fragment);

    }

    /**
     * activity结束时页面被销毁的回调
     */
    public interface OnDestroyListener {
        void onActivityDestroy(PageFragment fragment);

    }

    interface OnJsonParsedCallback {
        /**
         * In this code the model arrives on the main thread through JsonParsedTask, and only after
         * parseJsonAsync found a layout in it.
         */
        void onJsonParsed(PageModel model);
    }



}
