package com.dorvinia.socket.network.common

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.socket.network.util.ApplicationUtils
import com.dorvinia.socket.network.util.LogUtils

class ITNetContextProvider {
    /**
     * Both providers exist only so that init runs when their process starts; they store no data,
     * and every query and change call returns null or 0.
     */
    internal open class MainProContentProvider : ContentProvider() {

        override fun onCreate(): Boolean {
            BlockTracer.start(19016)
            // The application context is passed on, not the provider's own context, because init
            // casts it to Application.
            context?.applicationContext?.run {
                init(this)
            }
            BlockTracer.end(19016)
            // Returns true even when there is no context, so the provider still counts as started.
            return true
        }

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor? {
            BlockTracer.start(19017)
            BlockTracer.end(19017)
            return null
        }

        override fun getType(uri: Uri): String {
            BlockTracer.start(19018)
            BlockTracer.end(19018)
            // A fixed label that only tells the main-process provider apart from the push one.
            return "ITNet_Main"
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            BlockTracer.start(19019)
            BlockTracer.end(19019)
            return null
        }

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            BlockTracer.start(19020)
            BlockTracer.end(19020)
            return 0
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            BlockTracer.start(19021)
            BlockTracer.end(19021)
            return 0
        }
    }

    internal open class PushProContentProvider : ContentProvider() {

        override fun onCreate(): Boolean {
            BlockTracer.start(19110)
            context?.applicationContext?.run {
                init(this)
            }
            BlockTracer.end(19110)
            return true
        }

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor? {
            BlockTracer.start(19111)
            BlockTracer.end(19111)
            return null
        }

        override fun getType(uri: Uri): String {
            BlockTracer.start(19112)
            BlockTracer.end(19112)
            // A fixed label that only tells the push-process provider apart from the main one.
            return "ITNet_Push"
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            BlockTracer.start(19113)
            BlockTracer.end(19113)
            return null
        }

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            BlockTracer.start(19114)
            BlockTracer.end(19114)
            return 0
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            BlockTracer.start(19115)
            BlockTracer.end(19115)
            return 0
        }
    }

    companion object {

        private val TAG = "${getTag()}:ITNetContextProvider"

        fun init(context: Context) {
            BlockTracer.start(19007)
            // Set synchronously, before the background work, so getApplication() is ready as soon
            // as init returns. A non-Application context throws ClassCastException here.
            setApplication(context as Application)
            // Registration runs off the calling thread, so the watchers and the receiver may still
            // be unregistered when init returns.
            runInBack {
                BlockTracer.start(19008)
                LogUtils.info(TAG, "---------ITNet context provider create-------")
                ApplicationUtils.setContext(context)
                ITNetAppStateWatcher.registerLifeCycleCallback(context)
                ITNetStatusWatcher.register(context)
                ITNetReceiver.init(context)
                BlockTracer.end(19008)
            }
            BlockTracer.end(19007)
        }
    }
}
