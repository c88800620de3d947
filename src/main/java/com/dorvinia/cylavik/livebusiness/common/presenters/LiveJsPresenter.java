/*
 * Answers web widget visibility queries arriving on EventBus for the live id set through
 * updateLiveId. init and onStartLogic register the presenter, and onStopLogic and onDestroy
 * unregister it. Each of these checks isRegistered first, so repeated or out-of-order calls
 * neither register twice nor unregister an absent subscriber. Each query is answered on the main
 * thread by posting a JSON result event. The widget counts as visible whenever FunModeManager
 * reports fun mode off.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityResultEvent;
import com.zentezo.zalnera.live.service.common.contract.LiveJsComponent;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LiveJsPresenter implements LiveJsComponent.IPresenter {

    /**
     * Stays 0 until updateLiveId is called, so queries only match an event id of 0 before then.
     */
    private long liveId;

    public LiveJsPresenter() {
    }

    @Override
    public void init(Context activity) {
        MethodTracer.i(112037);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(112037);
    }

    @Override
    public boolean isWebWidgetVisible() {
        MethodTracer.i(112042);
        boolean funMode = FunModeManager.getInstance().isFunModeOn();
        boolean isWebWidgetVisible = !funMode;
        Logz.d("H5 - funMode = %s   , isWebWidgetVisible  = %s",funMode,isWebWidgetVisible);
        MethodTracer.o(112042);
        return isWebWidgetVisible;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(112040);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(112040);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLiveWidgetVisibilityEvent(GetLiveWidgetVisibilityEvent event) {
        MethodTracer.i(112041);
        HashMap<String, Object> data = new HashMap<>();
        if (event.getData().longValue() == liveId) {
            data.put("status", "success");
            data.put("visible", isWebWidgetVisible());
        } else {
            data.put("visible", false);
            data.put("status", "failed");
        }
        EventBus.getDefault().post(new GetLiveWidgetVisibilityResultEvent(new JSONObject(data).toString()));
        MethodTracer.o(112041);
    }

    @Override
    public void onStartLogic() {
        MethodTracer.i(112039);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(112039);
    }

    @Override
    public void onStopLogic() {
        MethodTracer.i(112038);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(112038);
    }

    @Override
    public void updateLiveId(long liveId) {
        this.liveId = liveId;
    }

}
