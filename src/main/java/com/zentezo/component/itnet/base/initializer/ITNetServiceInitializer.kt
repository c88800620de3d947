/*
 * A ContentProvider used only as a startup hook. Its query, insert, update and delete are stubs
 * that return null or 0. onCreate sets up the base module and hands component discovery to
 * runInExecutor, passing the provider itself to discoverAndInitialize. onCreate returns true
 * whether or not a context is available.
 */
package com.zentezo.component.itnet.base.initializer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.startup.ComponentInitializer
import com.zentezo.component.itnet.base.initBaseModule
import com.zentezo.component.itnet.base.runInExecutor
import com.zentezo.component.itnet.base.utils.LogUtils

/**
 * 启动时初始化 base 模块，并在后台发现和执行各组件的初始化器
 *
 * 开发者请不要修改该文件，尤其是名称
 */
class ITNetServiceInitializer : ContentProvider() {
    companion object {
        private const val TAG = "ITNetServiceInitializer"
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String {
        // The same fixed type string is returned for every uri.
        return "COMPONENT"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(
        uri: Uri, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun onCreate(): Boolean {
        LogUtils.info(
            TAG,
            "ITNetServiceInitializer called, processName: " + ProcessUtil.getCurrProcessName(context)
        )

        // With a null context, neither base setup nor discovery happens, but the log line above
        // still runs.
        context?.let {
            initBaseModule(it)
            // Base setup completes synchronously before this block is handed off, so discovery
            // starts with the base module in place.
            runInExecutor {
                ComponentInitializer.getInstance(it).discoverAndInitialize(this@ITNetServiceInitializer)
            }
        }

        return true
    }
}
