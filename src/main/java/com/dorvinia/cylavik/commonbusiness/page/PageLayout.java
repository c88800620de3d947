/*
 * Vertical container that shows a server-driven page layout for one page id, first from locally
 * cached JSON and then from a network page request. Cached or fetched JSON is parsed into a
 * PageModel on a background executor, and the result is posted back to the UI thread, where the
 * callback releases the previous model before adding the new model's view. Requests go through the
 * shared scene queue and come back through end(), which listens only while the view is attached to
 * a window. The isRequesting flag and a per-page timestamp in SharedPreferences allow one unforced
 * request at a time and at most one every five minutes. The model is released only when the
 * hosting activity is finishing.
 */
package com.dorvinia.cylavik.commonbusiness.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dorvinia.cylavik.common.base.utils.PageCacheUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.page.models.beans.PageInfo;
import com.dorvinia.cylavik.commonbusiness.page.models.net.requests.PageRequest;
import com.dorvinia.cylavik.commonbusiness.page.models.net.responses.PageResponse;
import com.dorvinia.cylavik.commonbusiness.page.models.net.scenes.PageScene;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.commonbusiness.page.models.storage.PageInfoStorage;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.LogUtils;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.executor.ExecutorSchedulers;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PageLayout extends LinearLayout
        implements PageFragment.OnDestroyListener, PageFragment.OnResumeListener, ITNetSceneEnd {

    /**
     * 网络请求
     */
    protected PageScene pageScene;
    /**
     * Zero means no page is set: sendPageScene and resumeRefresh do nothing until this holds a
     * positive value.
     */
    protected int pageId = 0;
    /**
     * Model currently shown; it is replaced only by jsonParsedCallback, which releases the old one
     * first.
     */
    protected PageModel pageModel;
    /**
     * Created lazily by initPrefs; stays null if no context was available.
     */
    protected SharedPreferences refreshPrefs;
    /**
     * Set when a request is sent and cleared in end() once this layout's scene finishes; while
     * true, unforced sendPageScene calls are skipped.
     */
    protected boolean isRequesting;
    protected PageFragment pageFragment;

    public PageLayout(Context context, PageFragment fragment) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        pageFragment = fragment;
    }

    @Override
    public void onActivityDestroy(PageFragment fragment) {
        releaseIfFinishing();
    }

    @Override
    public void onPageResume(PageFragment fragment) {
        resumeRefresh();
    }

    public void resumeRefresh() {
        LogUtils.d("onResume mPageId=%s,mPageModel=%s", pageId, pageModel);
        // Each fragment resume tries an unforced refresh, which is still subject to isRequesting
        // and the five-minute window.
        if (pageId > 0) {
            sendPageScene(false);
        }
    }

    /**
     * 延迟检查视图的可见性
     */
    public void checkViewsVisibility() {
        LogUtils.d("checkViewsVisibility");
        // Waits 100 ms, then calls refreshLayout on the main thread; binding to DESTROY_VIEW drops
        // the emission if the fragment's view is destroyed before it fires.
        Observable.just(1).delay(100L, TimeUnit.MILLISECONDS)
                .compose(pageFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Exception {
                        if (pageModel != null) {
                            pageModel.refreshLayout();
                        }
                    }
                });
    }

    /**
     * 判断是否需要释放
     */
    public void releaseIfFinishing() {
        LogUtils.d("onStop");
        Context context = getContext();
        // Only a finishing BaseActivity triggers release: a detach while the activity keeps
        // running leaves the model alive, and other context types never release here.
        if (context != null && context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            if (pageModel != null) {
                pageModel.release();
            }
            if (pageFragment != null) {
                pageFragment.removeResumeListener(this);
                pageFragment.removeDestroyListener(this);
            }
        }
    }

    /**
     * 显示本地缓存的布局视图
     */
    protected void showLocalJsonView() {
        // The cache check is repeated on the background thread below; this UI-thread check only
        // chooses between reading the cache first and requesting straight away.
        if (PageCacheUtils.hasPageJson(pageId)) {
            ThreadExecutor.execute(new TriggerExecutor() {
                @Override
                public boolean execute() {
                    if (PageCacheUtils.hasPageJson(pageId)) {
                        String jsonStr = PageCacheUtils.getPageJson(pageId);
                        LogUtils.d("showLocalJsonView jsonStr=%s", jsonStr);
                        // Parsing is started back on the UI thread, then a forced request follows
                        // whether the cached string was empty, failed to parse or parsed, so
                        // network data can replace the cached layout.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonStr != null && jsonStr.length() > 0) {
                                    try {
                                        LogUtils.d("parseJsonAsync");
                                        JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);
                                        parseJsonAsync(json, jsonParsedCallback);
                                    } catch (Exception e) {
                                        LogUtils.e(e);
                                    }
                                }
                                LogUtils.d("showLocalJsonView sendPageScene");
                                sendPageScene(true);
                            }
                        });
                    }
                    return false;
                }
            }, ExecutorSchedulers.background());
        } else {
            LogUtils.d("showLocalJsonView sendPageScene");
            // No cache, so a forced request is sent, bypassing isRequesting and the refresh
            // window.
            sendPageScene(true);
        }
    }

    /**
     * 请求布局数据
     */
    public void sendPageScene(boolean flag) {
        // A true flag skips both the in-flight and the five-minute checks, but a non-positive
        // pageId always blocks the request. Example: with pageId 5 and isRequesting true, flag
        // false sends nothing, while flag true sends a new scene and replaces pageScene, so end()
        // ignores the older one.
        if ((!isRequesting || flag) && (needRefresh(getContext()) || flag) && pageId > 0) {
            // Without stored info, a PageInfo carrying only the page id is sent, so its version is
            // the PageInfo default.
            PageInfo modelData = PageInfoStorage.getInstance().getPageInfo(pageId);
            if (modelData == null) {
                modelData = new PageInfo();
                modelData.pageId = pageId;
            }
            pageScene = new PageScene(modelData.pageId, modelData.version);
            isRequesting = true;
            NetSceneManager.getSceneQueue().send(pageScene);
        }
    }

    private void parseJsonAsync(final JSONObject json, final OnJsonParsedCallback callback) {
        ThreadExecutor.execute(new TriggerExecutor() {
            @Override
            public boolean execute() {
                // A fresh model for each parse keeps the displayed model untouched until the
                // callback swaps it in.
                PageModel model = new PageModel(pageFragment);
                try {
                    if (json != null) {
                        model.parse(json);
                    }
                } catch (Exception e) { // parse rethrows JSONException unchecked (@SneakyThrows)
                    LogUtils.e(e);
                    if (model != null) {
                        model.release();
                        model = null;
                    }
                }
                if (callback != null) {
                    final PageModel parsedModel = model;
                    // The callback is posted to the view's UI thread, so swapping models and
                    // changing views happen there and not on the executor thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onJsonParsed(parsedModel);
                        }
                    });
                }
                return false;
            }
        }, ExecutorSchedulers.background());
    }

    private OnJsonParsedCallback jsonParsedCallback = new OnJsonParsedCallback() {
        @Override
        public void onJsonParsed(PageModel parsedModel) {
            if (parsedModel != null) {
                if (pageModel != null) {
                    // The old model's id is read before release so its page data can be cleared by
                    // that id before the new model takes over.
                    int prePageId = pageModel.getPageId();
                    pageModel.release();
                    PageModel.clearPage(prePageId);
                }
                pageModel = parsedModel;
                showPageModel();
            }
        }
    };

    /**
     * 网络请求的回调
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Only the scene this layout sent last is handled; results from other listeners' scenes or
        // from superseded requests leave all state untouched.
        if (scene != null && scene == pageScene) {
            // errType 0 or 4 with errCode below 246 is processed; any other outcome goes straight
            // to clearing isRequesting.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                switch (scene.getCmdId()) {
                    case 53: {
                        PageScene pageScene = (PageScene) scene;
                        PageRequest request = (PageRequest) pageScene.reqResp.getRequest();
                        if (request.pageId == pageId) {
                            // The refresh time is recorded for both accepted errType values, but
                            // the response body is read only when errType is 0.
                            saveRefreshTime(getContext(), pageId);
                            if (errType == 0) {
                                LZRadioOptionsPtlbuf.ResponsePage page =
                                        ((PageResponse) pageScene.reqResp.getResponse()).responsePage;
                                if (page.hasPage()) {
                                    try {
                                        JSONObject json = NBSJSONObjectInstrumentation.init(page.getPage());
                                        parseJsonAsync(json, jsonParsedCallback);
                                    } catch (Exception e) {
                                        LogUtils.e(e);
                                    }
                                }
                            }
                        } else {
                            // 不是当前页面的结果，保持请求状态
                            return;
                        }
                    }
                    break;
                }
            }
            // Reached for every outcome of this layout's own scene except a page-id mismatch, so a
            // failed request, which saves no timestamp, still allows the next unforced refresh.
            isRequesting = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Network and fragment listeners are registered on attach and removed on detach, so
        // results and resume events reach the layout only while it is attached to a window.
        registerNetScene();
        if (pageFragment != null) {
            pageFragment.addResumeListener(this);
            pageFragment.addDestroyListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterNetScene();
        if (pageFragment != null) {
            pageFragment.removeResumeListener(this);
            pageFragment.removeDestroyListener(this);
        }
        // Release runs after the listeners are removed, and only if the activity is finishing.
        releaseIfFinishing();
    }

    public void registerNetScene() {
        // 53 is the same command id that end() switches on.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(53, this);
    }

    public void unregisterNetScene() {
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(53, this);
    }

    /**
     * 展示当前布局视图
     */
    public void showPageModel() {
        if (pageModel != null) {
            // Rebinds the model to this layout's fragment when it holds a different one.
            if (pageModel.getContext() != pageFragment) {
                pageModel.setContext(pageFragment);
            }
            removeChildViews();
            View v = pageModel.getView();
            if (v != null) {
                // A view can have only one parent, so it is detached from any previous one before
                // addView.
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                addView(v);
                // After addView the view carries LinearLayout params, which extend
                // MarginLayoutParams, so the cast holds; the model derives the final params from
                // them.
                v.setLayoutParams(pageModel.getLayoutParams((MarginLayoutParams) v.getLayoutParams()));
                if (pageFragment != null) {
                }
            }
        }
    }

    /**
     * 移除子视图
     */
    private void removeChildViews() {
        try {
            if (getChildCount() > 0) {
                // Children are cleared only while the fragment is added and not detached;
                // otherwise the existing children are left in place and the new view is appended.
                if (pageFragment != null && !pageFragment.isDetached() && pageFragment.isAdded()) {
                    removeAllViews();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 初始化SharedPreferences
     */
    private void initPrefs(Context context) {
        if (refreshPrefs == null) {
            if (context != null) {
                // Every PageLayout uses this one file, keyed by page id as a string.
                refreshPrefs = context.getSharedPreferences("page_refresh_time", Context.MODE_PRIVATE);
            }
        }
    }


    /**
     * 判断是否需要刷新
     */
    public boolean needRefresh(Context context) {
        initPrefs(context);
        if (refreshPrefs != null) {
            // A missing key reads as 0, so a page that was never refreshed always needs a refresh.
            // Example: saved at T, a check at T+200000 ms returns false and one at T+300001 ms
            // returns true, since the window is 300000 ms.
            long lastRefreshTime = refreshPrefs.getLong(String.valueOf(pageId), 0);
            return System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000;
        } else {
            // Without preferences, the answer defaults to refreshing.
            return true;
        }
    }

    /**
     * 保存刷新时间
     */
    protected void saveRefreshTime(Context context, int pageId) {
        initPrefs(context);
        if (refreshPrefs != null) {
            // commit writes synchronously, blocking the caller until the value is stored.
            refreshPrefs.edit().putLong(String.valueOf(pageId), System.currentTimeMillis()).commit();
        }
    }

    /**
     * Receives the parsed model on the UI thread, or null when parsing failed.
     */
    private interface OnJsonParsedCallback {
        void onJsonParsed(PageModel parsedModel);
    }
}
