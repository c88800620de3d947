/*
 * Provides the cross-process entry points for ContentProviderIPCInterface. It initializes that
 * object when the provider is created, and its call turns each ContentResolver.call into a message
 * for mainIPCMessageListener. The data operations are stubs that return null or zero.
 */
package com.zentezo.component.basetool.ipc

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.common.ProcessUtil

class IPCContentProvider : ContentProvider() {

    companion object {
        const val TAG = "IPCContentProvider"

        /**
         * The authority is derived from the package name, so the sender and the observer in the
         * same app build the same URI.
         */
        fun getContentProviderBaseUri(context: Context): String {
            return "content://${context.packageName}.basetool.ipc.IPCContentProvider"
        }

        /**
         * Null until ContentProviderIPCInterface.init runs, and until then call drops messages.
         */
        internal var mainIPCMessageListener: IPCInterface.IPCMessageListener? = null
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        Logger.i(TAG, "call method:$method arg:$arg extras:$extras, receiver: ${ProcessUtil.getCurrProcessName(context)}")
        // The id is taken from the receiving side's elapsed time, and the id in extras is ignored.
        // Null is returned to the caller.
        mainIPCMessageListener?.onReceive(method, arg, SystemClock.elapsedRealtime())
        return null
    }

    override fun onCreate(): Boolean {
        Logger.i(TAG, "onCreate")
        // Provider creation triggers init in whichever process hosts the provider.
        context?.let {
            ContentProviderIPCInterface.init(it)
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
