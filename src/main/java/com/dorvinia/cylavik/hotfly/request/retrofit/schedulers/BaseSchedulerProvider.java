/*
 * Supplies RxJava schedulers by role, so callers choose threads through this interface rather than
 * fixed schedulers.
 */
package com.dorvinia.cylavik.hotfly.request.retrofit.schedulers;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Allow providing different types of [Scheduler]s.
 *
 */
public interface BaseSchedulerProvider {

  @NonNull
  Scheduler computation();

  @NonNull
  Scheduler io();

  @NonNull
  Scheduler ui();

  /**
   * Returns a transformer that applies the implementation's chosen schedulers to an Observable in
   * one compose step.
   */
  @NonNull <T>
  ObservableTransformer<T,T> applySchedulers();
}
