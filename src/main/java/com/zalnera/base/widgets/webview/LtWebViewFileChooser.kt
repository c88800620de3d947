/*
 * Answers a WebView file-chooser request by opening an image picker or a video picker and passing
 * the chosen file Uris to the page's ValueCallback. There is one chooser per FragmentActivity,
 * cached in a companion map. Building a chooser attaches a headless fragment: its activity results
 * are routed to handleActivityResult, and its onDestroy drops the cache entry. showFileChooser
 * stores the callback, asks for storage permission and branches on the first accept type. Both
 * picker paths end in deliverResult, which answers the callback once and then clears it.
 */
package com.zalnera.base.widgets.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LtWeakRef
import com.zalnera.base.utils.PPPermissionHelper
import com.zalnera.base.utils.PhoneActionTool
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams
import java.io.File

/**
 * get2() can return null; every step that needs the activity then does nothing, and in that case
 * the pending callback is not answered.
 */
internal class LtWebViewFileChooser private constructor(aty: FragmentActivity) : LtWeakRef<FragmentActivity>(aty) {

    /**
     * The same tag is used to find a leftover fragment and to add the new one.
     */
    private val fragmentTag = "LtWebViewFileChooserHideFragment"
    private val phoneActionTool: PhoneActionTool by lazy {
        MethodTracer.i(53420)
        MethodTracer.i(53419)
        val tool = PhoneActionTool()
        MethodTracer.o(53419)
        MethodTracer.o(53420)
        tool
    }

    /**
     * Pending callback for the current request; deliverResult clears it, so a second delivery for
     * the same request reaches no one.
     */
    private var valueCallback: ValueCallback<Array<Uri>>? = null
    private var hideFragment: LtWebViewFileChooserHideFragment? = null
    private var hasResult = false

    companion object {
        /**
         * Keyed by activity; an entry lives until that activity's headless fragment is destroyed.
         */
        private val instances = mutableMapOf<FragmentActivity, LtWebViewFileChooser>()
        @JvmStatic
        fun with(aty: FragmentActivity): LtWebViewFileChooser {
            MethodTracer.i(53409)
            val instance = getInstance(aty)
            MethodTracer.o(53409)
            return instance
        }

        /**
         * Builds and caches a chooser only when the activity has no entry. Building one runs init,
         * so repeated with() calls on one activity share a single chooser and fragment.
         */
        private fun getInstance(aty: FragmentActivity): LtWebViewFileChooser {
            MethodTracer.i(53411)
            val chooser =
                if (!instances.containsKey(aty) || instances[aty] == null) {
                    LtWebViewFileChooser(aty).also {
                        instances[aty] = it
                    }
                } else {
                    instances[aty] !!
                }
            MethodTracer.o(53411)
            return chooser
        }

        private fun remove(aty: FragmentActivity) {
            MethodTracer.i(53410)
            if (instances.containsKey(aty)) {
                instances.remove(aty)
            }
            MethodTracer.o(53410)
        }

        @JvmStatic
        private fun startVideoCapture(chooser: LtWebViewFileChooser) {
            MethodTracer.i(53433)
            chooser.captureVideo()
            MethodTracer.o(53433)
        }

        private fun dispatchActivityResult(chooser: LtWebViewFileChooser, requestCode: Int, resultCode: Int, data: Intent?) {
            MethodTracer.i(53431)
            chooser.handleActivityResult(requestCode, resultCode, data)
            MethodTracer.o(53431)
        }

        private fun dispatchUris(chooser: LtWebViewFileChooser, uris: Array<Uri>?) {
            MethodTracer.i(53434)
            chooser.deliverResult(uris)
            MethodTracer.o(53434)
        }

        private fun startImagePick(chooser: LtWebViewFileChooser, mode: Int) {
            MethodTracer.i(53432)
            chooser.openImagePicker(mode)
            MethodTracer.o(53432)
        }

        /**
         * Turns picked media into file Uris, skipping null items and null or blank paths. For
         * example, a list of [null, item with blank path, item with "/tmp/a.jpg"] yields one Uri.
         */
        private fun onImagesPicked(chooser: LtWebViewFileChooser, list: MutableList<BaseMedia?>?) {
            MethodTracer.i(53429)
            val uriList = mutableListOf<Uri>()
            list?.let { medias ->
                for (media in medias) {
                    media?.let {
                        if (!it.path.isNullOrBlank()) {
                            uriList += Uri.fromFile(File(it.path))

                        }
                    }
                }
            }
            // An empty selection is reported as null rather than an empty array.
            if (uriList.isEmpty()) {
                dispatchUris(chooser, null)
            } else {
                dispatchUris(chooser, uriList.toTypedArray())
            }
            MethodTracer.o(53429)
        }
    }

    /**
     * The fragment is attached during construction, so its result routing is in place before any
     * request is made.
     */
    init {
        attachHideFragment()
    }

