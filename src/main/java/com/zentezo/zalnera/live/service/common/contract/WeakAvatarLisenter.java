/*
 * Avatar listener that holds its target through a WeakReference, so pending avatar updates do not
 * keep the target reachable. onUpdate passes the raw user list to handleUpdate only while the
 * target is alive. Once the target has been collected, updates are dropped without notice.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class WeakAvatarLisenter <T> implements AvatarWidgetPresenter.AvatarLisenter {
    private WeakReference target;
    public WeakAvatarLisenter(T target) {
        this.target = new WeakReference(target);
    }

    protected T getTarget () {
        MethodTracer.i(19679);
        T t = (T) target.get();
        MethodTracer.o(19679);
        return t;
    }
    @Override
    public void onUpdate(List users) {
        MethodTracer.i(19678);
        T t = getTarget();
        if (t != null) {
            handleUpdate(t, users);
        }
        MethodTracer.o(19678);
    }

    abstract public void handleUpdate(T target, List users);
}
