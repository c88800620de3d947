/*
 * Shows an operations web page inside a live room in a web view that it creates on demand. At
 * construction it observes a view model's URL stream, and each emitted URL is stored and passed to
 * updateActivitiesUI. That method either loads the URL into a LiveActivitiesWebView placed at
 * index 0 of the container the listener supplies, or releases the view when the URL is null or
 * empty. The host activity is held weakly. Visibility, activity state and liveId are pushed to the
 * view whenever it exists. release() tears everything down, and resume() can restore the activity
 * reference afterwards.
 */
package com.zentezo.zalnera.live.service.common.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.widget.LiveActivitiesWebView;
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.LiveActivitiesViewModel;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LiveActivitiesManager {

    private final String TAG = "LiveActivitiesManager";
    /**
     * Raw weak reference, so the manager never keeps the activity alive; each use re-reads get()
     * and casts it. release() nulls it, and updateActivitiesUI then treats that as having no
     * activity until resume() supplies one again.
     */
    private WeakReference activityRef;
    private String activitiesUrl;
    private LiveActivitiesWebView webView; // 活动运营位H5
    private boolean activityState;
    private long liveId;
    private boolean visible = false;
    private LiveActivitiesListener listener;
    private LiveActivitiesViewModel vm;
    private int sourceType = 0;
    private boolean released = false;
    public static int sDefaultState = 1;// 默认状态
    public static int sCounter = 0;
    /**
     * The view model is bound here, so a URL can arrive before setListener is called. A web view
     * created then has no container, and a later update attaches it once the listener returns one.
     */
    public LiveActivitiesManager(Activity activity, int sourceType) {
        activityRef = new WeakReference(activity);
        this.sourceType = sourceType;
        bindViewModel();
    }

    private void updateVisibility() {
        MethodTracer.i(19783);
        if (this.visible && webView != null) {
            webView.setVisibility(View.VISIBLE);
        } else if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        MethodTracer.o(19783);
    }

    private void setActivitiesUrl(String url) {
        MethodTracer.i(19779);
        activitiesUrl = url;
        updateActivitiesUI(true);
        MethodTracer.o(19779);
    }

    private void bindViewModel() {
        MethodTracer.i(19774);
        // 观察直播运营位的状态
        if (activityRef != null && activityRef.get() != null) {
            Activity ctx = (Activity) activityRef.get();
            // Only a FragmentActivity yields a view model. For any other activity vm stays null,
            // no URL ever arrives, and both request methods only log.
            if (ctx instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) ctx;
                vm = VMFramentExtKt.getModels(activity, LiveActivitiesViewModel.class);
                if (vm != null) {
                    // The observer follows the activity's lifecycle. Every emitted value, null or
                    // empty included, reaches updateActivitiesUI with onShow true, so a null or
                    // empty URL releases the current web view.
                    vm.getLiveOperationActivities().observe(activity, s -> setActivitiesUrl(s));
                }
            }
        }
        MethodTracer.o(19774);
    }

    public void setListener(LiveActivitiesListener listener, boolean activityState) {
        this.activityState = activityState;
        this.listener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    public void pause() {
        MethodTracer.i(19776);
        PPLogUtil.logFormatted("%s onPause", TAG);
        if (webView != null) {
            webView.onPause();
        }
        MethodTracer.o(19776);
    }

    public void reload() {
        MethodTracer.i(19778);
        if (webView != null) {
            webView.reload();
        }
        MethodTracer.o(19778);
    }

    public void resume(Context context) {
        MethodTracer.i(19777);
        PPLogUtil.logFormatted("%s onResume", TAG);
        // Recreates the weak reference only when release() or garbage collection has emptied it;
        // the view model is not observed again here.
        if (context instanceof Activity) {
            if (activityRef == null || activityRef.get() == null) {
                activityRef = new WeakReference((Activity) context);
            }
        }
        if (webView != null) {
            webView.onResume();
            webView.notifyNativeLayoutChanged();
        }
        MethodTracer.o(19777);
    }

    public void release() {
        MethodTracer.i(19784);
        // Set before teardown; requestActivitiesIfNeeded is the only method here that clears it
        // again.
        released = true;
        PPLogUtil.logFormatted("%s release", TAG);
        listener = null;
        if (webView != null) {
            webView.release();
            webView = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        if (activitiesUrl != null) {
            activitiesUrl = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(19784);
    }

    /**
     * 请求直播运营位
     */
    public void requestActivities() {
        MethodTracer.i(19786);
        // Skips the request while the view model is loading, whichever live it is loading. With a
        // null view model only the log line runs.
        if (vm == null || !vm.isLoading()) {
            if (vm != null) {
                vm.requestLiveOperationActivities(this.liveId, this.sourceType);
            }
            Logz.i("%s requestLiveActivities mLiveId: %d", TAG, liveId);
        }
        MethodTracer.o(19786);
    }

    /**
     * 请求直播运营位
     */
    public void requestActivitiesIfNeeded() {
        MethodTracer.i(19785);
        released = false;
        // Unlike requestActivities, this overrides a load already in progress when that load is
        // for another live. If vm is loading liveId 100 while this.liveId is 200, a new request
        // for 200 is issued.
        if (vm == null || (!vm.isLoading() || vm.getLiveId() != this.liveId)) {
            if (vm != null) {
                vm.requestLiveOperationActivities(this.liveId, this.sourceType);
            }
            PPLogUtil.logFormatted("%s requestLiveActivitiesIfNeeded mLiveId: %d ", TAG, liveId);
        }
        MethodTracer.o(19785);
    }


    /**
     * 隐藏运营活动webview
     */
    public void hideWebView() {
        MethodTracer.i(19787);
        if (webView != null) {
            // Keeps the web view instance and leaves the visible flag unchanged, so a later
            // setVisible(true) shows it again without reloading.
            webView.stopAndHide();
            webView.setVisibility(View.GONE);
        }
        MethodTracer.o(19787);
    }

    /**
     * 外面状态修改时触发
     */
    public void setActivityState2(boolean activityState) {
        MethodTracer.i(19782);
        // Stored so that a web view created later starts with it; an existing view is updated and
        // told to send its visible state.
        this.activityState = activityState;
        if (webView != null) {
            webView.setActivityState(activityState);
            webView.sendVisibleState();
        }
        MethodTracer.o(19782);
    }

    public void setVisible(boolean visible) {
        MethodTracer.i(19781);
        this.visible = visible;
        updateVisibility();
        MethodTracer.o(19781);
    }

    /**
     * 设置直播ID
     *
     * @param liveId 新的 liveId
     * @return 当前实例
     */
    public LiveActivitiesManager setLiveId(long liveId) {
        MethodTracer.i(19775);
        this.liveId = liveId;
        if (webView != null) {
            webView.setLiveId(liveId);
        }
        MethodTracer.o(19775);
        // Returns this for chaining; the web view also receives liveId again before every loadUrl.
        return this;
    }

    public  interface LiveActivitiesListener {
        ViewGroup getViewContainer();
    }

    /**
     * 更新直播运营位UI
     */
    public void updateActivitiesUI(boolean onShow) {
        MethodTracer.i(19780);
        Logz.v("LiveActivitiesManager updateActivitiesUI onShow: %s,mLiveId = %d , mActivitiesUrl:  %s", onShow, this.liveId, activitiesUrl);
        // The view is shown only when onShow is true and the URL is non-empty; any other call
        // falls to the else branch and destroys the view.
        if (onShow && activitiesUrl != null && !activitiesUrl.isEmpty()) {
            // These three guards return without touching an existing web view, so it keeps its
            // current page and container.
            if (activityRef == null || activityRef.get() == null) {
                MethodTracer.o(19780);
                return;
            }
            // No view is shown while a LiveStudioActivity reports fragment state 2.
            if (activityRef != null && activityRef.get() != null
                    && activityRef.get() instanceof LiveStudioActivity
                    && ((LiveStudioActivity) activityRef.get()).getFragmentState() == 2) {
                MethodTracer.o(19780);
                return;
            }
            if (!LoginUserInfoUtil.isLoggedIn()) {
                MethodTracer.o(19780);
                return;
            }
            if (webView == null) {
                PPLogUtil.logFormatted("%s updateActivitiesUI mWebView is null, create it", TAG);
                // Created once between releases; later URLs reuse this instance and only call
                // loadUrl again.
                webView = new LiveActivitiesWebView((Context) activityRef.get());
                webView.setActivityState(activityState);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // If there is no listener or the container is null, the new view stays detached;
                // the else branch can attach it on a later update.
                if (listener != null) {
                    ViewGroup parent = listener.getViewContainer();
                    if (parent != null) {
                        // 添加到容器第一个位置
                        parent.addView(webView, 0, lp);
                    }
                }
            } else {
                if (listener != null) {
                    ViewGroup parent = listener.getViewContainer();
                    ViewGroup vp = (ViewGroup) webView.getParent();
                    // Moves the view when the listener now returns a different container. It is
                    // detached from its old parent and inserted at index 0, so it is drawn beneath
                    // the container's other children. A null container only detaches it.
                    if (vp != parent) {
                        if (vp != null) {
                            vp.removeView(webView);
                        }
                        if (parent != null) {
                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // 添加到容器第一个位置
                            parent.addView(webView, 0, lp);
                        }
                    }
                }

            }
            webView.setLiveId(liveId);
            webView.loadUrl(activitiesUrl);
        } else {
            // Releasing and nulling the view means the next non-empty URL builds a new one with
            // the current activity state.
            if (webView != null) {
                webView.release();
                webView = null;
            }
        }
        MethodTracer.o(19780);
    }

}
