package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Thread-safe {@link Pool} that guards acquire and release with a lock.
 */
public final class SynchronizedPool extends Pool {

  /** The lock. */
  public final Object lock = new Object();

  /**
   * Instantiates a new synchronized pool.
   *
   * @param paramInt passed on to {@link Pool}
   */
  public SynchronizedPool(int paramInt) {
    super(paramInt);
  }

  /* (non-Javadoc)
   * @see com.misalia.Pool#acquire()
   */
  @Override
  public final Object acquire() {
    MethodTracer.i(141762);
    Object localObject;
    try {
      // Acquire and release lock the same object, so the pool's state is changed by only one
      // thread at a time.
      synchronized (this.lock) {
        localObject = super.acquire();
      }
    } finally {
      // The trace exit runs in finally so it is recorded even when the superclass call throws.
      MethodTracer.o(141762);
    }
    return localObject;
  }

  /* (non-Javadoc)
   * @see com.misalia.Pool#release(java.lang.Object)
   */
  @Override
  public final boolean release(Object paramObject) {
    MethodTracer.i(141763);
    boolean bool;
    try {
      synchronized (this.lock) {
        bool = super.release(paramObject);
      }
    } finally {
      MethodTracer.o(141763);
    }
    return bool;
  }
}
