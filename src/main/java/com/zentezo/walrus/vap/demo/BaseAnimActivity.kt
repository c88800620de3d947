/*
 * Base screen for animation demos: onCreate goes fullscreen, then on a background thread copies
 * the named asset into the app files directory and hands its path to doUI on the main thread.
 * Subclasses supply the asset name and the UI work; uiHandler is a lazily created main-looper
 * handler they can post to.
 */
package com.zentezo.walrus.vap.demo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.anim.compare.utils.FileUtil

abstract class BaseAnimActivity : AppCompatActivity() {
    abstract fun doUI(filePath: String)
    abstract fun getFILE_NAME(): String
    /**
     * Set by doAssitData on the worker thread before doUI receives it; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var FILE_PATH: String

    private val uiHandlerLazy by lazy {
        MethodTracer.i(38360)
        val handler = Handler(Looper.getMainLooper())
        MethodTracer.o(38360)
        handler
    }
    protected val uiHandler: Handler get() {
        MethodTracer.i(38728)
        val handler = uiHandlerLazy
        MethodTracer.o(38728)
        return handler
    }

    private fun doAssitData() {
        MethodTracer.i(38730)
        FILE_PATH = "$filesDir/${getFILE_NAME()}"
        // An existing file is reused, so the asset is copied only when no copy exists yet; an old
        // copy is not refreshed.
        if (FileUtil.fileExists(FILE_PATH)) {
            MethodTracer.o(38730)
            return
        }
        FileUtil.copyAssetToFile(this, getFILE_NAME() , FILE_PATH)
        MethodTracer.o(38730)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(38729)
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Copying runs off the main thread, and doUI is posted back so its view work runs on the
        // main looper.
        Thread {
            MethodTracer.i(38269)
            doAssitData()
            uiHandler.post {
                MethodTracer.i(38125)
                doUI(FILE_PATH)
                MethodTracer.o(38125)
            }
            MethodTracer.o(38269)
        }.start()
        MethodTracer.o(38729)
    }
    override fun onBackPressed() {
        MethodTracer.i(38735)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(38735)
    }
}
