/*
 * Process-wide single instance that holds the circle player view currently registered as its
 * strategy, a buffer progress value and an optional subscription. Views register themselves
 * through setStrategy. Callers read the view back through getStrategy, which can return null.
 * reset clears the progress and cancels any held subscription.
 */
package com.dorvinia.cylavik.common.base.views.widget.player;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;

import java.lang.ref.SoftReference;

import org.reactivestreams.Subscription;

public class CirclePlayerHelper {

    /**
     * Volatile so the double-checked creation in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CirclePlayerHelper instance;
    /**
     * Soft reference, so the registered view can be collected under memory pressure and
     * getStrategy may then return null even after setStrategy.
     */
    private SoftReference<CirclePlayerViewStrategy> strategyRef;
    private Subscription subscription;
    float bufferProgress = 0f;


    private CirclePlayerHelper() {
        PPLogUtil.logFormatted("CirclePlayerHelper create instance");
    }

    public static CirclePlayerHelper getInstance() {
        MethodTracer.i(110921);
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (CirclePlayerHelper.class) {
                if (instance == null) {
                    instance = new CirclePlayerHelper();
                }
            }
        }
        MethodTracer.o(110921);
        return instance;
    }


    public CirclePlayerViewStrategy getStrategy() {
        MethodTracer.i(110924);
        CirclePlayerViewStrategy strategy=strategyRef != null ? strategyRef.get() : null;
        MethodTracer.o(110924);
        return strategy;
    }

    /**
     * Only the progress and subscription are cleared; the strategy reference stays registered.
     */
    public void reset() {
        MethodTracer.i(110925);
        bufferProgress = 0f;
        cancelSubscription();
        MethodTracer.o(110925);
    }

    /**
     * Has no effect; the view and its lifecycle hooks call it anyway.
     */
    public void onResume() {
    }

    public void setStrategy(CirclePlayerViewStrategy impl) {
        MethodTracer.i(110922);
        // Each call replaces the previous registration, so the last view to call it wins.
        strategyRef = new SoftReference<>(impl);
        MethodTracer.o(110922);
    }

    public void cancelSubscription() {
        MethodTracer.i(110927);
        // Cancels only when a subscription is held; the field keeps its reference after
        // cancelling.
        if (subscription != null) {
            subscription.cancel();
        }
        MethodTracer.o(110927);
    }
}
