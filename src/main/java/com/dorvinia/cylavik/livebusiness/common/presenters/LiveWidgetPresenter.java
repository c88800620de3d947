/*
 * Hosts live-room widgets in a LiveWidgetContainer and sends widget commands to registered
 * handlers. attach builds the container, hands it to the caller through the callback and registers
 * the red-packet handler with a WidgetResolver. A ConfigLiveNativeWidgetEvent then dispatches each
 * of its widgets through the resolver, but only while widgets are enabled and the event's live id
 * equals the one given to setLiveId. A LiveWidgetEnableEvent toggles that flag and the container's
 * visibility. EventBus registration starts in the constructor and then follows onStartLogic,
 * onStopLogic and onDestroy.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.base.events.ConfigLiveNativeWidgetEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveWidgetEnableEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveWidget;
import com.zentezo.zalnera.live.component.common.widget.LiveWidgetContainer;
import com.zentezo.zalnera.live.component.common.widget.WidgetResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播侧widget处理
 */
public class LiveWidgetPresenter extends BasePresenter implements IBasePresenter {

    private WidgetResolver resolver;
    private LiveWidgetContainer container;
    /**
     * Gates updateWidget. setWidgetVisible sets it whether or not a container exists.
     */
    private boolean widgetEnabled = false;
    private ViewGroup containerParent;
    /**
     * Only ConfigLiveNativeWidgetEvent data carrying this id is applied. It stays 0 until
     * setLiveId is called.
     */
    private long liveId;

    public LiveWidgetPresenter() {
        EventBus.getDefault().register(this);
    }

    /**
     * Package-level accessor through which the red-packet handler and its pre-draw listener add
     * views to the current container and observe it. It returns null after onDestroy.
     */
    static LiveWidgetContainer getContainer(LiveWidgetPresenter presenter) {
        return presenter.container;
    }

    private void setupResolver() {
        MethodTracer.i(112090);
        if (resolver == null) {
            resolver = new WidgetResolver();
        }
        // Both attach and onStartLogic call this, so the resolver is cleared before a new
        // RedPacketWidgetHandler is registered for the add and remove commands.
        resolver.clear();
        resolver.register("redPacket", new String[] {"add", "remove"}, new RedPacketWidgetHandler(this));
        MethodTracer.o(112090);
    }

    private void hideContainer() {
        MethodTracer.i(112089);
        if (container != null) {
            container.setVisibility(View.GONE);
            // Removing the children means a later show starts empty until the next add command.
            container.removeAllViews();
        }
        MethodTracer.o(112089);
    }

    private void resolveWidget(LiveWidget widget) {
        MethodTracer.i(112091);
        // Needs a container from attach. Its context is the one handlers use to build views.
        resolver.dispatch(container.getContext(), widget);
        MethodTracer.o(112091);
    }

    /**
     * Showing is skipped while there is no container (before attach or after onDestroy); hiding is
     * null-safe too.
     */
    public void setWidgetVisible(boolean visible) {
        MethodTracer.i(112088);
        // The flag is stored before the container check, so updateWidget follows the latest value
        // even when nothing is attached.
        widgetEnabled = visible;
        if (visible) {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        } else {
            hideContainer();
        }
        MethodTracer.o(112088);
    }

    public void attach(ViewGroup parent, BaseCallback<View> callback) {
        MethodTracer.i(112085);
        containerParent = parent;
        container = new LiveWidgetContainer(parent.getContext());
        // The id lets RedPacketWidgetHandler constrain its view to the container's top and right
        // edges.
        container.setId(R.id.id_live_widget_container);

        setupResolver();
        // The caller, not this presenter, places the container in the layout.
        callback.onResponse(container);
        MethodTracer.o(112085);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(112092);
        super.onDestroy();
        // This guard and the ones in onStartLogic and onStopLogic keep the presenter from
        // registering twice, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After this, setWidgetVisible(true) leaves visibility untouched and getContainer returns
        // null.
        container = null;
        containerParent = null;
        MethodTracer.o(112092);
    }

    /**
     * Delivered on the main thread because a visibility change touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWidgetEnableEvent(LiveWidgetEnableEvent event) {
        MethodTracer.i(112087);
        setWidgetVisible(event.getData());
        MethodTracer.o(112087);
    }

    @Override
    public void onStartLogic() {
        MethodTracer.i(112094);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupResolver();
        MethodTracer.o(112094);
    }

    @Override
    public void onStopLogic() {
        MethodTracer.i(112093);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (resolver != null) {
            // Handlers stay unregistered until onStartLogic calls setupResolver again.
            resolver.clear();
        }
        container.removeAllViews();
        MethodTracer.o(112093);
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWidget(ConfigLiveNativeWidgetEvent event) {
        MethodTracer.i(112086);
        // All three conditions must hold. With liveId 42 set and widgets enabled, an event for
        // live 42 is applied. An event for live 7, or one with a null widget list, is dropped.
        if (widgetEnabled && event.getData().liveId == this.liveId && event.getData().widgets != null) {
            for (LiveWidget widget : event.getData().widgets) {
                resolveWidget(widget);
            }
        }
        MethodTracer.o(112086);
    }
}
