/*
 * Records, on its first successful start, the wall-clock time in milliseconds; the boolean
 * constructor can start it right away.
 */
package com.dorvinia.cylavik.sdk.platformtools.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>建议在页面刚可见，开始加载数据时调用start。</p>
 * <p>计时单位均为ms</p>
 */
public class StepCount {
  private long startTime;
  private AtomicBoolean started = new AtomicBoolean(false);

  private AtomicBoolean counting = new AtomicBoolean(false);

  public StepCount() {

  }

  public StepCount(boolean autoStart) {
    if (autoStart) {
      start();
    }
  }

  public boolean start() {
    MethodTracer.i(86967);
    // compareAndSet lets only the first caller, across threads, set startTime and get true; later
    // calls return false and leave startTime unchanged.
    if (started.compareAndSet(false, true)) {
      // record start time
      startTime = System.currentTimeMillis();
      MethodTracer.o(86967);
      return true;
    }
    MethodTracer.o(86967);
    return false;
  }

}
