/*
 * Answers event-bus queries about whether the web widget should be shown in the current live room.
 * A GetLiveWidgetVisibilityEvent carrying a live id gets a GetLiveWidgetVisibilityResultEvent back
 * with a JSON string holding status and visible. Visibility is the inverse of the global fun-mode
 * state. init and onStartLogic register with the bus, onStopLogic and onDestroy unregister, and
 * each of these checks the current registration first, so repeated calls are harmless.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.LiveJsComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityResultEvent;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LiveJsPresenter implements LiveJsComponent.IPresenter {
    /**
     * Set through updateLiveId and compared against each incoming query; while it is unset it
     * stays 0.
     */
    private long liveId;

    @Override
    public void init(Context context) {
        MethodTracer.i(19918);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(19918);
    }

    @Override
    public void updateLiveId(long liveId) {
        this.liveId = liveId;
    }

    /**
     * 进入房间默认是展示的，如果进入的是乐玩的房间，则默认不互动
     */
    @Override
    public boolean isWebWidgetVisible() {

        MethodTracer.i(19923);
        boolean isFunMode = FunModeManager.getInstance().isFunModeOn();
        Logz.d("H5 - funMode = %s   , isWebWidgetVisible  = %s", isFunMode, !isFunMode);
        MethodTracer.o(19923);
        return !isFunMode;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(19921);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(19921);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLiveWidgetVisibilityEvent(GetLiveWidgetVisibilityEvent event) {
        MethodTracer.i(19922);
        Map<String, Object> mapData = new HashMap<>();

        // The event data must be a Long, because it is cast and unboxed, and a null value would
        // throw; for example, with liveId 42 and fun mode off, a query for 42 yields status
        // success with visible true, and a query for 7 yields status failed with visible false.
        if ((long) event.getData() == liveId) {
            mapData.put("status", "success");
            mapData.put("visible", isWebWidgetVisible());
        } else {
            mapData.put("visible", false);
            mapData.put("status", "failed");
        }

        // The JSON is built from the map with org.json, so the string contains the two keys status
        // and visible.
        JSONObject json = new JSONObject(mapData);
        String result = json.toString();
        EventBus.getDefault().post(new GetLiveWidgetVisibilityResultEvent(result));
        MethodTracer.o(19922);
    }

    @Override
    public void onStartLogic() {
        MethodTracer.i(19920);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(19920);
    }

    @Override
    public void onStopLogic() {
        MethodTracer.i(19919);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(19919);
    }
}
