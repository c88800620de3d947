/*
 * Drives a screen of buttons that open ShareManager's share popups. onCreate inflates the layout,
 * then binds five rows of four buttons: one row passes no platform type and the others pass WeChat
 * session, WeChat moments, QQ or Qzone. Each row shares text, a locally picked image, a network
 * image and a web page. Buttons come from lazy delegates read through getters, so each lookup runs
 * on first read, after setContentView. Every click is wrapped in a CobraClickReport trace, and
 * outcomes return through ShareResultCallback as toasts, with failures also logged.
 */
package com.zalnera.common.biz.share

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback
import com.zalnera.common.biz.share.manager.ShareManager
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import java.io.File

private val TAG = "ShareUnitTest"

/**
 * The only state is the lazily found buttons and the picker configuration; nothing is restored
 * from savedInstanceState beyond what super.onCreate does.
 */
class ShareUnitTestActivity : AppCompatActivity() {

    /**
     * Turns each share outcome into a short toast whose text embeds the type label, for example 文字
     * for text shares, so the screen shows which kind of share finished. The activity is held only
     * as the toast's context, and a new callback is created for every share call.
     */
    private class ShareResultCallback(private val activity: Activity, private val type: String) :
        OnThirdPlatformShareCallback {
        /**
         * platformId and text are ignored on success and cancel; the toast shows only the type
         * label.
         */
        override fun onShareSucceeded(platformId: Int, text: String?) {
            MethodTracer.i(45693)
            SafeToast.show(activity, "分享${type}成功", Toast.LENGTH_SHORT)
            MethodTracer.o(45693)
        }

        override fun onShareCanceled(platformId: Int, text: String?) {
            MethodTracer.i(45694)
            SafeToast.show(activity, "分享${type}取消了", Toast.LENGTH_SHORT)
            MethodTracer.o(45694)
        }

        override fun onShareFailed(platformId: Int, text: String?) {
            MethodTracer.i(45695)
            SafeToast.show(activity, "分享${type}失败了", Toast.LENGTH_SHORT)
            // Only failures are logged, with platformId and text, so a failing platform can still
            // be found after the toast has gone; the tag string matches TAG.
            Logz.tag("ShareUnitTest").e("分享${type}失败 platformId:${platformId} text:${text}")
            MethodTracer.o(45695)
        }

    }

