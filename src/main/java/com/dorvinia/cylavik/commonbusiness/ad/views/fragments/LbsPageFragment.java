/*
 * Shows a page whose id is first resolved by a location request and then loads that page through
 * the inherited page logic. The constructor registers the fragment for finished scenes of type
 * 832. loadData sends an LbsScene while pageId still holds the -1000 placeholder. end turns a
 * successful response into a converted pageId and calls refreshPage, or shows the error state, and
 * any other finished scene hides the loading view and goes to the superclass. The loading view is
 * attached to and detached from the container as the request state changes, and onDestroy cancels
 * the pending scene and unregisters the listener.
 */
package com.dorvinia.cylavik.commonbusiness.ad.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.views.widget.PageLoadingView;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.scene.LbsScene;
import com.dorvinia.cylavik.protocol.LZAdBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

@NBSInstrumented
public class LbsPageFragment extends PageFragment implements ITNetSceneEnd {
    /**
     * Guards requestPage so only one LbsScene is in flight; it is cleared when a request is sent
     * and set again in end once that request has been handled.
     */
    private boolean shouldRequest = true;
    /**
     * Taken lazily from getPageLoadingView in loadData; while it is null the show and hide helpers
     * do nothing.
     */
    private PageLoadingView loadingView;
    /**
     * The scene currently awaited; end ignores any other LbsScene and resets this to null after
     * handling the matching one.
     */
    private LbsScene lbsScene;
    /**
     * Root view from the superclass, set in onCreateView; the loading helpers add the loading view
     * to it and remove it, so they rely on onCreateView having run first.
     */
    private ViewGroup container;

    public LbsPageFragment() {
        // -1000 表示页面 id 尚未通过 lbs 请求获取
        pageId = -1000;
        // Registered at construction so end receives finished scenes of type 832; onDestroy
        // removes the same registration.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(832, this);
    }

    public static LbsPageFragment newInstance() {
        // Sets three boolean arguments to true before handing the fragment out.
        LbsPageFragment f = new LbsPageFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_show_json_view", true);
        args.putBoolean("is_show_loading_view", true);
        args.putBoolean("is_show_head_tips_view", true);
        f.setArguments(args);
        return f;
    }

    private void requestPage() {
        if (shouldRequest) {
            shouldRequest = false;
            showLoading();
            // The HTTP info is built from the app config's http settings with false as the first
            // argument, and its value is passed to the scene.
            lbsScene = new LbsScene(PlatformHttpUtils.getHttpInfo(false, AppComponents.getAppConfig().httpConfig).value);
            CylaVikCore.getNetSceneQueue().send(lbsScene);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.ad.views.fragments.LbsPageFragment", container);
        // The superclass view is kept as a ViewGroup because showLoading and showFailView attach
        // the loading view to it.
        this.container = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup view = this.container;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.ad.views.fragments.LbsPageFragment");
        return view;
    }

    @Override
    public void loadData() {
        // Runs only until a loading view is found; its progress indicator then gets a 16dp top
        // margin, converted to pixels for the current screen density.
        if (loadingView == null) {
            loadingView = getPageLoadingView();
            if (loadingView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loadingView.findViewById(R.id.progress).getLayoutParams();
                layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 16.0F);
            }
        }
        // While the placeholder id is in place there is nothing to load yet, so the id is
        // requested first; end later calls refreshPage once the id is resolved.
        if (pageId == -1000) {
            requestPage();
        } else {
            super.loadData();
        }
    }


    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Any LbsScene is claimed here, but only the one this fragment sent is processed; a stale
        // or foreign LbsScene returns without touching the view or reaching the superclass.
        if (scene != null && (scene == lbsScene || scene instanceof LbsScene)) {
            if (scene != lbsScene) {
                return;
            }
            // errType 0 or 4 with errCode below 246 counts as a transport success; anything else
            // is logged and shows the error view.
            if ((errType == 0 || errType == 4) && errCode < 246 && lbsScene != null) {
                LZAdBusinessPtlbuf.ResponseLbsPage response = lbsScene.getResponse();
                if (response != null && response.hasRcode()) {
                    switch (response.getRcode()) {
                        case 0: {
                            if (response.hasPageId()) {
                                int id = lbsScene.getPageId();
                                // The raw id is mapped through the app config before being stored;
                                // once pageId is set, isAvailable and loadData stop treating the
                                // page as unresolved.
                                pageId = AppComponents.getAppConfig().convertPageId(id);
                                refreshPage();
                            } else {
                                showFailView();
                            }
                            break;
                        }
                        // A non-zero rcode shows the error view.
                        default: {
                            showFailView();
                            break;
                        }
                    }
                } else {
                    showFailView();
                }
            } else {
                Logger.debug("lbs request page scene fail: %s", errMsg);
                showFailView();
            }
            // Whatever the outcome, the flag is rearmed and the scene cancelled and dropped, so a
            // later loadData can retry after a failure.
            shouldRequest = true;
            CylaVikCore.getNetSceneQueue().cancel(scene);
            lbsScene = null;
        } else {
            // Any other finished scene, including a null one, first hides the loading view and is
            // then handled by the superclass.
            hideLoading();
            super.end(errType, errCode, errMsg, scene);
        }
    }

    /**
     * Switches the loading view to its error state, re-adding it to the container first if
     * hideLoading had detached it.
     */
    private void showFailView() {
        if (loadingView != null) {
            if (loadingView.getParent() == null) {
                container.addView(loadingView);
            }
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setLoadingShown(false);
            loadingView.setErrorShown(true);
        }
    }

    /**
     * Mirror of showFailView with the spinner shown and the error hidden; requestPage calls it
     * just before sending the scene.
     */
    private void showLoading() {
        if (loadingView != null) {
            if (loadingView.getParent() == null) {
                container.addView(loadingView);
            }
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setLoadingShown(true);
            loadingView.setErrorShown(false);
        }
    }

    /**
     * Detaches the loading view and marks it gone; the show helpers re-attach it when needed.
     */
    private void hideLoading() {
        if (loadingView != null) {
            container.removeView(loadingView);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * When the current page info carries a non-empty key, the page for that key is loaded with the
     * flag set to true; the superclass loadMore runs in every case.
     */
    @Override
    protected void loadMore() {
        if (pageInfo != null && !StringUtils.isEmpty(pageInfo.getKey())) {
            loadPageByKey(pageInfo.getKey(), true);
        }
        super.loadMore();
    }

    /**
     * Reports unavailable while the page id is still the placeholder, whatever the superclass
     * check says.
     */
    @Override
    public boolean isAvailable(Context context) {
        return pageId != -1000 && super.isAvailable(context);
    }

    /**
     * Cancels the outstanding location scene, which may already be null after end, and removes the
     * listener added in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CylaVikCore.getNetSceneQueue().cancel(lbsScene);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(832, this);

    }

    /**
     * Each lifecycle override from here on wraps the superclass call between
     * performance-instrumentation begin and end hooks keyed by the class name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.ad.views.fragments.LbsPageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.ad.views.fragments.LbsPageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.ad.views.fragments.LbsPageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.ad.views.fragments.LbsPageFragment");
    }
}
