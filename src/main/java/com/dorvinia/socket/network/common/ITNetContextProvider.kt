/*
 * Uses two content providers as start-up hooks: the system calls a provider's onCreate while its
 * process starts, before Application.onCreate, and both providers pass the application context to
 * the shared init. Their data methods do no work: query and insert return null, delete and update
 * return 0, and getType returns a fixed label that tells the two apart. init first stores the
 * application, then hands a lambda to runInBack that logs, sets ApplicationUtils.context and
 * registers the app-state watcher, the network status watcher and ITNetReceiver, in that order.
 */
package com.dorvinia.socket.network.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.LogUtils

class ITNetContextProvider {
    /**
     * Provider whose getType label is ITNet_Main; it keeps no data of its own.
     */
    internal open class MainProContentProvider : ContentProvider() {

        override fun onCreate(): Boolean {
            MethodTracer.i(19016)
            // If context is null, init is skipped, yet onCreate still returns true, so the
            // provider counts as created.
            context?.applicationContext?.run {
                init(this)
            }
            MethodTracer.o(19016)
            return true
        }

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor? {
            MethodTracer.i(19017)
            MethodTracer.o(19017)
            return null
        }

        override fun getType(uri: Uri): String {
            MethodTracer.i(19018)
            MethodTracer.o(19018)
            return "ITNet_Main"
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            MethodTracer.i(19019)
            MethodTracer.o(19019)
            return null
        }

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            MethodTracer.i(19020)
            MethodTracer.o(19020)
            return 0
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            MethodTracer.i(19021)
            MethodTracer.o(19021)
            return 0
        }
    }

    /**
     * Same start-up hook as MainProContentProvider, with its own tracer ids and the getType label
     * ITNet_Push.
     */
    internal open class PushProContentProvider : ContentProvider() {

        override fun onCreate(): Boolean {
            MethodTracer.i(19110)
            context?.applicationContext?.run {
                init(this)
            }
            MethodTracer.o(19110)
            return true
        }

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor? {
            MethodTracer.i(19111)
            MethodTracer.o(19111)
            return null
        }

        override fun getType(uri: Uri): String {
            MethodTracer.i(19112)
            MethodTracer.o(19112)
            return "ITNet_Push"
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            MethodTracer.i(19113)
            MethodTracer.o(19113)
            return null
        }

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            MethodTracer.i(19114)
            MethodTracer.o(19114)
            return 0
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            MethodTracer.i(19115)
            MethodTracer.o(19115)
            return 0
        }
    }

    companion object {

        /**
         * Built once, when the companion is first used, from getTag() plus a fixed suffix.
         */
        private val TAG = "${getTag()}:ITNetContextProvider"

        fun init(context: Context) {
            MethodTracer.i(19007)
            // The cast only holds for an Application context; onCreate passes applicationContext,
            // and any other Context would throw ClassCastException here.
            setApplication(context as Application)
            // setApplication has already run at this point, so the application is stored before
            // any of the registrations in this lambda.
            runInBack {
                MethodTracer.i(19008)
                LogUtils.info(TAG, "---------ITNet context provider create-------")
                ApplicationUtils.context = context
                ITNetAppStateWatcher.registerLifeCycleCallback(context)
                ITNetStatusWatcher.register(context)
                ITNetReceiver.init(context)
                MethodTracer.o(19008)
            }
            MethodTracer.o(19007)
        }
    }
}