    /**
     * Each button is found once, on the first read of its Lazy, and then cached. That first read
     * must follow setContentView in onCreate: findViewById returns null before the layout is set,
     * and the Lazy would keep that null for the life of the activity.
     */
    private val shareTextBtnLazy = lazy {
        MethodTracer.i(45714)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_share_text_btn)
        MethodTracer.o(45714)
        shareAllPlatformsBtn
    }

    /**
     * Same pattern for the all-platform local image button; every block reuses the local name
     * shareAllPlatformsBtn, but each returns its own view id's button.
     */
    private val shareLocalImgBtnLazy = lazy {
        MethodTracer.i(45712)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_share_local_img_btn)
        MethodTracer.o(45712)
        shareAllPlatformsBtn
    }

    private val shareWebImgBtnLazy = lazy {
        MethodTracer.i(45718)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_share_web_img_btn)
        MethodTracer.o(45718)
        shareAllPlatformsBtn
    }

    private val shareWebBtnLazy = lazy {
        MethodTracer.i(45716)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_share_web_btn)
        MethodTracer.o(45716)
        shareAllPlatformsBtn
    }

    /**
     * The WeChat session, moments, QQ and Qzone rows below repeat this lookup with their own view
     * ids, each of which must exist in activity_share_unit_test.
     */
    private val wechatShareTextBtnLazy = lazy {
        MethodTracer.i(45730)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_wechat_share_text_btn)
        MethodTracer.o(45730)
        shareAllPlatformsBtn
    }

    private val wechatShareLocalImgBtnLazy = lazy {
        MethodTracer.i(45728)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_wechat_share_local_img_btn)
        MethodTracer.o(45728)
        shareAllPlatformsBtn
    }

    private val wechatShareWebImgBtnLazy = lazy {
        MethodTracer.i(45734)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_wechat_share_web_img_btn)
        MethodTracer.o(45734)
        shareAllPlatformsBtn
    }

    private val wechatShareWebBtnLazy = lazy {
        MethodTracer.i(45732)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_wechat_share_web_btn)
        MethodTracer.o(45732)
        shareAllPlatformsBtn
    }

    private val wechatMomentsShareTextBtnLazy = lazy {
        MethodTracer.i(45722)
        val shareAllPlatformsBtn =
            findViewById<Button>(R.id.share_unit_test_wechat_moments_share_text_btn)
        MethodTracer.o(45722)
        shareAllPlatformsBtn
    }

    private val wechatMomentsShareLocalImgBtnLazy = lazy {
        MethodTracer.i(45720)
        val shareAllPlatformsBtn =
            findViewById<Button>(R.id.share_unit_test_wechat_moments_share_local_img_btn)
        MethodTracer.o(45720)
        shareAllPlatformsBtn
    }

    private val wechatMomentsShareWebImgBtnLazy = lazy {
        MethodTracer.i(45726)
        val shareAllPlatformsBtn =
            findViewById<Button>(R.id.share_unit_test_wechat_moments_share_web_img_btn)
        MethodTracer.o(45726)
        shareAllPlatformsBtn
    }

    private val wechatMomentsShareWebBtnLazy = lazy {
        MethodTracer.i(45724)
        val shareAllPlatformsBtn =
            findViewById<Button>(R.id.share_unit_test_wechat_moments_share_web_btn)
        MethodTracer.o(45724)
        shareAllPlatformsBtn
    }

    private val qqShareTextBtnLazy = lazy {
        MethodTracer.i(45698)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_qq_share_text_btn)
        MethodTracer.o(45698)
        shareAllPlatformsBtn
    }

    private val qqShareLocalImgBtnLazy = lazy {
        MethodTracer.i(45696)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_qq_share_local_img_btn)
        MethodTracer.o(45696)
        shareAllPlatformsBtn
    }

    private val qqShareWebImgBtnLazy = lazy {
        MethodTracer.i(45702)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_qq_share_web_img_btn)
        MethodTracer.o(45702)
        shareAllPlatformsBtn
    }

    private val qqShareWebBtnLazy = lazy {
        MethodTracer.i(45700)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test_qq_share_web_btn)
        MethodTracer.o(45700)
        shareAllPlatformsBtn
    }

    /**
     * Ids in the Qzone row have two underscores after share_unit_test, so they must be matched
     * exactly when the layout is edited.
     */
    private val qzoneShareTextBtnLazy = lazy {
        MethodTracer.i(45706)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test__qzone_share_text_btn)
        MethodTracer.o(45706)
        shareAllPlatformsBtn
    }

    private val qzoneShareLocalImgBtnLazy = lazy {
        MethodTracer.i(45704)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test__qzone_share_local_img_btn)
        MethodTracer.o(45704)
        shareAllPlatformsBtn
    }

    private val qzoneShareWebImgBtnLazy = lazy {
        MethodTracer.i(45710)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test__qzone_share_web_img_btn)
        MethodTracer.o(45710)
        shareAllPlatformsBtn
    }

    private val qzoneShareWebBtnLazy = lazy {
        MethodTracer.i(45708)
        val shareAllPlatformsBtn = findViewById<Button>(R.id.share_unit_test__qzone_share_web_btn)
        MethodTracer.o(45708)
        shareAllPlatformsBtn
    }

    /**
     * Single selection with the camera offered; pickLocalImage reads only the first result, which
     * fits this mode.
     */
    private val pickerConfig =
        FunctionConfig.Builder()
            .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
            .setShowCamera(true)
            .build()

    /**
     * Binds the four buttons that open the popups without a platform type. Reading each getter
     * here performs its view lookup, which is why this runs only after setContentView.
     */
    private fun bindShareClickListeners() {
        MethodTracer.i(45765)
        shareTextBtn.setOnClickListener { view ->
            MethodTracer.i(45789)
            // Every listener in this class starts a click trace on the tapped view before the
            // share call and reports after it, so the report covers the call itself.
            CobraClickReport.startTrace(view)
            // Without a platform type the calls keep the default (all), so the popup offers every platform.
            // The per-platform helpers below pass an explicit SharePlatformType instead.
            shareTextToAllPlatforms()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45789)
        }
        // This handler only opens the picker; the popup appears after an image is chosen, so the
        // click report below is sent before any sharing starts.
        shareLocalImgBtn.setOnClickListener { view ->
            MethodTracer.i(45790)
            CobraClickReport.startTrace(view)
            shareAllPlatLocalImage()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45790)
        }
        // A network image needs no picker, so the popup opens within this handler.
        shareWebImgBtn.setOnClickListener { view ->
            MethodTracer.i(45791)
            CobraClickReport.startTrace(view)
            shareNetworkImageToAllPlatforms()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45791)
        }
        shareWebBtn.setOnClickListener { view ->
            MethodTracer.i(45792)
            CobraClickReport.startTrace(view)
            shareWebPageToAllPlatforms()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45792)
        }
        MethodTracer.o(45765)
    }

    /**
     * Binds the WeChat session row; each button calls a shareWechat helper with
     * SHARE_PLATFORM_TYPE_WEIXIN_SESSION, and the moments row reuses the same helpers with a
     * different type.
     */
    private fun bindWechatClickListeners() {
        MethodTracer.i(45763)
        wechatShareTextBtn.setOnClickListener { view ->
            MethodTracer.i(45781)
            CobraClickReport.startTrace(view)
            shareWechatText(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45781)
        }
        wechatShareLocalImgBtn.setOnClickListener { view ->
            MethodTracer.i(45782)
            CobraClickReport.startTrace(view)
            shareWechatLocalImage(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45782)
        }
        wechatShareWebImgBtn.setOnClickListener { view ->
            MethodTracer.i(45783)
            CobraClickReport.startTrace(view)
            shareWechatNetworkImage(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45783)
        }
        wechatShareWebBtn.setOnClickListener { view ->
            MethodTracer.i(45784)
            CobraClickReport.startTrace(view)
            shareWechatWebPage(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45784)
        }
        MethodTracer.o(45763)
    }

    /**
     * Each getter returns its Lazy's value, so the first read runs findViewById and later reads
     * return the cached Button without a new lookup.
     */
    private val qqShareLocalImgBtn: Button
        get() {
            MethodTracer.i(45755)
            val button = qqShareLocalImgBtnLazy.value
            MethodTracer.o(45755)
            return button
        }

    private val qqShareTextBtn: Button
        get() {
            MethodTracer.i(45754)
            val button = qqShareTextBtnLazy.value
            MethodTracer.o(45754)
            return button
        }

    private val qqShareWebBtn: Button
        get() {
            MethodTracer.i(45757)
            val button = qqShareWebBtnLazy.value
            MethodTracer.o(45757)
            return button
        }

    private val qqShareWebImgBtn: Button
        get() {
            MethodTracer.i(45756)
            val button = qqShareWebImgBtnLazy.value
            MethodTracer.o(45756)
            return button
        }

    private val qzoneShareLocalImgBtn: Button
        get() {
            MethodTracer.i(45759)
            val button = qzoneShareLocalImgBtnLazy.value
            MethodTracer.o(45759)
            return button
        }

    private val qzoneShareTextBtn: Button
        get() {
            MethodTracer.i(45758)
            val button = qzoneShareTextBtnLazy.value
            MethodTracer.o(45758)
            return button
        }

    private val qzoneShareWebBtn: Button
        get() {
            MethodTracer.i(45761)
            val button = qzoneShareWebBtnLazy.value
            MethodTracer.o(45761)
            return button
        }

    private val qzoneShareWebImgBtn: Button
        get() {
            MethodTracer.i(45760)
            val button = qzoneShareWebImgBtnLazy.value
            MethodTracer.o(45760)
            return button
        }

    private val shareLocalImgBtn: Button
        get() {
            MethodTracer.i(45743)
            val button = shareLocalImgBtnLazy.value
            MethodTracer.o(45743)
            return button
        }

    private val shareTextBtn: Button
        get() {
            MethodTracer.i(45742)
            val button = shareTextBtnLazy.value
            MethodTracer.o(45742)
            return button
        }

    private val shareWebBtn: Button
        get() {
            MethodTracer.i(45745)
            val button = shareWebBtnLazy.value
            MethodTracer.o(45745)
            return button
        }

    private val shareWebImgBtn: Button
        get() {
            MethodTracer.i(45744)
            val button = shareWebImgBtnLazy.value
            MethodTracer.o(45744)
            return button
        }

    private val wechatMomentsShareLocalImgBtn: Button
        get() {
            MethodTracer.i(45751)
            val button = wechatMomentsShareLocalImgBtnLazy.value
            MethodTracer.o(45751)
            return button
        }

    private val wechatMomentsShareTextBtn: Button
        get() {
            MethodTracer.i(45750)
            val button = wechatMomentsShareTextBtnLazy.value
            MethodTracer.o(45750)
            return button
        }

    private val wechatMomentsShareWebBtn: Button
        get() {
            MethodTracer.i(45753)
            val button = wechatMomentsShareWebBtnLazy.value
            MethodTracer.o(45753)
            return button
        }

    private val wechatMomentsShareWebImgBtn: Button
        get() {
            MethodTracer.i(45752)
            val button = wechatMomentsShareWebImgBtnLazy.value
            MethodTracer.o(45752)
            return button
        }

    private val wechatShareLocalImgBtn: Button
        get() {
            MethodTracer.i(45747)
            val button = wechatShareLocalImgBtnLazy.value
            MethodTracer.o(45747)
            return button
        }

    private val wechatShareTextBtn: Button
        get() {
            MethodTracer.i(45746)
            val button = wechatShareTextBtnLazy.value
            MethodTracer.o(45746)
            return button
        }

    private val wechatShareWebBtn: Button
        get() {
            MethodTracer.i(45749)
            val button = wechatShareWebBtnLazy.value
            MethodTracer.o(45749)
            return button
        }

    private val wechatShareWebImgBtn: Button
        get() {
            MethodTracer.i(45748)
            val button = wechatShareWebImgBtnLazy.value
            MethodTracer.o(45748)
            return button
        }

    /**
     * Binds the QQ row, passing SHARE_PLATFORM_TYPE_QQ to the shareQq helpers.
     */
    private fun bindQqClickListeners() {
        MethodTracer.i(45766)
        qqShareTextBtn.setOnClickListener { view ->
            MethodTracer.i(45793)
            CobraClickReport.startTrace(view)
            shareQqText(SharePlatformType.SHARE_PLATFORM_TYPE_QQ)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45793)
        }
        qqShareLocalImgBtn.setOnClickListener { view ->
            MethodTracer.i(45794)
            CobraClickReport.startTrace(view)
            shareQqLocalImage(SharePlatformType.SHARE_PLATFORM_TYPE_QQ)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45794)
        }
        qqShareWebImgBtn.setOnClickListener { view ->
            MethodTracer.i(45795)
            CobraClickReport.startTrace(view)
            shareQqNetworkImage(SharePlatformType.SHARE_PLATFORM_TYPE_QQ)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45795)
        }
        qqShareWebBtn.setOnClickListener { view ->
            MethodTracer.i(45796)
            CobraClickReport.startTrace(view)
            shareQqWebPage(SharePlatformType.SHARE_PLATFORM_TYPE_QQ)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45796)
        }
        MethodTracer.o(45766)
    }

    /**
     * The Qzone row calls the same shareQq helpers as the QQ row with SHARE_PLATFORM_TYPE_QZONE,
     * so a change to those helpers affects both rows.
     */
    private fun bindQzoneClickListeners() {
        MethodTracer.i(45767)
        // Qzone text therefore shares exactly the same title, content and URLs as the QQ text
        // button.
        qzoneShareTextBtn.setOnClickListener { view ->
            MethodTracer.i(45797)
            CobraClickReport.startTrace(view)
            shareQqText(SharePlatformType.SHARE_PLATFORM_TYPE_QZONE)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45797)
        }
        qzoneShareLocalImgBtn.setOnClickListener { view ->
            MethodTracer.i(45798)
            CobraClickReport.startTrace(view)
            shareQqLocalImage(SharePlatformType.SHARE_PLATFORM_TYPE_QZONE)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45798)
        }
        qzoneShareWebImgBtn.setOnClickListener { view ->
            MethodTracer.i(45799)
            CobraClickReport.startTrace(view)
            shareQqNetworkImage(SharePlatformType.SHARE_PLATFORM_TYPE_QZONE)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45799)
        }
        qzoneShareWebBtn.setOnClickListener { view ->
            MethodTracer.i(45800)
            CobraClickReport.startTrace(view)
            shareQqWebPage(SharePlatformType.SHARE_PLATFORM_TYPE_QZONE)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45800)
        }
        MethodTracer.o(45767)
    }

    /**
     * Opens the single-image picker and calls block with a File built from the first item's path.
     * If the picker hands back null or an empty list, block is never called and nothing is shared.
     */
    private fun pickLocalImage(block: (File) -> Unit) {
        MethodTracer.i(45780)
        SafeImagePicker.getInstance().selectImageSafely(this, pickerConfig) { imagesList ->
            MethodTracer.i(45801)
            // Both null and empty are checked before indexing, so index 0 is only read when at
            // least one item exists.
            if (imagesList != null && imagesList.isNotEmpty()) {
                // Only index 0 is used and any further items are ignored; a list holding one photo
                // yields File(photo.path), whose absolutePath the share helpers pass on.
                val image: BaseMedia = imagesList[0]
                val file = File(image.path)
                block(file)
            }
            MethodTracer.o(45801)
        }
        MethodTracer.o(45780)
    }

    /**
     * Picks an image, then opens the image popup for all platforms with its absolute path, a link
     * URL and a callback labelled 本地图片; if nothing is picked, no popup appears.
     */
    private fun shareAllPlatLocalImage() {
        MethodTracer.i(45770)
        pickLocalImage { file ->
            MethodTracer.i(45736)
            // Runs inside the picker callback, after an image has been chosen; this still refers
            // to the activity, because a Kotlin lambda does not rebind this.
            ShareManager.showShareImagePop(
                this, "这是分享的本地图片标题", "这是内容", file.absolutePath, "https://www.baidu.com",
                ShareResultCallback(this, "本地图片"))
            MethodTracer.o(45736)
        }
        MethodTracer.o(45770)
    }

    /**
     * Opens the text popup for all platforms. The argument order here is title, content, callback,
     * link URL, image URL: the callback comes before the URLs, unlike the image and web page
     * popups, where it follows them.
     */
    private fun shareTextToAllPlatforms() {
        MethodTracer.i(45769)
        ShareManager.showShareTextPop(
            this, "这是分享的文字标题", "这是分享的内容", ShareResultCallback(this, "文字"),
            "https://www.qq.com", "https://img.cdn.example/topic_cover/2019/12/30/2779874195634798605_661x252.jpg"
        )
        MethodTracer.o(45769)
    }

    /**
     * Uses the same image popup as the local case but passes a remote image URL in the slot where
     * a file path goes there, so that slot is called with either form.
     */
    private fun shareNetworkImageToAllPlatforms() {
        MethodTracer.i(45771)
        ShareManager.showShareImagePop(
            this, "这是分享的网络图片标题", "这是内容", "https://www.baidu.com/img/flexible/logo/plus_logo_web_2.png",
            "https://www.baidu.com", ShareResultCallback(this, "网络图片")
        )
        MethodTracer.o(45771)
    }

    /**
     * Opens the web page popup for all platforms with a title, two description strings, the page
     * URL, a thumbnail URL and the callback, in that order.
     */
    private fun shareWebPageToAllPlatforms() {
        MethodTracer.i(45768)
        ShareManager.showShareWebUrlPop(
            this,
            "这是我的网页标题",
            "这是我的概述内容",
            "这是我的简短内容",
            "https://www.baidu.com",
            "https://www.baidu.com/img/flexible/logo/plus_logo_web_2.png",
            ShareResultCallback(this, "网页")
        )
        MethodTracer.o(45768)
    }

    /**
     * Same as shareAllPlatLocalImage with an explicit platform type appended; used by both the QQ
     * and Qzone rows.
     */
    private fun shareQqLocalImage(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45774)
        pickLocalImage { file ->
            MethodTracer.i(45738)
            // The platform type is the last argument, after the callback.
            ShareManager.showShareImagePop(
                this, "这是分享的本地图片标题", "这是内容", file.absolutePath, "https://www.baidu.com",
                ShareResultCallback(this, "本地图片"), sharePlatformType
            )
            MethodTracer.o(45738)
        }
        MethodTracer.o(45774)
    }

    /**
     * Same arguments as shareTextToAllPlatforms, with the platform type added last.
     */
    private fun shareQqText(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45773)
        ShareManager.showShareTextPop(
            this, "这是分享的文字标题", "这是分享的内容", ShareResultCallback(this, "文字"),
            "https://www.qq.com", "https://img.cdn.example/topic_cover/2019/12/30/2779874195634798605_661x252.jpg",
            sharePlatformType
        )
        MethodTracer.o(45773)
    }

    /**
     * Same arguments as shareNetworkImageToAllPlatforms plus the platform type; the link URL stays
     * set here.
     */
    private fun shareQqNetworkImage(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45775)
        ShareManager.showShareImagePop(
            this, "这是分享的网络图片标题", "这是内容", "https://www.baidu.com/img/flexible/logo/plus_logo_web_2.png",
            "https://www.baidu.com", ShareResultCallback(this, "网络图片"), sharePlatformType
        )
        MethodTracer.o(45775)
    }

    /**
     * Same arguments as shareWebPageToAllPlatforms plus the platform type as the final argument.
     */
    private fun shareQqWebPage(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45772)
        ShareManager.showShareWebUrlPop(
            this,
            "这是我的网页标题",
            "这是我的概述内容",
            "这是我的简短内容",
            "https://www.baidu.com",
            "https://www.baidu.com/img/flexible/logo/plus_logo_web_2.png",
            ShareResultCallback(this, "网页"),
            sharePlatformType
        )
        MethodTracer.o(45772)
    }

    /**
     * Passes null as the link URL where the QQ and all-platform local image shares pass a URL;
     * otherwise it matches shareQqLocalImage.
     */
    private fun shareWechatLocalImage(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45777)
        pickLocalImage { file ->
            MethodTracer.i(45740)
            ShareManager.showShareImagePop(
                this, "这是分享的本地图片标题", "这是内容", file.absolutePath, null,
                ShareResultCallback(this, "本地图片"), sharePlatformType
            )
            MethodTracer.o(45740)
        }
        MethodTracer.o(45777)
    }

    /**
     * Same arguments as shareQqText; only the platform type passed in by the WeChat rows differs.
     */
    private fun shareWechatText(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45776)
        ShareManager.showShareTextPop(
            this, "这是分享的文字标题", "这是分享的内容", ShareResultCallback(this, "文字"),
            "https://www.qq.com", "https://img.cdn.example/topic_cover/2019/12/30/2779874195634798605_661x252.jpg",
            sharePlatformType
        )
        MethodTracer.o(45776)
    }

    /**
     * Like shareQqNetworkImage but with null as the link URL.
     */
    private fun shareWechatNetworkImage(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45778)
        ShareManager.showShareImagePop(
            this,
            "这是分享的网络图片标题",
            "这是内容",
            "https://www.baidu.com/img/flexible/logo/plus_logo_web_2.png",
            null,
            ShareResultCallback(this, "网络图片"),
            sharePlatformType
        )
        MethodTracer.o(45778)
    }

    /**
     * Same arguments as shareQqWebPage, including the page URL.
     */
    private fun shareWechatWebPage(sharePlatformType: SharePlatformType) {
        MethodTracer.i(45779)
        ShareManager.showShareWebUrlPop(
            this,
            "这是我的网页标题",
            "这是我的概述内容",
            "这是我的简短内容",
            "https://www.baidu.com",
            "https://www.baidu.com/img/flexible/logo/plus_logo_web_2.png",
            ShareResultCallback(this, "网页"),
            sharePlatformType
        )
        MethodTracer.o(45779)
    }

    /**
     * Binds the WeChat moments row, passing SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS to the same
     * shareWechat helpers as the session row.
     */
    private fun bindWechatMomentsClickListeners() {
        MethodTracer.i(45764)
        wechatMomentsShareTextBtn.setOnClickListener { view ->
            MethodTracer.i(45785)
            CobraClickReport.startTrace(view)
            shareWechatText(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45785)
        }
        wechatMomentsShareLocalImgBtn.setOnClickListener { view ->
            MethodTracer.i(45786)
            CobraClickReport.startTrace(view)
            shareWechatLocalImage(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45786)
        }
        wechatMomentsShareWebImgBtn.setOnClickListener { view ->
            MethodTracer.i(45787)
            CobraClickReport.startTrace(view)
            shareWechatNetworkImage(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45787)
        }
        wechatMomentsShareWebBtn.setOnClickListener { view ->
            MethodTracer.i(45788)
            CobraClickReport.startTrace(view)
            shareWechatWebPage(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(45788)
        }
        MethodTracer.o(45764)
    }

    /**
     * The back press is reported after super.onBackPressed() has run, and only for presses that
     * reach this override.
     */
    override fun onBackPressed() {
        MethodTracer.i(45802)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(45802)
    }

    /**
     * setContentView must come before the bind calls, because each bind reads button getters whose
     * lazy lookups need the inflated layout; the five bind calls touch separate buttons, so their
     * order among themselves does not matter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(45762)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_unit_test)
        bindShareClickListeners()
        bindWechatClickListeners()
        bindWechatMomentsClickListeners()
        bindQqClickListeners()
        bindQzoneClickListeners()
        MethodTracer.o(45762)
    }
}
