/*
 * Records cursors and transactions that callers report, keeping queues of them whose work is all
 * done on one dedicated HandlerThread. getInstance lazily creates the single instance, whose
 * constructor starts that thread and binds the static handler to its looper. getNewCursor posts a
 * task that queues the cursor, prunes closed ones and updates a high-water mark of live cursors.
 * startTransactionCount and endTransactionCount change transCount on the calling thread, then post
 * tasks that add or remove TransModel entries, which the handler runs one at a time in posting
 * order.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.analyse;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SqliteDbAnalyse implements SqliteDbAnalyseDo {

    /**
     * Holds CursorModel entries, including ones whose cursor has closed since the last prune;
     * changed only by handler-thread tasks.
     */
    private ConcurrentLinkedQueue cursorQueue = new ConcurrentLinkedQueue();
    private ConcurrentLinkedQueue transQueue = new ConcurrentLinkedQueue();
    /**
     * Starts minus ends, changed on the calling thread before the matching queue task is posted.
     */
    private volatile  int transCount = 0;
    private static Handler handler = null;
    private static volatile SqliteDbAnalyse instance = null;

    /**
     * Highest count of live cursors seen right after a prune.
     */
    private int maxCursorCount = 0;
    private SqliteDbAnalyse() {
        HandlerThread thread = new HandlerThread("SqliteDbAnalyse");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SqliteDbAnalyse getInstance() {
        MethodTracer.i(78395);
        if (instance == null) {
            synchronized (SqliteDbAnalyse.class) {
                // Checked again under the class lock so two threads that both saw null create just
                // one instance and one HandlerThread.
                if (instance == null) {
                    instance = new SqliteDbAnalyse();
                }
            }
        }
        MethodTracer.o(78395);
        return instance;
    }

    @Override
    public void getNewCursor(final String tag, final Cursor cursor) {
        MethodTracer.i(78398);
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(78348);
                cursorQueue.add(new CursorModel(cursor, tag));
                // While only one entry is queued the prune is skipped, so a lone closed cursor
                // stays until the next add.
                if (cursorQueue.size() <= 1) {
                    MethodTracer.o(78348);
                    return;
                }
                Iterator<CursorModel> iterator = cursorQueue.iterator();
                while (iterator.hasNext()) {
                    CursorModel cursorModel = iterator.next();
                    if (cursorModel == null || cursorModel.cursor == null || cursorModel.cursor.isClosed()) {
                        iterator.remove();
                    }
                }

                int curCursorCount = cursorQueue.size();
                // Example: queue holds A open and B closed; adding C gives 3 entries, pruning
                // leaves 2, and an earlier maximum of 1 becomes 2.
                if (curCursorCount >= maxCursorCount) {
                    maxCursorCount = curCursorCount;

                    for (CursorModel curModel : (ConcurrentLinkedQueue<CursorModel>) cursorQueue) {
                    }
                }
                MethodTracer.o(78348);
            }
        });
        MethodTracer.o(78398);
    }


    @Override
    public void closeCursor() {

    }

    @Override
    public void startTransactionCount(Class className, String name) {
        MethodTracer.i(78396);
        transCount++;
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(78166);
                transQueue.add(new TransModel(className, name));
                if (transQueue.size() <= 1) {
                    MethodTracer.o(78166);
                    return;
                }
                for (TransModel transModel : (ConcurrentLinkedQueue<TransModel>) transQueue) {
                }
                MethodTracer.o(78166);
            }
        });
        MethodTracer.o(78396);
    }

    @Override
    public void endTransactionCount(final Class className, final String name) {
        MethodTracer.i(78397);
        transCount--;
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(78241);
                Iterator<TransModel> iterator = transQueue.iterator();
                while (iterator.hasNext()) {
                    TransModel curModel = iterator.next();
                    // Removes every entry whose simple class name and name both match, so two
                    // starts with the same pair are both cleared by one end.
                    if (curModel.className.equals(className.getSimpleName()) && name.equals(curModel.name)) {
                        iterator.remove();
                    }
                }
                MethodTracer.o(78241);
            }
        });
        MethodTracer.o(78397);
    }
}
