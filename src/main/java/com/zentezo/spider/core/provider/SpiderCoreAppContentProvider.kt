/*
 * Keeps the process's Application in a static property: Android creates declared content providers
 * when the process starts, and this provider's onCreate stores the application context there. None
 * of the ContentProvider data operations do anything; each returns null or zero. Other code reads
 * the instance through appCtx and can replace it or clear it through the same property.
 */
package com.zentezo.spider.core.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class SpiderCoreAppContentProvider : ContentProvider() {
    companion object {
        /**
         * Backing field; it stays null until onCreate runs or a caller assigns appCtx.
         */
        private var appContext: Application? = null
        var appCtx: Application?
            get() {
                MethodTracer.i(64803)
                val application = appContext
                MethodTracer.o(64803)
                return application
            }
            set(value) {
                MethodTracer.i(64804)
                appContext = value;
                MethodTracer.o(64804)
            }
    }

    override fun onCreate(): Boolean {
        MethodTracer.i(64811)
        // Stores the context only when the application context really is an Application; otherwise
        // appContext keeps its previous value.
        context?.applicationContext?.let {
            if (it is Application) {
                appContext = it
            }
        }

        MethodTracer.o(64811)
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        MethodTracer.i(64812)
        MethodTracer.o(64812)
        // No data is served: query, getType and insert return null, and delete and update report
        // zero affected rows.
        return null
    }

    override fun getType(uri: Uri): String? {
        MethodTracer.i(64813)
        MethodTracer.o(64813)
        return null;
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        MethodTracer.i(64814)
        MethodTracer.o(64814)
        return null;
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        MethodTracer.i(64815)
        MethodTracer.o(64815)
        return 0
    }

    override fun update(
        uri: Uri,

        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        MethodTracer.i(64816)
        MethodTracer.o(64816)
        return 0
    }
}
