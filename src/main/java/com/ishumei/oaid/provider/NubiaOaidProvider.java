/*
 * Fetches the OAID through a provider method call rather than a query. A client acquired for the
 * identity URI invokes "getOAID", and the returned bundle carries a status "code" and the "id".
 * Only code 0 yields the id; a missing client, null bundle, other code or any exception yields an
 * empty string.
 */
package com.ishumei.oaid.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;


import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class NubiaOaidProvider extends OaidProvider {

    private final Context context;

    NubiaOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        MethodTracer.i(59116);
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            ContentResolver contentResolver = context.getContentResolver();
            BaseBundle bundle = null;
            ContentProviderClient providerClient = contentResolver.acquireContentProviderClient(uri);
            if (providerClient != null) {
                try {
                    // The arg and extras are passed as null; the result may itself be null, which
                    // the code check below handles.
                    bundle = providerClient.call("getOAID", null, null);
                } finally {
                    // ContentProviderClient.close() exists from API 24, while older releases only
                    // offer release(), so the branch picks by SDK level to free the client either
                    // way.
                    if (sdkVersion >= 24) {
                        providerClient.close();
                    } else {
                        //noinspection deprecation
                        providerClient.release();
                    }
                }
            }

            // A null bundle and an absent key both map to -1, so only an explicit 0 counts as
            // success.
            int code = bundle != null ? bundle.getInt("code", -1) : -1;
            if (code == 0) {
                // With code 0 the stored id is returned as is; Bundle.getString gives null if the
                // key is missing.
                String id = bundle.getString("id");
                MethodTracer.o(59116);
                return id;
            }
            MethodTracer.o(59116);
            return "";
        } catch (Exception ignore) {
            MethodTracer.o(59116);
            return "";
        }
    }
}
