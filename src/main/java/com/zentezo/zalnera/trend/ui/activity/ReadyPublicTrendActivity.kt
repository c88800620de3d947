/*
 * Shows three tiles for starting a voice, picture or video post; each tile reports a click event
 * and then hands off to its own flow. Voice opens TrendVoiceDialogActivity at once, pictures go
 * through the image picker, and video opens a chooser whose result returns through
 * onActivityResult with request code 6. The picture and video flows then open PublicTrendActivity.
 * The entry source is read from the intent in onCreate and passed to every flow; the topic id goes
 * to the voice and picture flows only. The screen finishes itself after each successful handoff,
 * and the tiles are made square once layout has measured them.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.cobub.SocialCobubEventUtil
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.ext.onClick
import com.zalnera.base.utils.bindView
import com.zalnera.base.utils.PPPermissionHelper
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.lizhi.lzsign.utils.StatusbarColorUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode

/**
 *    动态准备发布
 *
 *    语音动态
 *    照片动态
 *    视频动态
 */
class ReadyPublicTrendActivity : NeedLoginOrRegisterActivity(){

    private val flPictureTrendView by bindView<View>(R.id.flPictureTrendView)
    private val flVedioTrendView by bindView<View>(R.id.flVedioTrendView)
    private val flVoiceTrendView by bindView<View>(R.id.flVoiceTrendView)

    private val tvPictureTrendView by bindView<TextView>(R.id.tvPictureTrendView)
    private val tvTrendPublicDismiss by bindView<TextView>(R.id.tvTrendPublicDismiss)
    private val tvVedioTrendView by bindView<TextView>(R.id.tvVedioTrendView)
    private val tvVoiceTrendView by bindView<TextView>(R.id.tvVoiceTrendView)

    /**
     * Defaults to 2 here and again in onCreate when the intent has no "entry" extra.
     */
    private var entry = 2          // 进入到发布动态的来源

    /**
     * Stays 0L when no topic id was passed in.
     */
    private var trendTopicId: Long = 0L

    /**
     * Read only once, when functionConfig is built below, so reassigning it later does not change
     * the picker's maximum video duration.
     */
    private var maxDuration = 2500
    /**
     * Picker settings for picture posts: camera, originals, crop and preview are enabled, with
     * multiple selection of at most 9 items.
     */
    private var functionConfig: FunctionConfig? =
        FunctionConfig.Builder()
            .setShowCamera(true)
            .setOriginalEnabled(true)
            .setMaxVideoDuration(maxDuration)
            .setSelectMode(SelectMode.SELECT_MODE_MULTIPLE)
            .setPreviewEnabled(true)
            .setEnableCrop(true)
            .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
            .setMaxSelectNum(9)
            .build()


    companion object{

        // Puts no trendTopicId extra, so onCreate falls back to 0L.
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, entry: Int) {
            val intent = Intent(context, ReadyPublicTrendActivity::class.java)
            intent.putExtra("entry", entry)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, entry: Int, trendTopPicId: Long?){
            val intent = Intent(context, ReadyPublicTrendActivity::class.java)
            intent.putExtra("entry", entry)
            // With a nullable Long, a null id is stored as a null extra, which getLongExtra in
            // onCreate reads back as the 0L default.
            intent.putExtra("trendTopicId", trendTopPicId)
            context.startActivity(intent)
        }

