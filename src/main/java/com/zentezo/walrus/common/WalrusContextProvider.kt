/*
 * Captures the application context when the platform creates this provider, storing it in a static
 * field and passing it to WalrusContext so other code can reach it through context(). All data
 * operations are empty: query, getType and insert return null, while delete and update return 0.
 * Each method wraps its body in paired MethodTracer calls.
 */
package com.zentezo.walrus.common

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
class WalrusContextProvider : ContentProvider() {
    companion object {
        private val tag = "WalrusContextProvider"
        /**
         * Set only by init; calling context() before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var application: Context

        fun context(): Context {
            MethodTracer.i(61222)
            MethodTracer.o(61222)
            return application
        }

        private fun init(context: Context) {
            MethodTracer.i(61221)
            WalrusLog.i(tag, "init")
            // The application context, rather than the provider's own context, is stored so the
            // reference remains valid for the whole process.
            application = context.applicationContext
            WalrusContext.setAppContext(context.applicationContext)
            MethodTracer.o(61221)
        }
    }

    override fun onCreate(): Boolean {
        MethodTracer.i(61324)
        // The !! throws if the provider has no context attached at this point.
        init(context!!)
        MethodTracer.o(61324)
        // Returning true tells the platform the provider loaded successfully.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        MethodTracer.i(61325)
        MethodTracer.o(61325)
        return null
    }

    override fun getType(uri: Uri): String? {
        MethodTracer.i(61326)
        MethodTracer.o(61326)
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        MethodTracer.i(61327)
        MethodTracer.o(61327)
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        MethodTracer.i(61328)
        MethodTracer.o(61328)
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        MethodTracer.i(61329)
        MethodTracer.o(61329)
        return 0
    }
}
