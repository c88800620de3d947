/*
 * Hosts a web page in an embedded web view and connects the page's permission and file-upload
 * requests to native camera, gallery and video capture. The start method packs the link into an
 * intent, and onCreate configures the view, attaches the clients and then loads that link. When
 * the page asks for a file, the chrome client stores the page's callback in the shared
 * fileCallback field. It then either asks for permissions or opens a picker. The picker's answer
 * comes back through onRequestPermissionsResult or onActivityResult, which hand Uris or null to
 * that callback.
 */
package com.dorvinia.lizhi.lzsign.views.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback

import androidx.core.content.pm.PackageInfoCompat

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsH5Binding
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.PhotoUtils
import com.dorvinia.lizhi.lzsign.utils.StatusBarUtil
import com.dorvinia.lizhi.lzsign.utils.Utils
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams
import com.dorvinia.cylavik.sdk.webview.LPermissionRequest
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebSettings
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient

import java.io.File

import zalnera.kotlin.util.PrivacyMethodProcessor

class LZSH5Activity : BaseActivity() {

    private lateinit var binding: ActivityLzsH5Binding
    /**
     * Set in initWebView; the chrome client reads its url, so initWebView must run before any page
     * can open a file chooser.
     */
    private lateinit var webView: LWebView

    /**
     * LWebChromeClient
     */
    private val lWebChromeClient: LWebChromeClient = object : LWebChromeClient() {
        // Grants every resource the page asks for, such as camera access via WebRTC; a null
        // request grants nothing.
        override fun onPermissionRequest(request: LPermissionRequest?) {
            MethodTracer.i(66785)
            super.onPermissionRequest(request)
            LogUtils.debug("LZSH5Activity","onPermissionRequest: request.getResources()：${request?.resources?.joinToString(", ")} ")
            //web内容访问设备硬件权限，如：摄像头 利用 Webrtc 的 Api 调用设备硬件，这里授权
            request?.grant(request.resources)
            MethodTracer.o(66785)
        }

        // Stores the callback first, so a later permission or activity result can still answer it
        // after the detour through a permission prompt.
        override fun onShowFileChooser(webView: LWebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: LFileChooserParams?): Boolean {
            MethodTracer.i(66786)
            fileCallback = filePathCallback
            LogUtils.debug("LZSH5Activity","onShowFileChooser: accept is ${fileChooserParams?.getAcceptTypes()?.get(0)}---url---${this@LZSH5Activity.webView.url}")
            if("video/*" == fileChooserParams?.getAcceptTypes()?.get(0) && this@LZSH5Activity.webView.url?.contains("faceid/lite") == true){
                if (!checkStoreRecordVideoAudioPermission()) { //判断是否获取录像、存储权限
                    reqStoreRecordVideoAudioPermission() //请求录像、存储权限
                }else{
                    Utils.startVideoCapture(this@LZSH5Activity, FILE_CHOOSER_REQUEST_CODE)
                }
            }else{
                //弹框让用户选择拍照还是选择图库图片
                if (!checkStoreRecordVideoAudioPermission()) { //判断是否获取录像、存储权限
                    reqStoreRecordVideoAudioPermission() //请求录像、存储权限
                } else {
                    // Cancelling the dialog sends null, which tells the page that no file was
                    // chosen.
                    LZSDiaLogUtils.showSelectDialog(this@LZSH5Activity, 1000, object : LZSDiaLogUtils.OnDialogCancelListener {
                        override fun onCanceled() {
                            MethodTracer.i(66713)
                            fileCallback?.onReceiveValue(null)
                            MethodTracer.o(66713)
                        }
                    }, "general")
                }
            }
            MethodTracer.o(66786)
            // Always returns true, so the page waits for the stored callback rather than using a
            // default chooser.
            return true
        }
    }