        // 三个入口按语音入口的宽度设为正方形
        private fun squareTrendViews(activity: ReadyPublicTrendActivity) {
            // Before the first layout pass measuredWidth is 0, so the guard skips resizing. For
            // example, a measured width of 300 px makes all three text views 300 x 300 px.
            val maxWidth = activity.flVoiceTrendView.measuredWidth
            if (maxWidth > 0) {
                // The changed params are assigned back to each view so that the new size is laid
                // out.
                var layoutParams = activity.tvVoiceTrendView.layoutParams
                layoutParams.width = maxWidth
                layoutParams.height = maxWidth
                activity.tvVoiceTrendView.layoutParams = layoutParams


                layoutParams = activity.tvPictureTrendView.layoutParams
                layoutParams.width = maxWidth
                layoutParams.height = maxWidth
                activity.tvPictureTrendView.layoutParams = layoutParams

                layoutParams = activity.tvVedioTrendView.layoutParams
                layoutParams.width = maxWidth
                layoutParams.height = maxWidth
                activity.tvVedioTrendView.layoutParams = layoutParams
            }
        }

    }


    override fun finish() {
        super.finish()
        // Runs after super.finish so that the slide-down exit replaces the default close
        // animation; it pairs with the slide-up in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called right after super.onCreate so that the bottom-to-top entry animation replaces the
        // default one.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        // Both extras are read before initEntryViews, so the click handlers forward the values
        // that were passed in.
        entry = intent.getIntExtra("entry", 2)
        trendTopicId = intent.getLongExtra("trendTopicId", 0L)
        CommonStatusBarUtil.setTransparentStatusBar(this)
        StatusbarColorUtils.setStatusBarLightMode(window, true)
        // Must run before initEntryViews, because the bindView fields look up views in this
        // inflated layout.
        setContentView(R.layout.activity_ready_public_trend)
        initEntryViews()
    }


    fun initEntryViews(){
        flVoiceTrendView.onClick {
            openVoiceTrend()
            // Voice, picture and video clicks are reported as types 3, 4 and 5.
            SocialCobubEventUtil.reportPublishTypeClick(3)
        }

        flPictureTrendView.onClick {
            openPicVoiceTrend()
            SocialCobubEventUtil.reportPublishTypeClick(4)
        }

        flVedioTrendView.onClick {
            openVedioTrend()
            SocialCobubEventUtil.reportPublishTypeClick(5)
        }

        tvTrendPublicDismiss.onClick {
            finish()
        }

        // Each tile gets its own gradient background with rounded corners.
        ShapeUtils.of(0)
            .cornerRadius(12f)
            .gradient(R.color.color_c8f0ff, R.color.color_62d9ff)
            .into(tvVoiceTrendView)


        ShapeUtils.of(0)
            .cornerRadius(12f)
            .gradient(R.color.color_d5c2ff, R.color.color_5380ff)
            .into(tvPictureTrendView)

        ShapeUtils.of(0)
            .cornerRadius(12f)
            .gradient(R.color.color_ffc4e7, R.color.color_ff6db6)
            .into(tvVedioTrendView)


        // Posting waits until the voice container has been laid out, so squareTrendViews sees a
        // non-zero width.
        flVoiceTrendView.post { squareTrendViews(this@ReadyPublicTrendActivity) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request code 6 must match the value passed to TrendUtil.openVideoChoose in
            // openVedioTrend; any other request code is ignored here.
            if (requestCode == 6) {
                // If the returned data yields no video trend, the screen stays open.
                var videoTrend = TrendUtil.onSystemVideoGetResultHandler(this, data)
                if (videoTrend != null) {
                    PublicTrendActivity.startWithVideo(this,videoTrend,entry)
                    finish()
                }
            }
        }
    }

    // 打开语音动态
    fun openVoiceTrend(){
        TrendVoiceDialogActivity.show(this, entry, trendTopicId)
        // Finishes straight away, since the voice flow takes over in its own activity.
        finish()
    }

    // 打开图片动态
    fun openPicVoiceTrend(){
        SafeImagePicker.getInstance()
            .selectImages(this,
                functionConfig,
                null,
                object : ImagePickerSelectListener{
                    override fun onImageSelected(images: MutableList<BaseMedia>?) {
                        // A null or empty selection, such as a cancelled pick, leaves this screen
                        // open.
                        if (images != null && images.size > 0) {
                            // Each picked BaseMedia is wrapped in a TrendImage, in the order the
                            // picker returned them.
                            val imgList = java.util.ArrayList<TrendImage>()
                            for (imageMedia in images) {
                                val trendImage = TrendImage()
                                trendImage.baseMedia = imageMedia
                                imgList.add(trendImage)
                            }
                            PublicTrendActivity.startWithImages(this@ReadyPublicTrendActivity,imgList,entry, trendTopicId)
                            finish()
                        }
                    }
                })
    }


    // 打开视频动态
    fun openVedioTrend(){
        // If storage permission is not granted yet, the method returns without opening the
        // chooser, and the user has to tap the tile again.
        if (!PPPermissionHelper.requestStoragePermission(this)) {
            return
        }
        // The chosen video comes back in onActivityResult under request code 6.
        TrendUtil.openVideoChoose(this, 6)
    }
}
