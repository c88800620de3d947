/*
 * Holds the callback's target only through a WeakReference, so a pending callback does not keep
 * that target alive. onResponse forwards the data to the subclass's dispatch only while the target
 * is still reachable; otherwise the response is dropped.
 */
package com.dorvinia.cylavik.livebusiness.common;

import androidx.annotation.CallSuper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.ref.WeakReference;

/**
 * 弱引用的回调，用于在回调回来的时候，某个生命周期已经不再进行回调了
 */
public abstract class BaseWeakCallback<R, T> implements BaseCallback<T> {

  private WeakReference<R> ref;

  public BaseWeakCallback(R reference) {
    ref = new WeakReference<>(reference);
  }

  public R getReference() {
    MethodTracer.i(111689);
    R reference = ref != null ? ref.get() : null;
    MethodTracer.o(111689);
    return reference;
  }

  public abstract void dispatch(R reference, T response);

  /**
   * Subclasses that override this must call super, since dispatch is only reached from here.
   */
  @CallSuper
  @Override
  public void onResponse(T data) {
    MethodTracer.i(111691);
    R reference = getReference();
    if (reference != null) {
      dispatch(reference, data);
    }
    MethodTracer.o(111691);
  }
}
