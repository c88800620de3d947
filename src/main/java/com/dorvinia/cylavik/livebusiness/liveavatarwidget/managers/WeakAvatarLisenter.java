/*
 * Passes avatar update callbacks to a target held only through a WeakReference, so that holding
 * this listener does not keep the target reachable.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class WeakAvatarLisenter<T> implements AvatarWidgetPresenter.AvatarLisenter {
    private WeakReference<T> ref;

    public WeakAvatarLisenter(T instance) {
        ref = new WeakReference<>(instance);
    }

    protected T getTarget() {
        MethodTracer.i(114685);
        T object = ref.get();
        MethodTracer.o(114685);
        return object;
    }

    @Override
    public void onUpdate(List<Long> userIds) {
        MethodTracer.i(114684);
        T target = getTarget();
        // Once the target has been garbage collected, the update is dropped, so updateAvatars
        // never receives null.
        if (target != null) {
            updateAvatars(target, userIds);
        }
        MethodTracer.o(114684);
    }

    public abstract void updateAvatars(@NonNull T ref, List<Long> userIds);
}