    /**
     * LWebViewClient
     */
    private val lWebViewClient: LWebViewClient = object : LWebViewClient() {
        // Every navigation is loaded into this same view and reported as handled, so links never
        // leave the activity.
        override fun shouldOverrideUrlLoading(view: LWebView, url: String): Boolean {
            MethodTracer.i(67041)
            view.loadUrl(url)
            MethodTracer.o(67041)
            return true
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        MethodTracer.i(67262)
        // Without an H5_LINK extra, nothing is loaded and the view stays blank.
        intent.getStringExtra("H5_LINK")?.let {
            binding.webView.loadUrl(it)
        }
        MethodTracer.o(67262)
    }

    /**
     * 初始化相关监听：点击事件
     */
    private fun initListener() {
        MethodTracer.i(67263)
        binding.ivBack.setOnClickListener { onCloseClicked(this, it) }
        MethodTracer.o(67263)
    }

    /**
     * 初始化 WebView
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        MethodTracer.i(67261)
        webView = binding.webView
        webView.apply {
            with(settings) {
                setDomStorageEnabled(true)
                setUseWideViewPort(true)
                setSaveFormData(true)
                setBlockNetworkImage(false)
                setLoadWithOverviewMode(true)
                setSavePassword(true)
                setLoadsImagesAutomatically(true)
                setAllowFileAccess(true)
                setAllowContentAccess(true)
                setMediaPlaybackRequiresUserGesture(true)
                setSupportMultipleWindows(false)
                javaScriptEnabled = true
                setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                setSupportZoom(false)
                setDisplayZoomControls(false)
                setUseWideViewPort(true)
                setJavaScriptCanOpenWindowsAutomatically(true)
                val appCacheDir = this@LZSH5Activity.getDir("appcache", 0).path
                setAppCachePath(appCacheDir)
                setDatabaseEnabled(true)
            }
        }

        binding.webView.webChromeClient = lWebChromeClient
        binding.webView.webViewClient = lWebViewClient

        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        // The original agent string is kept, and the app details are appended to it, or just a
        // semicolon on failure.
        val userAgent = webView.settings.getUserAgentString() ?: ""

        try {
            val manager = packageManager
            val info = PrivacyMethodProcessor.getPackageInfo(manager, packageName, 0)
            // Builds, for example, "<agent>;netType:wifi;appVersion:12;packageName:<pkg>", taking
            // the version from the long version code; a null package info is turned into
            // NameNotFoundException so it takes the fallback below.
            webView.settings.setUserAgentString(
                userAgent + ";netType:" + Utils.getNetworkType(applicationContext) + ";appVersion:" + PackageInfoCompat.getLongVersionCode(
                    info ?: throw PackageManager.NameNotFoundException(packageName)
                ) + ";packageName:" + packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            webView.settings.setUserAgentString("$userAgent;")
            LogUtils.logException("LZSH5Activity", e)
        }
        MethodTracer.o(67261)
    }


    /**
     * Translates picker results into the page's file callback; result codes other than OK or
     * CANCELED leave the callback unanswered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        MethodTracer.i(67265)
        super.onActivityResult(requestCode, resultCode, intent)
        when (resultCode) {
            RESULT_OK -> {
                // With no pending callback, there is nobody to answer, so the method exits early.
                fileCallback ?: let {
                    MethodTracer.o(67265)
                    return
                }
                // Gallery-style results carry the picked Uri in the intent; a missing data Uri is
                // passed as null instead of an empty array.
                if (requestCode == FILE_CHOOSER_REQUEST_CODE || requestCode == 1002) {//本地选择图片
                    fileCallback?.onReceiveValue(intent?.data?.let { arrayOf(it) })
                } else if (requestCode == 1001) {//开启相机拍照
                    // A camera result carries no Uri, so the file path comes from PhotoUtils; if
                    // that path is null, the callback is not answered.
                    val photoType = PhotoUtils.getPhotoType()
                    if (photoType != null) {
                        val file = File(photoType)
                        val uri = Uri.fromFile(file)
                        val intentBroadcast = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                        //用广播使相册立即更新
                        sendBroadcast(intentBroadcast)
                        fileCallback?.onReceiveValue(arrayOf(Uri.fromFile(file)))
                    }
                }
            }
            // A cancelled picker answers null so the page can issue a new file request.
            RESULT_CANCELED -> {
                fileCallback?.onReceiveValue(null)
            }
        }
        MethodTracer.o(67265)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(67260)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor3(this, android.R.color.white)
        StatusBarUtil.applyActivityDarkStatusBar(this)
        binding = ActivityLzsH5Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Settings and clients are installed before initData loads the link, so the first page
        // already uses them.
        initWebView()
        initListener()
        initData()
        LogUtils.debug("LZSH5Activity", "LZSH5Activity: onCreate ")
        // The camera permission is requested up front, independently of any file request.
        if (!checkCameraPermission()) {
            reqRecordVideoPermission()
        }
        MethodTracer.o(67260)
    }

    override fun onDestroy() {
        MethodTracer.i(67266)
        // fileCallback lives in the companion object, so it is shared by all instances; it is
        // cleared here so the finished page's callback is not kept.
        fileCallback = null
        super.onDestroy()
        MethodTracer.o(67266)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        MethodTracer.i(67264)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts grants by subtracting each -1 (PERMISSION_DENIED). For example, [0, -1] gives 1
        // of 2, so it counts as denied; an empty array gives 0 of 0, so it counts as granted.
        var result = grantResults.size
        for (r in grantResults) {
            if (r == -1) {
                --result
            }
        }
        // After a full grant, code 101 resumes the photo/gallery dialog and code 104 resumes video
        // capture, both for the pending chooser.
        if (result == grantResults.size) {
            if (requestCode == 101) {
                LZSDiaLogUtils.showSelectDialog(this@LZSH5Activity, 1000, object : LZSDiaLogUtils.OnDialogCancelListener {
                    override fun onCanceled() {
                        MethodTracer.i(67042)
                        fileCallback?.onReceiveValue(null)
                        MethodTracer.o(67042)
                    }
                }, "general")
            }

            if (requestCode == 104) {
                Utils.startVideoCapture(this@LZSH5Activity, FILE_CHOOSER_REQUEST_CODE)
            }
        } else {
            // Any denial answers the page with null and drops the callback; a denial for code 104
            // also closes the activity.
            fileCallback?.onReceiveValue(null)
            fileCallback = null
            if (requestCode == 104) {
                finish()
            }
        }
        MethodTracer.o(67264)
    }

    companion object {

        /**
         * 打开 H5 页面，链接为空时提示
         */
        @JvmStatic
        fun start(context: Context, link: String?, role: RoleType = RoleType.DEFAULT){
            MethodTracer.i(66619)
            // A null or empty link only logs and shows a toast; no activity is started.
            if (link.isNullOrEmpty()){
                LogUtils.warn("LZSH5Activity", "Please check your code, H5_Link is empty!")
                LZSToastUtils.showShortToast(context, context.getString(R.string.target_empty))
                MethodTracer.o(66619)
                return
            }
            // The role is passed by enum name under ROLE next to the link.
            context.startActivity(Intent(context, LZSH5Activity::class.java).apply {
                putExtra("H5_LINK", link)
                putExtra("ROLE", role.name)
            })
            MethodTracer.o(66619)
        }

        /**
         * Holds the single pending chooser callback; each new chooser request replaces it, and it
         * is cleared on denial or destroy.
         */
        private var fileCallback: ValueCallback<Array<Uri>>? = null
        /**
         * Request code used both for direct video capture and as one of the gallery-style codes in
         * onActivityResult.
         */
        private const val FILE_CHOOSER_REQUEST_CODE = 2002
    }

    /**
     * 点击事件
     *
     * @param activity
     * @param view
     */
    private fun onCloseClicked(activity: LZSH5Activity, view: View) {
        MethodTracer.i(67267)
        // The click report is opened before finishAll and reported after it, so the trace covers
        // the close action.
        CobraClickReport.startTrace(view)
        activity.finishAll()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(67267)
    }
}
