/*
 * Fragment that shows the recharge page's header image, built from the page layout JSON for a
 * configured page id. After the view is created, any cached JSON is read on a new thread and
 * posted back through handler, where parsing starts and a network page request is sent; with no
 * cache the request is sent immediately. Both cached and network JSON go through parseLayout,
 * which on another thread looks only at the first entry of layerout.items and, if its type is
 * image, builds an ImageHeaderView and posts it to addHeaderView. Setting handler to null in
 * onDestroyView stops further posts, and the NBS calls wrap lifecycle steps for instrumentation.
 */
package com.dorvinia.cylavik.commonbusiness.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.utils.PageCacheUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.beans.PageInfo;
import com.dorvinia.cylavik.commonbusiness.page.models.net.requests.PageRequest;
import com.dorvinia.cylavik.commonbusiness.page.models.net.responses.PageResponse;
import com.dorvinia.cylavik.commonbusiness.page.models.net.scenes.PageScene;
import com.dorvinia.cylavik.commonbusiness.page.models.storage.PageInfoStorage;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.LogUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RechargePageFragment extends BaseFragment implements ITNetSceneEnd {

    /**
     * Fallback id; onCreateView replaces it with the configured recharge page id, passing 203 as
     * the default.
     */
    private int pageId = 203;
    private LinearLayout container;
    /**
     * 网络请求
     */
    private PageScene pageScene;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * onDestroyView nulls it to mark that the view is gone.
     */
    private Handler handler = new Handler();
    /**
     * Only the first header delivered is kept; addHeaderView ignores later ones until
     * onDestroyView clears this.
     */
    private ImageHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.page.RechargePageFragment", container);
        // The container is the whole view; the header is added into it later from a posted
        // runnable.
        this.container = new LinearLayout(getActivity());
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pageId = AppConfig.getInstance().getRechargePageId(203);
        View root = this.container;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.page.RechargePageFragment");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (PageCacheUtils.hasPageJson(pageId)) {
            // The cache check is repeated on the new thread; the main-thread check only decides
            // whether to go through the cache first.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PageCacheUtils.hasPageJson(pageId)) {
                        final String jsonStr = PageCacheUtils.getPageJson(pageId);
                        // Copied to a local so that onDestroyView nulling the field during this
                        // run cannot turn the post into a call on null.
                        final Handler uiHandler = handler;
                        if (uiHandler != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The view may have been destroyed between post and run; in
                                    // that case neither parsing nor the request happens.
                                    if (handler == null) {
                                        return;
                                    }
                                    if (jsonStr != null && jsonStr.length() > 0) {
                                        parseLayout(jsonStr);
                                    }
                                    //请求布局
                                    loadPage();
                                }
                            });
                        }
                    }
                }
            }).start();
        } else {
            //请求页面内容
            loadPage();
        }
    }

    /**
     * 请求布局数据
     */
    protected void loadPage() {
        // Without stored info, a PageInfo with only the page id is used, leaving version at the
        // PageInfo default.
        PageInfo modelData = PageInfoStorage.getInstance().getPageInfo(pageId);
        if (modelData == null) {
            modelData = new PageInfo();
            modelData.pageId = pageId;
        }
        // The listener is in place before the scene is sent; onDestroyView removes it.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(53, this);
        // Replacing pageScene means end() ignores results of any earlier request from this
        // fragment.
        pageScene = new PageScene(modelData.pageId, modelData.version);
        NetSceneManager.getSceneQueue().send(pageScene);
    }

    /**
     * 解析布局
     *
     * @param json 布局JSON
     */
    private void parseLayout(final String json) {
        if (json != null && json.length() > 0) {
            // JSON parsing and header construction run on a new thread; only addHeaderView goes
            // back through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject pageObject = NBSJSONObjectInstrumentation.init(json);
                        JSONObject layeroutObject = null;
                        // Each level is checked before descending, so a missing layerout, missing
                        // items or an empty array simply produce no header. Example:
                        // {"layerout":{"items":[]}} stops with items of length 0, while a first
                        // item whose type is image goes on to build the header.
                        if (pageObject != null && pageObject.has("layerout")) {
                            layeroutObject = pageObject.getJSONObject("layerout");
                        }
                        JSONArray items = null;
                        if (layeroutObject != null && layeroutObject.has("items")) {
                            items = layeroutObject.getJSONArray("items");
                        }
                        JSONObject firstItemJSONObject = null;
                        if (items != null && items.length() > 0) {
                            firstItemJSONObject = items.getJSONObject(0);
                        }
                        // Only the first item is inspected; any other type, or image items after
                        // the first, are ignored.
                        if (firstItemJSONObject != null && firstItemJSONObject.has("type") && firstItemJSONObject.getString("type").equals("image")) {
                            Context context = getContext();
                            // The header view is built on this worker thread with the fragment's
                            // current context.
                            ImageHeaderView imageHeaderView = new ImageHeaderView(context);
                            if (firstItemJSONObject != null) {
                                try {
                                    imageHeaderView.parse(firstItemJSONObject);
                                } catch (JSONException e) {
                                    LogUtils.e(e);
                                    imageHeaderView = null;
                                }
                            }
                            // A null handler means the view was destroyed, so the header is
                            // dropped instead of posted.
                            if (imageHeaderView != null && handler != null) {
                                final ImageHeaderView finalImageHeaderView = imageHeaderView;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        addHeaderView(finalImageHeaderView);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure, including unparseable top-level JSON, is only logged.
                        LogUtils.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * 添加最顶上的View
     */
    private void addHeaderView(ImageHeaderView imageHeaderView) {
        // Example: cached JSON yields header A and network JSON later yields header B; A is added
        // and B is ignored because headerView is already set. Since the two parses run on separate
        // threads, whichever posts first wins.
        if (this.headerView == null) {
            this.headerView = imageHeaderView;
            if (headerView != null) {
                View v = this.headerView.getView();
                if (v != null) {
                    // The view is added only if it is not already in the container, then given
                    // full width and wrap-content height as the base the header derives its params
                    // from.
                    if (v.getParent() != container && container != null) {
                        container.addView(v);
                        v.setLayoutParams(headerView.getLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling handler stops parseLayout from posting and makes the cached-JSON runnable return
        // early; runnables already posted still run.
        handler = null;
        if (headerView != null) {
            // Clearing the header lets a recreated view add a fresh one.
            headerView = null;
        }
        // Pairs with the registration in loadPage.
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(53, this);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Only the scene from the latest loadPage is handled.
        if (pageScene == scene) {
            // errType 0 or 4 with errCode below 246 is accepted, and for both the response body is
            // parsed; any other result is dropped without a retry.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                switch (scene.getCmdId()) {
                    case 53: {
                        PageScene pageScene = (PageScene) scene;
                        PageRequest request = (PageRequest) pageScene.reqResp.getRequest();
                        // A response for a different page id is ignored.
                        if (request.pageId == pageId) {
                            LZRadioOptionsPtlbuf.ResponsePage page =
                                    ((PageResponse) pageScene.reqResp.getResponse()).responsePage;
                            if (page.hasPage()) {
                                // Network JSON takes the same path as the cache, so its header is
                                // used only if none has been added yet.
                                parseLayout(page.getPage());
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation step is covered.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.page.RechargePageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.page.RechargePageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.page.RechargePageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.page.RechargePageFragment");
    }
}
