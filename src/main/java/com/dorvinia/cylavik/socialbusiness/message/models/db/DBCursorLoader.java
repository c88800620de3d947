/*
 * Loads a database query as a Cursor on a background thread and keeps the latest result for the
 * UI. loadInBackground runs loadCursor, which queries SqliteDB and registers the loader with the
 * storage notifier once the cursor works. deliverResult then swaps that cursor in through
 * replaceCursor, which closes the cursor it replaces. When the notifier reports a "*" change,
 * notify posts to the main thread to mark the content changed and to call the optional
 * OnChangeContentListner. onReset closes the held cursor and unregisters, and after that loads no
 * longer register with the notifier.
 */
package com.dorvinia.cylavik.socialbusiness.message.models.db;

import android.content.Context;
import android.database.Cursor;
import androidx.loader.content.AsyncTaskLoader;

import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnListener;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier;

/**
 * Loader 接收从数据库开始传回来的数据， 并对UI进行更新
 */
public class DBCursorLoader extends AsyncTaskLoader implements StorageColumnListener {
    String tableName;
    String[] columns;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    /**
     * Holds the last cursor handed to the UI. This loader owns it and closes it when it is
     * replaced or on reset.
     */
    Cursor cursor;
    StorageColumnNotifier storageListeners;
    OnChangeContentListner contentChangeListener;


    public DBCursorLoader(Context context, StorageColumnNotifier storageListeners, String tableName, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.storageListeners = storageListeners;
        this.tableName = tableName;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }


    @Override
    public void deliverResult(Object data) {
        replaceCursor((Cursor) data);
    }


    @Override
    public Object loadInBackground() {
        return loadCursor();
    }

    @Override
    public void onCanceled(Object data) {
        releaseCursor((Cursor) data);
    }

    public Cursor loadCursor() {
        Cursor cu = SqliteDB.getInstance().query(tableName, columns, selection, selectionArgs, sortOrder);
        if (cu != null) {
            try {
                // getCount makes the query actually run here on the worker thread, so a failure
                // shows up now. On failure the cursor is closed before the rethrow so it does not
                // stay open.
                cu.getCount();
                if (storageListeners != null) {
                    // The loader registers only after the query has run successfully.
                    storageListeners.addListener(this);
                }
            } catch (RuntimeException ex) {
                cu.close();
                throw ex;
            }
        }
        return cu;
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
    }

    /**
     * Replaces the current cursor with a new one. The new cursor is delivered
     * if this loader is started, and the previous cursor is closed if it is
     * not the same cursor and still open.
     *
     * @param cursor The new cursor to be delivered.
     */
    public void replaceCursor(Cursor cursor) {
        // After a reset nothing will consume the result, so the cursor is closed and dropped.
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        // The old cursor is closed only after delivery, so the UI has already switched to the new
        // one. onStartLoading redelivers the same cursor, which is why identity is checked before
        // closing.
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached cursor is redelivered at once. A fresh load runs only if a change arrived while
        // the loader was stopped or if nothing is cached yet.
        if (cursor != null) {
            replaceCursor(cursor);
        }

        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    /**
     * Closes the given cursor if it is still open.
     *
     * @param cursor the cursor to release
     * @see #loadInBackground
     * @see #onCanceled
     */
    public void releaseCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }


    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (this.cursor != null && !this.cursor.isClosed()) {
            cursor.close();
        }
        this.cursor = null;
        if (storageListeners != null) {
            storageListeners.removeListener(this);
            storageListeners = null;
        }
    }


    @Override
    public void notify(String table) {
        Logger.debug("endTransaction DBCursorLoader notify..... column = %s", table);
        // Only the "*" table name triggers a reload. Any other name is logged and ignored.
        if ("*".equals(table)) {
            // onContentChanged runs on the main thread. It reloads now if the loader is started,
            // and otherwise sets a flag that onStartLoading reads through takeContentChanged.
            ApplicationUtils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 在主线程上通知内容变化并回调监听者
                    onContentChanged();
                    if (null != contentChangeListener) {
                        contentChangeListener.onChangnContent();
                    }
                }
            });
        }
    }


    public void setContentChangeListener(OnChangeContentListner listener) {
        contentChangeListener = listener;
    }


    public interface OnChangeContentListner {
        void onChangnContent();
    }
}
