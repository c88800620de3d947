/*
 * ContentProvider that exposes the DbHelper tables under the authority "com.dorvinia.cylavik".
 * Each request maps its URI through uriMatcher to a code, then through tableNames to a table name;
 * the static block fills both. query, insert, delete and update catch database errors, log them
 * and show a long Toast instead of propagating. applyBatch runs the base class's per-operation
 * dispatch inside one SQLite transaction. Writes notify observers of the request URI, and query
 * cursors register for that same URI.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.util.ArrayList;

public class DbProvider extends ContentProvider {
    /**
     * -1 is UriMatcher.NO_MATCH, the code match returns for any unregistered URI.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    public static final Uri CONTENT_URI = Uri.parse("content://com.dorvinia.cylavik/");
    /**
     * Maps a match code to a table name. Its keys must agree with the codes registered in
     * uriMatcher and with the case numbers in query's fallback switch.
     */
    private static final SparseArray tableNames = new SparseArray<>();
    /**
     * Created in onCreate. Every operation calls getWritableDatabase on it, and the first such
     * call opens or creates the file.
     */
    private DbHelper dbHelper;

    public DbProvider() {
    }

    /**
     * Only constructs the helper, so no database file is opened until the first request. Returning
     * true reports that the provider loaded.
     */
    public boolean onCreate() {
        MethodTracer.i(76231);
        this.dbHelper = new DbHelper(this.getContext());
        Ln.debug("this context is %s", new Object[]{this.getContext().getClass().getName()});
        MethodTracer.o(76231);
        return true;
    }

    /**
     * No MIME type is reported for any URI.
     */
    public String getType(Uri uri) {
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MethodTracer.i(76232);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // An unregistered URI yields code -1, which has no entry in tableNames, so table is null.
        String table = (String)tableNames.get(uriMatcher.match(uri));
        Ln.debug("Query uri: %s", new Object[]{uri});

        Cursor result;
        try {
            result = db.query(table, projection, selection, selectionArgs, (String)null, (String)null, sortOrder);
            // Ties the cursor to this URI, so notifyChange calls from insert, delete or update on
            // the same URI reach the cursor's observers.
            result.setNotificationUri(this.getContext().getContentResolver(), uri);
        } catch (Exception e) {
            Ln.errorWithThrowable(e, "when query database occur error uri:%s,", new Object[]{uri});
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.getContext(), "出现了无法处理的异常，请重新安装程序", 1).show();
            // On failure the caller gets an empty MatrixCursor with a fixed column list per code
            // instead of an exception. For example, code 1 gets the six messages columns with zero
            // rows, so getCount() is 0. Unmatched URIs get null.
            switch(uriMatcher.match(uri)) {
                case 0:
                    result = new MatrixCursor(new String[]{"_id", "contact_name", "contact_type", "contact_data"}, 1);
                    break;
                case 1:
                    result = new MatrixCursor(new String[]{"_id", "other_id", "post_time", "send_state", "read_state", "message_data"}, 1);
                    break;
                case 2:
                    result = new MatrixCursor(new String[]{"_id", "contact_id", "relationship"}, 1);
                    break;
                case 3:
                    result = new MatrixCursor(new String[]{"_id", "contact_id", "like"}, 1);
                    break;
                case 4:
                    result = new MatrixCursor(new String[]{"_id", "contact_id", "like"}, 1);
                    break;
                case 5:
                    result = new MatrixCursor(new String[]{"_id", "contact_data"}, 1);
                    break;
                case 6:
                    result = new MatrixCursor(new String[]{"_id", "contact_id", "msg"}, 1);
                    break;
                case 7:
                    result = new MatrixCursor(new String[]{"_id", "data"}, 1);
                    break;
                default:
                    result = null;
            }
        }

        MethodTracer.o(76232);
        return result;
    }

    public Uri insert(Uri uri, ContentValues values) {
        MethodTracer.i(76233);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        String table = (String)tableNames.get(uriMatcher.match(uri));
        long rowID = -1L;

        try {
            // replace is INSERT OR REPLACE. On a keyed table it deletes any row with the same key
            // and inserts the new one. It returns the new rowid, or -1 when the insert fails.
            rowID = db.replace(table, (String)null, values);
        } catch (Exception e) {
            Ln.errorWithThrowable(e, "when insert database occur error uri:%s,", new Object[]{uri});
            Toast.makeText(this.getContext(), "出现了无法处理的异常，请重新安装程序", 1).show();
            rowID = -1L;
        }

        if (rowID >= 0L) {
            Ln.debug("Inserted uri: %s", new Object[]{uri});
            this.getContext().getContentResolver().notifyChange(uri, (ContentObserver)null);
            Uri newItem = Uri.withAppendedPath(uri, String.valueOf(rowID));
            MethodTracer.o(76233);
            return newItem;
        } else {
            Ln.debug("Failed to insert item");
            MethodTracer.o(76233);
            return null;
        }
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        MethodTracer.i(76234);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        String table = (String)tableNames.get(uriMatcher.match(uri));
        int count = 0;

        try {
            count = db.delete(table, selection, selectionArgs);
            // Observers are notified even when count is 0 and no row matched.
            this.getContext().getContentResolver().notifyChange(uri, (ContentObserver)null);
            Ln.debug("Deleted %d rows from uri: %s", new Object[]{count, uri});
        } catch (Exception e) {
            Ln.errorWithThrowable(e, "when delete database occur error uri:%s,", new Object[]{uri});
            // After a failure count stays 0, so callers cannot tell it apart from a delete that
            // matched nothing.
            Toast.makeText(this.getContext(), "出现了无法处理的异常，请重新安装程序", 1).show();
        }

        MethodTracer.o(76234);
        return count;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        MethodTracer.i(76235);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        String table = (String)tableNames.get(uriMatcher.match(uri));
        int count = 0;

        try {
            // As in delete, the notification fires even when no row changed, and a failure returns
            // 0.
            count = db.update(table, values, selection, selectionArgs);
            this.getContext().getContentResolver().notifyChange(uri, (ContentObserver)null);
            Ln.debug("Updated %d row from uri: %s", new Object[]{count, uri});
        } catch (Exception e) {
            Ln.errorWithThrowable(e, "when update database occur error uri:%s,", new Object[]{uri});
            Toast.makeText(this.getContext(), "出现了无法处理的异常，请重新安装程序", 1).show();
        }

        MethodTracer.o(76235);
        return count;
    }

    /**
     * super.applyBatch calls this provider's insert, update and delete for each operation. They
     * all use the same helper's writable database, so their work joins this transaction. Those
     * methods catch their own errors, so a single failing operation yields null or 0 rather than
     * aborting the batch.
     */
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        MethodTracer.i(76236);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        long startTime = System.currentTimeMillis();

        ContentProviderResult[] batchResults;
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            // Marked successful only after every operation has run. Without this mark,
            // endTransaction rolls everything back.
            db.setTransactionSuccessful();
            batchResults = results;
        } catch (OperationApplicationException e) {
            MethodTracer.o(76236);
            throw e;
        } catch (Exception e) {
            Ln.errorWithThrowable(e, "when applyBatch database occur error ContentProviderOperation:%s,", new Object[]{operations});
            Toast.makeText(this.getContext(), "出现了无法处理的异常，请重新安装程序", 1).show();
            batchResults = null;
            return batchResults;
        } finally {
            // Always runs, committing or rolling back depending on whether the transaction was
            // marked successful. It also logs the elapsed milliseconds.
            db.endTransaction();
            Ln.info("transaction time is: %d", new Object[]{System.currentTimeMillis() - startTime});
            MethodTracer.o(76236);
        }

        return batchResults;
    }

    static {
        tableNames.put(0, "contacts");
        tableNames.put(1, "messages");
        tableNames.put(2, "relations");
        tableNames.put(3, "favorites");
        tableNames.put(4, "fans");
        tableNames.put(5, "account");
        tableNames.put(6, "request_friend");
        tableNames.put(7, "find_friend");
        uriMatcher.addURI("com.dorvinia.cylavik", "contacts", 0);
        uriMatcher.addURI("com.dorvinia.cylavik", "messages", 1);
        uriMatcher.addURI("com.dorvinia.cylavik", "relations", 2);
        uriMatcher.addURI("com.dorvinia.cylavik", "favorites", 3);
        uriMatcher.addURI("com.dorvinia.cylavik", "fans", 4);
        uriMatcher.addURI("com.dorvinia.cylavik", "account", 5);
        uriMatcher.addURI("com.dorvinia.cylavik", "request_friend", 6);
        uriMatcher.addURI("com.dorvinia.cylavik", "find_friend", 7);
    }
}
