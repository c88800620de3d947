/*
 * Shows a room's operation-activity H5 page in a LiveActivitiesWebView and keeps it in step with
 * the host activity. The constructor binds to a LiveActivitiesViewModel. requestActivities or
 * requestActivitiesIfNeeded ask it for the URL for liveId and activitiesType, and each URL it
 * emits goes through setActivitiesUrl into refreshActivitiesUI. That method creates the web view
 * or moves it into the listener's container and loads the URL, or releases the view when the URL
 * is empty. setLiveId and setActivitiesListener should run before a URL arrives, since the request
 * and the view's parent come from them. onPause, onStop, onResume and release forward to the web
 * view.
 */
package com.dorvinia.cylavik.livebusiness.common.managers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.LiveActivitiesViewModel;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.livebusiness.common.views.LiveActivitiesWebView;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LiveActivitiesManager {

    public static int sInstanceCount = 0;
    public static int sDefaultMode = 1;

    private final String logTag = "LiveActivitiesManager";
    /**
     * Weak, so the manager does not keep the activity alive. While it is empty,
     * refreshActivitiesUI returns before creating a view, until onResume supplies an activity.
     */
    private WeakReference<Activity> hostActivityRef;
    private String activitiesUrl;
    private LiveActivitiesWebView webView;
    private long liveId;
    /**
     * Applied to the web view only by setVisibleState; refreshActivitiesUI does not read it when
     * it creates a view.
     */
    private boolean visibleState = false;
    /**
     * Copied into a new web view when refreshActivitiesUI creates it, and pushed to an existing
     * one by setActivityVisible.
     */
    private boolean activityState;
    private int activitiesType = 0;
    /**
     * Set by release and cleared again by requestActivitiesIfNeeded; within this class only
     * isReleased reads it.
     */
    private boolean released = false;
    //ViewModel
    private LiveActivitiesViewModel activitiesViewModel;
    private LiveActivitiesListener activitiesListener;

    /**
     * @param liveRoomType 当前实例对应的直播间活动子类型
     */
    public LiveActivitiesManager(Activity activity, int liveRoomType) {
        hostActivityRef = new WeakReference<>(activity);
        this.activitiesType = liveRoomType;
        // Binding happens at construction, so observation starts before any listener or live id
        // has been set.
        bindViewModel();
    }

    private void updateWebViewVisibility() {
        MethodTracer.i(111867);
        if (visibleState) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        } else {
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(111867);
    }

    private void setActivitiesUrl(String url) {
        MethodTracer.i(111863);
        this.activitiesUrl = url;
        refreshActivitiesUI(true);
        MethodTracer.o(111863);
    }

    /**
     * Only a FragmentActivity gets a ViewModel; otherwise activitiesViewModel stays null and both
     * request methods only log.
     */
    private void bindViewModel() {
        MethodTracer.i(111858);
        if (hostActivityRef != null && hostActivityRef.get() != null) {
            Activity activity = hostActivityRef.get();
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                activitiesViewModel = VMFramentExtKt.getModels(fragmentActivity, LiveActivitiesViewModel.class);
                if (activitiesViewModel != null) {
                    // Each observed value, with the activity as owner, replaces activitiesUrl and
                    // calls refreshActivitiesUI(true).
                    activitiesViewModel.getLiveOperationActivities().observe(fragmentActivity, url -> {
                        setActivitiesUrl(url);
                    });
                }
            }
        }
        MethodTracer.o(111858);
    }

    /**
     * 设置活动容器
     */
    public void setActivitiesListener(LiveActivitiesListener listener, boolean activityVisible) {
        activityState = activityVisible;
        activitiesListener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    public void onPause() {
        MethodTracer.i(111860);
        PPLogUtil.logFormatted("%s onPause", logTag);
        if (webView != null) {
            webView.onPause();
        }
        MethodTracer.o(111860);
    }

    public void onStop() {
        MethodTracer.i(111862);
        if (webView != null) {
            webView.stopLoading();
        }
        MethodTracer.o(111862);
    }

    public void onResume(Context context) {
        MethodTracer.i(111861);
        PPLogUtil.logFormatted("%s onResume", logTag);
        // Restores the host reference after release cleared it or the activity was collected, so a
        // resumed activity can host a new web view.
        if (context instanceof Activity && (hostActivityRef == null || hostActivityRef.get() == null)) {
            hostActivityRef = new WeakReference<>(((Activity) context));
        }
        if (webView != null) {
            webView.onResume();
            webView.notifyLayoutChanged();
        }
        MethodTracer.o(111861);
    }

    /**
     * After this, URLs from the ViewModel still reach refreshActivitiesUI, but it returns early
     * until onResume sets a host activity again.
     */
    public void release() {
        MethodTracer.i(111868);
        released = true;
        PPLogUtil.logFormatted("%s release", logTag);
        activitiesListener = null;

        if (webView != null) {
            webView.release();
            webView = null;
        }
        if (hostActivityRef != null) {
            hostActivityRef.clear();
            hostActivityRef = null;
        }
        if (activitiesUrl != null) {
            activitiesUrl = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(111868);
    }

    /**
     * 请求活动数据
     */
    public void requestActivities() {
        MethodTracer.i(111870);
        // Skips while the ViewModel is loading, whatever live id that load is for.
        if (activitiesViewModel != null && activitiesViewModel.isLoading()) {
            MethodTracer.o(111870);
            return;
        }
        if (activitiesViewModel != null) {
            activitiesViewModel.requestLiveOperationActivities(liveId, activitiesType);
        }
        Logz.d("%s requestLiveActivities mLiveId: %d", logTag, liveId);
        MethodTracer.o(111870);
    }

    /**
     * Unlike requestActivities, this skips only when the running load is for the same live id. For
     * example, a load for live 10 still running while liveId is 20 does not stop a new request. It
     * also marks the manager as not released.
     */
    public void requestActivitiesIfNeeded() {
        MethodTracer.i(111869);
        released = false;
        LiveActivitiesViewModel activitiesViewModel = this.activitiesViewModel;
        if (activitiesViewModel != null && activitiesViewModel.isLoading()
                && activitiesViewModel.getLiveId() == liveId) {
            MethodTracer.o(111869);
            return;
        }
        if (activitiesViewModel != null) {
            activitiesViewModel.requestLiveOperationActivities(liveId, activitiesType);
        }
        PPLogUtil.logFormatted("%s requestLiveActivitiesIfNeeded mLiveId: %d ", logTag, liveId);
        MethodTracer.o(111869);
    }

    /**
     * Destroys and hides the view but leaves the webView field set; release is the method that
     * also drops the reference.
     */
    public void destroyWebView() {
        MethodTracer.i(111871);
        if (webView != null) {
            webView.destroy();
            webView.setVisibility(View.GONE);
        }
        MethodTracer.o(111871);
    }

    public void setActivityVisible(boolean activityVisible) {
        MethodTracer.i(111866);
        activityState = activityVisible;
        if (webView != null) {
            webView.setActivityState(activityVisible);
            webView.sendVisibleState();
        }
        MethodTracer.o(111866);
    }

    public void setVisibleState(boolean visibleState) {
        MethodTracer.i(111865);
        this.visibleState = visibleState;
        updateWebViewVisibility();
        MethodTracer.o(111865);
    }

    /**
     * Returns this so calls can be chained, and an existing web view gets the new id at once;
     * later requests and loads use the stored id.
     */
    public LiveActivitiesManager setLiveId(long liveId) {
        MethodTracer.i(111859);
        this.liveId = liveId;
        if (webView != null) {
            webView.setLiveId(liveId);
        }
        MethodTracer.o(111859);
        return this;
    }

    public void refreshActivitiesUI(boolean showTopEntrance) {
        MethodTracer.i(111864);
        Logz.d("LiveActivitiesManager updateActivitiesUI onShow: %s,mLiveId = %d , mActivitiesUrl:  %s", showTopEntrance, liveId, activitiesUrl);
        // A false flag or a null or empty URL releases the view and clears the field, so the next
        // usable URL builds a fresh one.
        if (!showTopEntrance || activitiesUrl == null || activitiesUrl.isEmpty()) {
            if (webView != null) {
                webView.release();
                webView = null;
            }
        } else {
            // Three cases stop without loading: no host activity, a LiveStudioActivity whose
            // getFragmentState() returns 2, or no logged-in user.
            if (hostActivityRef == null || hostActivityRef.get() == null) {
                MethodTracer.o(111864);
                return;
            } else if (hostActivityRef != null && hostActivityRef.get() != null
                    && hostActivityRef.get() instanceof LiveStudioActivity
                    && ((LiveStudioActivity) hostActivityRef.get()).getFragmentState() == 2) {
                MethodTracer.o(111864);
                return;
            } else if (!LoginUserInfoUtil.isLoggedIn()) {
                MethodTracer.o(111864);
                return;
            }
            if (null == webView) {
                PPLogUtil.logFormatted("%s updateActivitiesUI mWebView is null, create it", logTag);
                webView = new LiveActivitiesWebView(hostActivityRef.get());
                //初始化activitystate
                webView.setActivityState(activityState);
                ViewGroup.LayoutParams webLayoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                // With no listener, or a null container, the new view is created without a parent.
                // A later call adds it through the else branch, because its null parent differs
                // from the container.
                if (activitiesListener != null) {
                    final ViewGroup viewParent = activitiesListener.getViewContainer();
                    if (viewParent != null) {
                        // Index 0 places the page beneath the container's other children.
                        viewParent.addView(webView, 0, webLayoutParams);
                    }
                }
            } else {
                if (null != activitiesListener) {
                    final ViewGroup viewParent = activitiesListener.getViewContainer();
                    ViewGroup webParent = (ViewGroup) webView.getParent();
                    // Moves the view only when the container differs from its current parent,
                    // detaching it first, because a view can have only one parent.
                    if (webParent != viewParent) {
                        if (null != webParent) {
                            webParent.removeView(webView);
                        }
                        if (null != viewParent) {
                            ViewGroup.LayoutParams webLayoutParams =
                                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                            viewParent.addView(webView, 0, webLayoutParams);
                        }
                    }
                }
            }
            // The URL is loaded again on every call that gets this far, even when it has not
            // changed.
            webView.setLiveId(liveId);
            webView.loadUrl(activitiesUrl);
        }
        MethodTracer.o(111864);
    }

    public interface LiveActivitiesListener {

        ViewGroup getViewContainer();
    }
}
