/*
 * Reads the OAID from a Flyme content provider. It queries the URI with "oaid" as the only
 * selection argument and returns the "value" column of the first row. It returns an empty string
 * when no cursor comes back, the column is absent, or anything throws.
 */
package com.ishumei.oaid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MeizuOaidProvider extends OaidProvider {

    private Context context;

    MeizuOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        MethodTracer.i(59065);
        String oaid = "";
        try {
            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            // Projection, selection and sort order are all null; only the selection argument names
            // the wanted field.
            Cursor cursor = context.getContentResolver()
                    .query(uri, null, null, new String[]{"oaid"}, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("value");
                    // A negative index means the column is absent, so the result is an empty
                    // string and getString is never called with a bad index.
                    oaid = columnIndex >= 0
                            ? cursor.getString(columnIndex)
                            : "";
                } finally {
                    // Closing in finally releases the cursor even when reading the column throws.
                    cursor.close();
                }
            }
        } catch (Throwable t) {
            MethodTracer.o(59065);
            return "";
        }
        MethodTracer.o(59065);
        return oaid;
    }
}
