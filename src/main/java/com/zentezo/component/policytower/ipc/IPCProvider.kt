/*
 * Acts as the provider end of the IPC channel. On creation it installs a PolicyTower dispatch
 * callback that turns each (appId, json) update into a change notification on the provider URI,
 * with data and appId as query parameters for IPCImpl.registerObserver to decode. call maps
 * Methods names to operations on the PolicyTower instance picked by the appId in extras. Only
 * GETCONFIGJSON returns a Bundle. The query, insert, update, delete and getType operations do
 * nothing.
 */
package com.zentezo.component.policytower.ipc

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.zentezo.component.policytower.PolicyTower

import java.util.concurrent.TimeUnit

internal class IPCProvider : ContentProvider() {
    private val TAG = "IPCProvider"
    override fun onCreate(): Boolean {
        val context = context
        if (context != null) {
            PolicyTower.setDispatch { appId, json ->
                this@IPCProvider.context?.contentResolver?.let { cs ->
                    val dests = Uri.parse(IPCImpl.getUri(context))
                        .buildUpon()
                        .appendQueryParameter("method", IPCImpl.getUri(context))
                        .appendQueryParameter("data", json)
                        .appendQueryParameter("appId", appId)
                        .build()
                    // No observer is excluded, so every observer registered on this URI receives
                    // the change.
                    cs.notifyChange(dests, null)
                }
            }
        }
        // Returns true even without a context; in that case no dispatch is installed.
        return true
    }

    override fun query(uri: Uri, p1: Array<out String>?, p2: String?, p3: Array<out String>?, p4: String?): Cursor? {
        return null
    }

    override fun getType(p0: Uri): String? {
        return null
    }

    override fun insert(p0: Uri, p1: ContentValues?): Uri? {
        return null
    }

    override fun delete(p0: Uri, p1: String?, p2: Array<out String>?): Int {
        return 0
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val appId = extras?.getString("appId")
        android.os.Process.myPid()
        // Without extras or an appId the call does nothing and returns null.
        if (extras == null || appId == null) {
            return null
        } else {
            // Matching is by enum name, so callers must send Methods.X.name exactly; unknown names
            // fall through to null.
            if (method == Methods.GETCONFIGJSON.name) {
                val bundle = Bundle()
                // arg is passed on as is, possibly null, and the resulting string is returned
                // under the data key.
                bundle.putString("data", PolicyTower.fromAppId(appId).getConfigJson(arg))
                return bundle
            } else if (method == Methods.SET_SERVER_HOST.name) {
                // A null host is ignored.
                if (arg != null) {
                    PolicyTower.fromAppId(appId).setServerHost(arg)
                }
            } else if (method == Methods.SET_RECHECK_INTERNAL.name) {
                // getInt gives 0 when time is absent.
                val time = extras.getInt("time")
                val timeUnit = extras.getString("timeUnit")
                // A missing timeUnit becomes an empty string, which TimeUnit.valueOf rejects with
                // IllegalArgumentException, so callers must send a valid name such as SECONDS.
                PolicyTower.fromAppId(appId).setRecheckInternal(time, TimeUnit.valueOf(timeUnit
                        ?: ""))
            } else if (method == Methods.CLEAR_ALL.name) {
                PolicyTower.fromAppId(appId).clearAll()
            } else if (method == Methods.CLEAR.name) {
                PolicyTower.fromAppId(appId).clear(arg)
            }
            // Every handled method except GETCONFIGJSON replies with null.
            return null
        }
    }

    override fun update(p0: Uri, p1: ContentValues?, p2: String?, p3: Array<out String>?): Int {
        return 0
    }
}
