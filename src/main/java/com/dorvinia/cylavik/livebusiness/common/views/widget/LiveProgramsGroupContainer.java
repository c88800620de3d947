/*
 * Tracks which live rows in this container are on screen, reports their exposure, and asks the
 * server for fresh data on them. sendExposureStats scans the LiveListListItem children, reports
 * each visible one, and sends one SyncLivesScene for the visible positive ids. It also registers
 * this container for that scene's result. end() then hands each returned live property to the
 * OnUpdateListener stored under its id through putListener. Detaching from the window drops the
 * scene registration but leaves the listener map intact.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.utils.ListenerMap;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveStatsUtils;
import com.dorvinia.cylavik.livebusiness.common.models.network.scenes.SyncLivesScene;
import com.dorvinia.cylavik.livebusiness.common.views.LiveListListItem;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.scene.SceneCenter;

import java.util.ArrayList;
import java.util.List;

public class LiveProgramsGroupContainer extends LinearLayout implements ITNetSceneEnd {

    /**
     * Maps a live id to the listener that refreshes that row. It is filled by putListener and read
     * only in end().
     */
    private ListenerMap<OnUpdateListener> listeners = new ListenerMap<>();

    public LiveProgramsGroupContainer(Context context) {
        this(context, null);
    }

    public LiveProgramsGroupContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveProgramsGroupContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void registerSceneListener() {
        MethodTracer.i(103276);
        // Subscribes only to scene results with op 369, the op that end() accepts.
        SceneCenter.getInstance().addSceneEndListener(369, this);
        MethodTracer.o(103276);
    }

    /**
     * setListener，以LiveId为key，唯一。
     */
    public void putListener(long liveId, OnUpdateListener listener) {
        MethodTracer.i(103274);
        listeners.putListener(liveId, listener);
        MethodTracer.o(103274);
    }

    /**
     * 释放监听器
     */
    public void clearListeners() {
        MethodTracer.i(103275);
        // Only empties the id map; any scene registration stays until unregisterSceneListener or
        // detach.
        listeners.clear();
        MethodTracer.o(103275);
    }

    /**
     * 注销监听器
     */
    public void unregisterSceneListener() {
        MethodTracer.i(103277);
        SceneCenter.getInstance().removeSceneEndListener(369, this);
        MethodTracer.o(103277);
    }

    public void sendExposureStats() {
        MethodTracer.i(103279);
        //统计屏幕内可见的直播，并请求同步这些直播的信息
        int childCount = getChildCount();
        List<Long> liveIds = new ArrayList<>();
        // The 56 dp margin and the screen height are passed together to each child's
        // isVisibleOnScreen check.
        int PADDING = DensityUtils.dpToPx(getContext(), 56f);
        int SCREEN_HEIGHT = DensityUtils.getScreenHeight(getContext());

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children of any other type are skipped entirely, with no report and no sync.
            if (child instanceof LiveListListItem) {
                LiveListListItem listItem = (LiveListListItem) child;
                if (listItem.isVisibleOnScreen(PADDING, SCREEN_HEIGHT)) {
                    long liveId = listItem.getLiveId();
                    int position = listItem.getPosition();
                    int pageId = listItem.getPageId();
                    //曝光统计
                    LiveStatsUtils.reportLiveExposure(getContext(), "EVENT_PAGE_LIVE_EXPOSURE", position, liveId, pageId);
                    if (liveId > 0) {
                        liveIds.add(liveId);
                    }
                }
            }
        }
        // With no visible positive ids, no request is sent and no listener is registered.
        if (liveIds.size() > 0) {
            // Registration happens just before the send, so the result of this request reaches
            // end().
            registerSceneListener();
            SyncLivesScene scene = new SyncLivesScene(liveIds, 1);
            SceneCenter.getInstance().send(scene);
        }
        MethodTracer.o(103279);
    }


    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(103280);
        // A null scene returns early, before the op check.
        if (scene == null) {
            MethodTracer.o(103280);
            return;
        }
        // Checking the op first keeps the cast below from failing on other scene types. Results
        // outside errType 0 or 4, or with errCode 246 or above, are dropped.
        if (scene.getOp() == 369
                &&(errType == 0 || errType == 4)
                &&errCode<246
                ) {
            SyncLivesScene syncLivesScene = (SyncLivesScene) scene;
            LZLivePtlbuf.ResponseSyncLives response = syncLivesScene.requestResponse.getResponse().pbResponse;
            if (response != null) {
                // The response is used only when its rcode is present and zero and it has at least
                // one property.
                if (response.hasRcode() && response.getRcode() == 0 && response.getPropertiesCount() > 0) {
                    for (LZModelsPtlbuf.liveProperty liveProperty : response.getPropertiesList()) {
                        if (liveProperty != null) {
                            // Properties whose id has no stored listener are skipped.
                            OnUpdateListener onUpdateListener = listeners.getListener(liveProperty.getId());
                            if (onUpdateListener != null) {
                                onUpdateListener.updateChildView(liveProperty.getId(), liveProperty.getName(), liveProperty.getState(), liveProperty.getStartTime(), liveProperty.getEndTime(), liveProperty.getTotalListeners());
                            }
                        }
                    }
                }
            }
        }
        MethodTracer.o(103280);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(103278);
        super.onDetachedFromWindow();
        // Stops result callbacks to a container that has left the window.
        unregisterSceneListener();
        MethodTracer.o(103278);
    }

    /**
     * Receives the synced fields of one live; it is called once per matching property in a
     * response.
     */
    public interface OnUpdateListener {
        void updateChildView(long liveId, String name, int state, long startTime, long endTime, int totalListeners);
    }
}
