/*
 * Stand-in for the Shumei SDK's vivo OAID provider (not served): vivo's id content provider
 * (content://com.vivo.vms.IdProvider/IdentifierId/OAID) answers a "value" column; "" without it.
 */
package com.ishumei.oaid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class VivoOaidProvider extends OaidProvider {
    private final Context context;

    VivoOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("value");
                String oaid = column >= 0 ? cursor.getString(column) : null;
                return oaid == null ? "" : oaid;
            }
        } catch (Exception ignore) {
            // no vivo id provider on this device
        }
        return "";
    }
}
