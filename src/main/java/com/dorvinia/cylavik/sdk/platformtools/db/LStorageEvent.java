/*
 * Queues event objects and passes each one to every registered listener through the abstract
 * dispatchEvent. Listeners registered with a Looper receive the call as a post to a Handler on
 * that Looper; all others are called synchronously on the flushing thread. suspend and resume keep
 * a counter: flush delivers only while it is zero, and resume delivers when it drops back to zero.
 * Pending objects form a set, so an object queued twice before a flush is delivered once.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class LStorageEvent<N, M> {
    /**
     * Maps each listener key to its Looper, or to a plain Object placeholder when there is none.
     * Hashtable rejects null values, which is why the placeholder exists.
     */
    private final Hashtable<Object, Object> listenerLoopers = new Hashtable();
    /**
     * Adding an object that is equal to a pending one has no effect. Notification iterates over a
     * copy, so new objects can be added while delivery runs.
     */
    private final CopyOnWriteArraySet<Object> pendingObjects = new CopyOnWriteArraySet();
    /**
     * Number of suspend calls not yet matched by resume. flush delivers only at zero.
     */
    private int suspendCount = 0;

    public LStorageEvent() {
    }

    /**
     * Copies the keys under the lock, so delivery iterates a stable list while addListener or
     * removeListener run concurrently.
     */
    private synchronized Vector<Object> snapshotListenerKeys() {
        MethodTracer.i(76459);
        Vector<Object> listenerKeysSnapshot = new Vector();
        listenerKeysSnapshot.addAll(this.listenerLoopers.keySet());
        MethodTracer.o(76459);
        return listenerKeysSnapshot;
    }

    private void notifyListeners() {
        MethodTracer.i(76460);
        Vector<Object> listenerKeysSnapshot = this.snapshotListenerKeys();
        if(listenerKeysSnapshot != null && listenerKeysSnapshot.size() > 0) {
            HashMap<Looper, Handler> looperHandlers = new HashMap();
            // The snapshot is taken once. Objects queued during delivery are not in it, so
            // removeAll leaves them pending for the next flush.
            Vector<Object> pendingSnapshot = new Vector(this.pendingObjects);
            Iterator keyIterator = listenerKeysSnapshot.iterator();

            while(true) {
                while(keyIterator.hasNext()) {
                    final Object listenerKey = keyIterator.next();
                    // May be null if the listener was removed after the key snapshot was taken.
                    final Object listener = this.listenerLoopers.get(listenerKey);
                    Iterator pendingIterator = pendingSnapshot.iterator();

                    while(pendingIterator.hasNext()) {
                        final Object object = pendingIterator.next();
                        if(object != null) {
                            if(listener == null) {
                                Ln.debug("handle listener fatal unknown bug");
                            } else if(listener instanceof Looper) {
                                Looper loop = (Looper)listener;
                                // Handlers are cached per Looper only for this call, so listeners
                                // sharing a Looper share one Handler.
                                Handler handler = looperHandlers.get(loop);
                                if(handler == null) {
                                    handler = new Handler(loop);
                                    looperHandlers.put(loop, handler);
                                }

                                // The posted task runs later on the Looper's thread, with the key
                                // and object captured now. A listener removed after the post still
                                // receives it.
                                handler.post(new Runnable() {
                                    public void run() {
                                        MethodTracer.i(76259);
                                        LStorageEvent.this.dispatchEvent(listenerKey, object);
                                        MethodTracer.o(76259);
                                    }
                                });
                            } else {
                                // Keys form the outer loop and objects the inner one. For example,
                                // 2 direct listeners and 3 objects give 6 dispatchEvent calls,
                                // grouped by listener.
                                this.dispatchEvent(listenerKey, object);
                            }
                        }
                    }
                }

                // Delivered pending events are removed only when at least one listener exists. With no
                // listeners they are kept for a later flush.
                this.pendingObjects.removeAll(pendingSnapshot);
                break;
            }
        }

        MethodTracer.o(76460);
    }

    /**
     * Adding a listener that is already registered keeps its original Looper. To change the
     * Looper, remove the listener first.
     */
    public synchronized void addListener(Object listener, Looper looper) {
        MethodTracer.i(76461);
        if(!this.listenerLoopers.containsKey(listener)) {
            if(looper != null) {
                this.listenerLoopers.put(listener, looper);
            } else {
                this.listenerLoopers.put(listener, new Object());
            }
        }

        MethodTracer.o(76461);
    }

    protected abstract void dispatchEvent(Object listenerKey, Object event);

    /**
     * Returns false when an equal object is already pending. Nothing is delivered until flush or
     * resume runs.
     */
    public boolean addPendingObject(Object object) {
        MethodTracer.i(76463);
        boolean result = this.pendingObjects.add(object);
        MethodTracer.o(76463);
        return result;
    }

    public void suspend() {
        ++this.suspendCount;
    }

    public void flush() {
        MethodTracer.i(76464);
        // While suspended, flush does nothing. The queued objects are delivered by the resume that
        // brings the count back to zero.
        if(this.suspendCount <= 0) {
            this.notifyListeners();
        }

        MethodTracer.o(76464);
    }

    public synchronized void removeListener(Object listener) {
        MethodTracer.i(76465);
        this.listenerLoopers.remove(listener);
        MethodTracer.o(76465);
    }

    public void resume() {
        MethodTracer.i(76467);
        // Example: two suspends set the count to 2. The first resume leaves 1 and delivers
        // nothing; the second reaches 0 and delivers. A resume at 0 drops the count to -1, which
        // is clamped back to 0, and it delivers anyway.
        if(--this.suspendCount <= 0) {
            this.suspendCount = 0;
            this.notifyListeners();
        }

        MethodTracer.o(76467);
    }
}
