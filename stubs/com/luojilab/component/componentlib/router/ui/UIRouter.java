// Stand-in for the component router library (com.luojilab.ddcomponent:componentlib), which no
// registry serves: page navigation by URI (scheme://host/path). A module registers its host; a URI
// whose host is registered opens the app's activity that declares that URI in its intent filter.
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UIRouter {
    private static final UIRouter INSTANCE = new UIRouter();

    private final Set<String> hosts = ConcurrentHashMap.newKeySet();

    public static UIRouter getInstance() {
        return INSTANCE;
    }

    public void registerUI(String host) {
        if (host != null) {
            hosts.add(host);
        }
    }

    public void unregisterUI(String host) {
        if (host != null) {
            hosts.remove(host);
        }
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, null);
    }

    /**
     * Returns false when the URI's host is not registered or no activity of the app takes the URI.
     * The request code is used only when context is an Activity.
     */
    public boolean openUri(Context context, String url, Bundle bundle, Integer requestCode) {
        if (context == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || !hosts.contains(uri.getHost())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (context instanceof Activity) {
            if (requestCode != null) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return true;
    }
}