    /**
     * Resets the result flag and stores the callback before the permission request, which may call
     * back later.
     */
    fun showFileChooser(valueCallback: ValueCallback<Array<Uri>>?, params: LFileChooserParams) {
        MethodTracer.i(53424)
        this.hasResult = false
        this.valueCallback = valueCallback
        fileChooseProcessor(params)
        MethodTracer.o(53424)
    }

    private fun fileChooseProcessor(params: LFileChooserParams) {
        MethodTracer.i(53425)
        get2()?.let { activity ->
            PPPermissionHelper.requestStoragePermissionWithCallbacks(activity, {
                MethodTracer.i(53414)
                MethodTracer.i(53413)
                params.isCaptureEnabled()
                // Only the first accepted type decides the branch. A type that is neither image
                // nor video starts nothing and answers the callback with null.
                var type = ""
                val types = params.getAcceptTypes()
                if (types != null) {
                    type = types[0] ?: ""
                }
                if (type.contains("image")) {//照片
                    startImagePick(this@LtWebViewFileChooser, params.getMode())
                } else if (type.contains("video")) {//视频
                    startVideoCapture(this@LtWebViewFileChooser)
                } else {
                    dispatchUris(this@LtWebViewFileChooser, null)
                }
                MethodTracer.o(53413)
                MethodTracer.o(53414)
            }, {
                MethodTracer.i(53416)
                MethodTracer.i(53415)
                dispatchUris(this@LtWebViewFileChooser, null)
                MethodTracer.o(53415)
                MethodTracer.o(53416)
            })
        }
        MethodTracer.o(53425)
    }

    /**
     * commitNow attaches the fragment synchronously, so it is already in place when the
     * constructor returns.
     */
    private fun attachHideFragment() {
        MethodTracer.i(53422)
        this@LtWebViewFileChooser.get2()?.let { activity ->
            val fm = activity.supportFragmentManager
            // Replaces a fragment left attached after the activity is recreated, since callbacks
            // registered only inside newInstance are not restored with it.
            fm.findFragmentByTag(fragmentTag)?.let { fm.beginTransaction().remove(it).commitNow() }
            hideFragment = LtWebViewFileChooserHideFragment.newInstance(
                object : LtWebViewFileChooserHideFragment.ICallback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        MethodTracer.i(53417)
                        dispatchActivityResult(this@LtWebViewFileChooser, requestCode, resultCode, data)
                        MethodTracer.o(53417)
                    }
                    override fun onResume() {
                    }

                    // Dropping the cache entry makes the next with() on this activity build a new
                    // chooser and a new fragment.
                    override fun onDestroy() {
                        MethodTracer.i(53418)
                        remove(activity)
                        MethodTracer.o(53418)
                    }
                }
            )

            hideFragment?.let { f ->
                fm.beginTransaction().add(f, fragmentTag)
                    .commitNow()
            }
        }
        MethodTracer.o(53422)
    }

    /**
     * Only request code 1200, the code captureVideo uses, is handled. A successful result is
     * turned into a path; any other result for that code answers with null, so a cancelled capture
     * still closes the page's request.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(53423)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1200 -> {
                    get2()?.let { activity ->
                        val path = phoneActionTool.getVideoPathFromIntent(activity, data)
                        // A missing or blank path is delivered as null rather than a Uri.
                        deliverResult(if (path.isNullOrBlank()) null else arrayOf(Uri.fromFile(File(path))))
                    }
                }
                else -> {
                }
            }
        } else if (requestCode == 1200 && get2() != null) {
            deliverResult(null)
        }
        MethodTracer.o(53423)
    }

    /**
     * Passes null or empty input through unchanged and marks a result only when at least one Uri
     * arrived.
     */
    private fun deliverResult(uriArray: Array<Uri>?) {
        MethodTracer.i(53428)
        if (!uriArray.isNullOrEmpty()) {
            hasResult = true
        }
        valueCallback?.onReceiveValue(uriArray)
        // Cleared after one call, so later results for the same request are dropped.
        valueCallback = null
        MethodTracer.o(53428)
    }

    private fun captureVideo() {
        MethodTracer.i(53427)
        // Uses 1200 as the request code, the value handleActivityResult checks for.
        get2()?.let { activity ->
            phoneActionTool.openVideoPicker(activity, 1200)
        }
        MethodTracer.o(53427)
    }

    private fun openImagePicker(mode: Int) {
        MethodTracer.i(53426)
        get2()?.let { activity ->
            val functionConfig = FunctionConfig.Builder()
                .setSelectMode(
                    if (mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) SelectMode.SELECT_MODE_MULTIPLE else SelectMode.SELECT_MODE_SINGLE
                )
                .setEnableLoop(true)
                .setShowCamera(true)
                .build()
            // The selection comes back asynchronously and reaches the callback through
            // onImagesPicked.
            SafeImagePicker.getInstance().selectImageSafely(activity, functionConfig) { selectResult ->
                onImagesPicked(this@LtWebViewFileChooser, selectResult)
            }
        }
        MethodTracer.o(53426)
    }

}
