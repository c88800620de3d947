/*
 * Loads a SQLite query result as a Cursor on a background thread and reloads it when a
 * StorageColumnNotifier reports a change to all tables. The loader owns each delivered Cursor:
 * deliverResult swaps in the new one and closes the old, onCanceled closes late results, and
 * onReset closes the held one. A successful load registers the loader with the notifier. notify
 * then posts to the main thread, marks the content changed and tells the optional
 * OnChangeContentListner.
 */
package com.zalnera.social.biz.chat.models.db;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnListener;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier;

public class DBCursorLoader extends AsyncTaskLoader<Cursor> implements StorageColumnListener {

    /**
     * Extra callback, run on the main thread right after a full-table change is signalled.
     */
    public interface OnChangeContentListner {
        void onChangnContent();
    }

    OnChangeContentListner contentListener;

    public void setContentListener(OnChangeContentListner contentListener) {
        this.contentListener = contentListener;
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
    }

    /**
     * Query parts read by loadInBackground; setters affect only the next load, not the Cursor
     * already held.
     */
    String[] projection;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    /**
     * Last delivered Cursor, redelivered on start and closed on replacement or reset.
     */
    Cursor cursor;
    String tableName;
    StorageColumnNotifier storageObserver;

    public DBCursorLoader(Context context) {
        super(context);
    }

    public DBCursorLoader(Context context, StorageColumnNotifier storageObserver, String tableName, String[] projection, String selection, String[] selectionArgs
            , String sortOrder) {
        super(context);
        this.storageObserver = storageObserver;
        this.tableName = tableName;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    @Override
    public void deliverResult(Cursor c) {
        // A null result never replaces the held Cursor, so the previous data stays in place.
        if (c == null) {
            return;
        }
        // The Loader has been reset; ignore the result and invalidate the
        // data.
        if (isReset()) {
            if (c != null) {
                c.close();
            }

            return;
        }
        // Hold a reference to the old data so it doesn't get garbage
        // collected.
        // We must protect it until the new data has been delivered.
        Cursor oldCursor = cursor;
        cursor = c;

        if (isStarted()) {
            super.deliverResult(c);
        }
        // Invalidate the old data as we don't need it any more.
        if (oldCursor != null && oldCursor != c && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = null;
        try {
            cursor = SqliteDB.getInstance().query(tableName, projection, selection, selectionArgs, sortOrder);
            // Reading the count makes the query run here on the worker thread instead of later,
            // when the UI first touches the Cursor.
            cursor.getCount();
            // Registration happens only after the query succeeds, so a failing load does not
            // subscribe the loader.
            if (storageObserver != null) {
                storageObserver.addListener(this);
            }

        } catch (RuntimeException ex) {
            Logz.e((Throwable) ex);
            if (cursor != null) {
                cursor.close();
            }
            // The Cursor is closed before rethrowing so a failed load does not leak it.
            throw ex;
        }
        return cursor;
    }

    @Override
    public void onCanceled(Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    @Override
    protected void onReset() {
        // Once the notifier is dropped here, later loads still query but no longer register for
        // change notices.
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
        if (storageObserver != null) {
            storageObserver.removeListener(this);
            storageObserver = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Redelivers the cached Cursor at once, then reloads only when a change was flagged while
        // stopped or nothing is cached yet.
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null)
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    public String[] getProjection() {
        return projection;
    }

    public void setProjection(String[] projection) {
        this.projection = projection;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void notify(String table) {
        Logz.i("endTransaction DBCursorLoader notify..... column = %s", table);
        // Only the "*" signal triggers a reload; a single table name is logged and ignored. The
        // work is posted to the main handler because Loader content changes are handled on the
        // main thread.
        if ("*".equals(table)) {
            ApplicationUtils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onContentChanged();
                    if (contentListener != null) {
                        contentListener.onChangnContent();
                    }
                }
            });
        }

    }

}
