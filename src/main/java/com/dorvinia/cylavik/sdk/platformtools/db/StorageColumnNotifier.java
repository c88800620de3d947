/*
 * Delivers column-change names to StorageColumnListener objects on the main looper through an
 * LStorageEvent, and takes part in SqliteDB transactions. Constructing one with a non-null
 * SqliteDB registers it. After that, each transaction start calls beginBatch and each end calls
 * endBatch, which suspend and resume the event.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class StorageColumnNotifier {
    /**
     * dispatchEvent casts the listener and the pending object, so only StorageColumnListener
     * listeners and String objects may be queued.
     */
    private LStorageEvent event = new LStorageEvent() {
        protected void deliverToListener(StorageColumnListener listener, String object) {
            MethodTracer.i(77917);
            listener.notify(object);
            MethodTracer.o(77917);

        }

        @Override
        protected void dispatchEvent(Object listener, Object pendingObject) {
            MethodTracer.i(77918);
            deliverToListener((StorageColumnListener) listener, (String) pendingObject);
            MethodTracer.o(77918);
        }
    };

    /**
     * With a null SqliteDB the notifier is never registered and never receives batch calls.
     */
    public StorageColumnNotifier(SqliteDB dbs) {
        if (dbs != null) {
            dbs.registerNotifier(this);
        }
    }

    public void notifyAllColumns() {
        MethodTracer.i(78071);
        notifyColumn("*");
        MethodTracer.o(78071);

    }

    public void addListener(StorageColumnListener listener) {
        MethodTracer.i(78067);
        event.addListener(listener, Looper.getMainLooper());
        MethodTracer.o(78067);

    }

    public void beginBatch() {
        MethodTracer.i(78070);
        event.suspend();
        MethodTracer.o(78070);

    }

    public void endBatch() {
        MethodTracer.i(78073);
        event.resume();
        MethodTracer.o(78073);

    }

    public void notifyColumn(String objects) {
        MethodTracer.i(78072);
        // Queues the name, then flushes at once; during a transaction the flush runs while the
        // event is suspended.
        event.addPendingObject(objects);
        event.flush();
        MethodTracer.o(78072);

    }

    public void removeListener(StorageColumnListener listener) {
        MethodTracer.i(78069);
        event.removeListener(listener);
        MethodTracer.o(78069);
    }
}
