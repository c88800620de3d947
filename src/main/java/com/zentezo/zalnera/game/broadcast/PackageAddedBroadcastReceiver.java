/*
 * Reacts to the system broadcast for a newly installed package by taking the package name from the
 * intent's data string. On a background executor, it then reports an install-success analytics
 * event carrying that name and tells the game ad download manager the package was installed.
 * Exceptions raised while handling the intent are logged rather than propagated.
 */
package com.zentezo.zalnera.game.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.game.managers.GameAdDownloadManager;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;
import com.dorvinia.cylavik.utilities.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageAddedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(159);
        if (intent == null) {
            // The exit trace marker is emitted on every return path so it pairs with the entry
            // marker.
            MethodTracer.o(159);
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            try {
                String pkgName = intent.getDataString();
                Logz.tag("PackageAddedBroadcastReceiver").d("pkgName: %s", pkgName);
                // Requiring more than 8 characters means stripping the 8-character "package:"
                // prefix leaves a non-empty name, e.g. "package:com.a" becomes "com.a".
                if (!StringUtils.isEmpty(pkgName) && pkgName.length() > 8) {
                    // strip the "package:" scheme prefix of the data URI
                    if (pkgName.startsWith("package:")) {
                        pkgName = pkgName.substring(8);
                    }
                    // Copied into an effectively final local so the lambda can capture it after
                    // the reassignment above.
                    String finalPkgName = pkgName;
                    ThreadExecutor.ASYNC.execute(() -> {
                        MethodTracer.i(110);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("apkName", finalPkgName);
                        } catch (JSONException e) {
                            // If putting the name fails, the event is still sent with whatever the
                            // object already holds.
                            Logz.tag("game_ad").i("PackageAddedBroadcastReceiver onReceive JSONException");
                            e.printStackTrace();
                        }
                        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_PUBLIC_INSTALL_SUCCESS_RESULT", jsonObject.toString());
                        GameAdDownloadManager.getInstance().onPackageInstalled(finalPkgName);
                        MethodTracer.o(110);
                    });
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(159);
    }
}
