/*
 * Hooks for observing cursors and transactions as they open and end.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.analyse;

import android.database.Cursor;

public interface SqliteDbAnalyseDo {
    public void getNewCursor(String sql, Cursor cursor);

    public void closeCursor();

    /**
     * Start and end are keyed by class and SQL text.
     */
    public void startTransactionCount(Class cls, String sql);

    public void endTransactionCount(Class cls, String sql);

}
