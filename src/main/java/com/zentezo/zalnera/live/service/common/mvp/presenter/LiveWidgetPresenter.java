/*
 * Shows server-configured widgets in a live room inside a container view it builds and hands back
 * to the caller. createView must run first: updateWidget, resolveWidget and onStopLogic read
 * container without a null check. The enabled flag is set from LiveWidgetEnableEvent and gates
 * ConfigLiveNativeWidgetEvent handling. Each widget whose event matches liveId goes to the
 * WidgetResolver, which has a RedPacketResolver registered for "add" and "remove" under
 * "redPacket". The bus subscription is made in the constructor and again in onStartLogic, and
 * dropped in onStopLogic and onDestroy.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveWidgetContainer;
import com.zentezo.zalnera.live.component.common.widget.WidgetResolver;
import com.zentezo.zalnera.live.service.common.bean.ConfigLiveNativeWidgetParam;
import com.zentezo.zalnera.live.service.common.bean.LiveWidget;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.event.ConfigLiveNativeWidgetEvent;
import com.zentezo.zalnera.live.service.common.event.LiveWidgetEnableEvent;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveWidgetPresenter extends BasePresenter implements IBasePresenter {
    /**
     * Starts false, so no widget events are handled until a LiveWidgetEnableEvent or
     * setWidgetEnabled(true) turns it on.
     */
    private boolean enabled = false;
    private ViewGroup parentView;

    private LiveWidgetContainer container;

    private WidgetResolver widgetResolver;
    /**
     * Stays 0 until setLiveId runs; updateWidget ignores events whose liveId differs from this
     * value.
     */
    private long liveId;

    public LiveWidgetPresenter() {
        EventBus.getDefault().register(this);
    }

    /**
     * Package-private so RedPacketResolver can attach its view here; it is null before createView
     * and after onDestroy.
     */
    LiveWidgetContainer getContainer() {
        return container;
    }

    /**
     * Runs from both createView and onStartLogic, and each run registers a new RedPacketResolver,
     * so a red-packet view held by an earlier resolver is not reachable through the new one.
     */
    private void initResolver() {
        MethodTracer.i(19944);
        if (widgetResolver == null) {
            widgetResolver = new WidgetResolver();
        }
        widgetResolver.clear();

        widgetResolver.register("redPacket", new String[]{"add", "remove"}, new RedPacketResolver(this));

        MethodTracer.o(19944);
    }

    /**
     * Hides the container and drops all its children; it does nothing if createView has not run.
     */
    private void clearContainer() {
        MethodTracer.i(19943);
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
        }
        MethodTracer.o(19943);
    }

    /**
     * Needs container to be non-null, because the container's context is passed to the resolver.
     */
    private void resolveWidget(LiveWidget widget) {
        MethodTracer.i(19945);
        widgetResolver.dispatch(container.getContext(), widget);
        MethodTracer.o(19945);
    }

    public void setWidgetEnabled(boolean enabled) {
        MethodTracer.i(19942);
        this.enabled = enabled;
        if (this.enabled) {
            // Skipped if createView has not been called yet, since container is still null.
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        } else {
            clearContainer();
        }
        MethodTracer.o(19942);
    }

    /**
     * The fixed id set here is the constraint target that RedPacketResolver uses when it places
     * its view; parentView is only stored.
     */
    public void createView(ViewGroup parent, BaseCallback callback) {
        MethodTracer.i(19939);
        parentView = parent;
        container = new LiveWidgetContainer(parent.getContext());
        container.setId(R.id.id_live_widget_container);
        initResolver();
        callback.onResponse(container);
        MethodTracer.o(19939);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onDestroy() {
        MethodTracer.i(19946);
        super.onDestroy();
        // onStopLogic may already have unregistered, so unregister only while still subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        container = null;
        parentView = null;
        MethodTracer.o(19946);
    }

    /**
     * Delivered on the main thread because setWidgetEnabled changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWidgetEnableEvent(LiveWidgetEnableEvent event) {
        MethodTracer.i(19941);
        setWidgetEnabled(event.getData());
        MethodTracer.o(19941);
    }

    @Override
    public void onStartLogic() {
        MethodTracer.i(19948);
        // The constructor already registers, and greenrobot EventBus throws on a second
        // registration of the same subscriber, so this check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initResolver();
        MethodTracer.o(19948);
    }

    @Override
    public void onStopLogic() {
        MethodTracer.i(19947);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (widgetResolver != null) {
            widgetResolver.clear();
        }
        // Unlike clearContainer, this does not check for null, so createView must have run before
        // the stop.
        container.removeAllViews();
        MethodTracer.o(19947);
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWidget(ConfigLiveNativeWidgetEvent event) {
        MethodTracer.i(19940);
        // Example: with enabled true and liveId 42, an event for live 42 with two widgets causes
        // two dispatches, while an event for live 7 or with null widgets does nothing.
        if (enabled && event.getData().liveId == liveId && event.getData().widgets != null) {
            for (LiveWidget widget : event.getData().widgets) {
                resolveWidget(widget);
            }

        }
        MethodTracer.o(19940);
    }

}
