/*
 * Concrete storage over lz_uploads that turns query cursors into plain BaseUpload objects, filling
 * each one through readUploadFromCursor. Both converters close the cursor they receive and return
 * null for a null cursor.
 */
package com.dorvinia.cylavik.uploadlibrary.db;

import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.ArrayList;
import java.util.List;

public class UploadStorage extends AbsUploadStorage<BaseUpload> {

    public UploadStorage(SqliteDB database) {
        super(database);
        tableName = "lz_uploads";
    }

    @Override
    public List cursorToUploadList(Cursor cursor) {
        MethodTracer.i(58731);
        if (cursor != null) {
            List<BaseUpload> list = new ArrayList<>();
            try {
                // Walks rows by position; if reading one throws, the error is logged and the rows
                // read so far are returned, not null.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    BaseUpload upload = new BaseUpload();
                    readUploadFromCursor(upload, cursor);
                    list.add(upload);
                }

            } catch (Exception e) {
                Ln.errorThrowable(e);
            } finally {
                cursor.close();
            }
            MethodTracer.o(58731);
            return list;
        } else {
            MethodTracer.o(58731);
            return null;
        }
    }

    @Override
    public BaseUpload cursorToUpload(Cursor cursor) {
        MethodTracer.i(58730);
        if (cursor != null) {
            try {
                // An empty cursor or a read error yields null; with several rows only the first is
                // converted.
                if (cursor.moveToFirst()) {
                    BaseUpload upload = new BaseUpload();
                    readUploadFromCursor(upload, cursor);
                    MethodTracer.o(58730);
                    return upload;
                }
            } catch (Exception e) {
                Ln.errorThrowable(e);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(58730);
        return null;
    }
}
