/*
 * Runs the trend publish screen. The companion's start methods pack each entry's data into extras.
 * onCreate wires the binding, a provider listener that keeps currentTrendType, and two view model
 * observers; readIntent then turns the extras into a topic, a content panel or forward and share
 * state. TrendProvider keeps a sub provider per type number and switchProvider shows one of them;
 * the bar and onActivityResult swap panels as media arrives. publish checks that there is
 * something to send, disables the button, and takes the video path or the plain path. The result
 * observer turns the button back on and closes the screen on success.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareBean
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.zalnera.common.widget.UploadProgressDialog
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.bean.TrendTopicTemplateBean
import com.zentezo.zalnera.trend.bean.TrendVideo
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.databinding.ActivityPublicTrendBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendPublicTrendViewModel
import com.zentezo.zalnera.trend.ui.fragment.TrendSelFriendDialogFragment
import com.zentezo.zalnera.trend.ui.provider.PicTrendProvider
import com.zentezo.zalnera.trend.ui.provider.PicVoiceTrendProvider
import com.zentezo.zalnera.trend.ui.provider.TrendForwardTrendProvider
import com.zentezo.zalnera.trend.ui.provider.TrendProvider
import com.zentezo.zalnera.trend.ui.provider.TrendShareLiveTrendProvider
import com.zentezo.zalnera.trend.ui.provider.VideoTrendProvider
import com.zentezo.zalnera.trend.ui.provider.VoiceTrendProvider
import com.zentezo.zalnera.trend.ui.span.ParcelSpannableStringBuilder
import com.zentezo.zalnera.trend.ui.view.PublicTrendBar
import com.zentezo.zalnera.trend.ui.view.TrendShareActivitiesView
import com.zentezo.zalnera.trend.utils.TrendUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The publish screen (activity_public_trend): the text field with its mentions, the topic row, and
 * one content panel at a time, each a provider over its view stub (pictures 1, voice 3, pictures
 * with voice 4, video 5; a forwarded trend or a shared live room). Publishing hands the text, the
 * panel's media, the selected topic and the mentions to TrendPublicTrendViewModel and closes the
 * screen once the server took the trend.
 */
class PublicTrendActivity : NeedLoginOrRegisterActivity() {

    /**
     * Extra keys; readIntent reads back every one that a start method writes.
     */
    companion object {
        private const val KEY_SOURCE = "source"
        private const val KEY_TOPIC_ID = "trendTopicId"
        private const val KEY_ENTRY = "entry"
        private const val KEY_ORIGIN_TREND_ID = "originTrendId"
        private const val KEY_USER_NAME = "userName"
        private const val KEY_CONTENT = "content"
        private const val KEY_SHARE_ACTIVITIES = "shareActivities"
        private const val KEY_SHARE_LIVE = "shareLive"
        private const val KEY_SHARE = "share"
        private const val KEY_IMAGES = "images"
        private const val KEY_VOICE = "voice"
        private const val KEY_VIDEO = "video"

        private fun intentOf(context: Context) = Intent(context, PublicTrendActivity::class.java)

        private fun launch(context: Context, intent: Intent) {
            // A context that is not an activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun start(context: Context, source: String) {
            launch(context, intentOf(context).putExtra(KEY_SOURCE, source))
        }

        fun start(context: Context, topicId: Long, source: String) {
            launch(context, intentOf(context).putExtra(KEY_TOPIC_ID, topicId).putExtra(KEY_SOURCE, source))
        }

        /** Forwards the trend originTrendId of userName, whose text is content. */
        fun start(
            context: Context,
            originTrendId: Long,
            userName: String,
            content: ParcelSpannableStringBuilder,
            source: String = ""
        ) {
            // The cast selects putExtra's Parcelable overload instead of the CharSequence one.
            // ParcelSpannableStringBuilder writes only its text, so spans do not travel.
            launch(
                context, intentOf(context)
                    .putExtra(KEY_ORIGIN_TREND_ID, originTrendId)
                    .putExtra(KEY_USER_NAME, userName)
                    .putExtra(KEY_CONTENT, content as Parcelable)
                    .putExtra(KEY_SOURCE, source)
            )
        }

        fun start(context: Context, shareActivitiesBean: TrendShareActivitiesBean) {
            launch(context, intentOf(context).putExtra(KEY_SHARE_ACTIVITIES, shareActivitiesBean))
        }

        fun startShareLiveTrend(context: Context, shareLiveBean: TrendShareLiveBean, source: String) {
            launch(context, intentOf(context).putExtra(KEY_SHARE_LIVE, shareLiveBean).putExtra(KEY_SOURCE, source))
        }

        /**
         * Sharing from outside, with a topic; readIntent takes the share's action, text and
         * optional single picture.
         */
        fun startImagePublicByShare(context: Context, topicId: Long, shareBean: TrendShareBean, source: String = "") {
            launch(
                context, intentOf(context)
                    .putExtra(KEY_TOPIC_ID, topicId)
                    .putExtra(KEY_SHARE, shareBean)
                    .putExtra(KEY_SOURCE, source)
            )
        }

        fun startVoicePublic(context: Context, voice: TrendVoice, entry: Int, topicId: Long) {
            launch(
                context, intentOf(context)
                    .putExtra(KEY_VOICE, voice)
                    .putExtra(KEY_ENTRY, entry)
                    .putExtra(KEY_TOPIC_ID, topicId)
            )
        }

        /**
         * Only each image's baseMedia goes into the extra, and readIntent wraps each one back into
         * a TrendImage.
         */
        fun startWithImages(context: Context, images: ArrayList<TrendImage>, entry: Int, topicId: Long) {
            launch(
                context, intentOf(context)
                    .putParcelableArrayListExtra(KEY_IMAGES, ArrayList(images.map { it.baseMedia }))
                    .putExtra(KEY_ENTRY, entry)
                    .putExtra(KEY_TOPIC_ID, topicId)
            )
        }

        fun startWithVideo(context: Context, video: TrendVideo, entry: Int) {
            launch(context, intentOf(context).putExtra(KEY_VIDEO, video).putExtra(KEY_ENTRY, entry))
        }
    }

    /**
     * Set first thing in onCreate, before any other code reads it.
     */
    lateinit var vb: ActivityPublicTrendBinding
    /**
     * Holds the sub provider for each type number used here (1, 3, 4, 5, 9, 11) and shows one at a
     * time; every access goes through ?..
     */
    val mTrendProvider: TrendProvider? by lazy { TrendProvider() }
    private val viewModel by lazy { TrendPublicTrendViewModel() }

    /** The kind of the shown panel (TrendProvider's type; 8 while none is shown). */
    var currentTrendType = 8
    var shareActivitiesBean: TrendShareActivitiesBean? = null
    private var shareLiveBean: TrendShareLiveBean? = null
    private var shareAction: String? = null
    /**
     * Non-null only when the screen forwards a trend; publish then sends even with no text or
     * media.
     */
    private var originTrendId: Long? = null
    /**
     * Comes from the topic extra or the topic view, and is reapplied each time the topic list
     * arrives.
     */
    private var selectedTopicId: Long? = null
    private var topicBubble: PPTipView? = null
    private var uploadDialog: UploadProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivityPublicTrendBinding.inflate(layoutInflater)
        setContentView(vb.root)
        mTrendProvider?.setActivity(this)
        // Keeps currentTrendType in step with the panels. For example, if the shown pictures panel
        // (1) becomes empty, the type goes back to 8; a switch from 3 to 4 leaves 4.
        mTrendProvider?.setOnTrendProviderListener2(object : TrendProvider.OnTrendProviderListener {
            override fun onTrendEmptyChange(isEmpty: Boolean, fromType: Int) {
                currentTrendType = if (isEmpty) 8 else fromType
            }

            override fun onTrendTypeSwitch(fromType: Int, toType: Int) {
                currentTrendType = toType
            }
        })
        vb.tvBack.setOnClickListener { finish() }
        vb.tvPublish.setOnClickListener { publish() }
        // A null topic clears the selection, so publish then sends no topic.
        vb.trendPublishTopicView.onTopicSelected = { selectedTopicId = it?.topicId }
        vb.pubTrendBar.setOnBarClickListener(BarClickListener())
        // The emoji board edits the text field in place through these four calls.
        vb.pubTrendBar.setEmojiChatContentListner(object : AbstractEmojiRelativeLayout.SendContentListener {
            override fun getSelectionStart() = vb.pubTrendContent.selectionStart
            override fun getEditText(): Editable = vb.pubTrendContent.text!!
            override fun appendEditText(extraString: SpannableString?) { vb.pubTrendContent.append(extraString) }
            // Sends a delete key-down, so the field removes text before the cursor as the
            // keyboard's backspace would.
            override fun performDelKeyDown() = vb.pubTrendContent.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        })
        viewModel.topicLiveData.observe(this) { topics ->
            vb.trendPublishTopicView.setTopics(topics)
            // The list may arrive after the id was set, so the selection is applied again on each
            // arrival.
            selectedTopicId?.let { vb.trendPublishTopicView.selectTopic(it) }
        }
        viewModel.postTrendResultLiveData.observe(this) { result ->
            dismissProgressDialog()
            dismissVideoUploadProgressDialog()
            vb.tvPublish.isEnabled = true
            if (result?.success == true) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // readIntent runs first, so selectedTopicId already holds the topic extra when the topic
        // list reaches its observer.
        readIntent(intent)
        viewModel.getTrendTopic()
    }

    private fun readIntent(intent: Intent) {
        // 0 is the missing-extra default, so it is treated as no topic.
        intent.getLongExtra(KEY_TOPIC_ID, 0L).takeIf { it != 0L }?.let { selectedTopicId = it }
        // Each extra that is present is handled in turn, in this order.
        intent.getParcelableArrayListExtra<BaseMedia>(KEY_IMAGES)?.let { medias ->
            switchToPicProvider(medias.map { TrendImage(it) }, true)
        }
        intent.getParcelableExtra<TrendVoice>(KEY_VOICE)?.let { switchToVoiceProvider(it) }
        intent.getParcelableExtra<TrendVideo>(KEY_VIDEO)?.let {
            // 5 is the video panel.
            mTrendProvider?.switchProvider(5, VideoTrendProvider(it))
        }
        intent.getParcelableExtra<TrendShareBean>(KEY_SHARE)?.let { share ->
            shareAction = share.shareAction
            // An empty share text leaves the field as it is.
            if (share.shareContent.isNotEmpty()) {
                vb.pubTrendContent.setText(share.shareContent)
            }
            // The shared media, if there is one, becomes a one-picture panel that is shown at
            // once.
            share.shareMedia?.let { switchToPicProvider(listOf(TrendImage(it)), true) }
        }
        intent.getParcelableExtra<TrendShareLiveBean>(KEY_SHARE_LIVE)?.let { bean ->
            shareLiveBean = bean
            // 11 is the shared-live panel; the bean is kept so that publish can send its njId.
            mTrendProvider?.switchProvider(11, TrendShareLiveTrendProvider().apply { setShareLiveBean(bean) })
        }
        intent.getParcelableExtra<TrendShareActivitiesBean>(KEY_SHARE_ACTIVITIES)?.let { bean ->
            shareActivitiesBean = bean
            // findViewById finds the stub only before it is inflated, because inflating replaces
            // it. If the inflated root is not a TrendShareActivitiesView, no data or close action
            // is set.
            vb.root.findViewById<ViewStub>(R.id.viewstub_trend_pic_share_activities)?.let { stub ->
                val inflated = stub.inflate()
                (inflated as? TrendShareActivitiesView)?.apply {
                    setData(bean)
                    setOnCloseButtonClickListener(RenderShareActivitiesHideAction(inflated, this@PublicTrendActivity))
                }
            }
        }
        // This checks for presence, not value, so any id, 0 included, marks the screen as
        // forwarding.
        if (intent.hasExtra(KEY_ORIGIN_TREND_ID)) {
            originTrendId = intent.getLongExtra(KEY_ORIGIN_TREND_ID, 0L)
            val provider = TrendForwardTrendProvider()
            provider.setContentInfo(
                intent.getStringExtra(KEY_USER_NAME) ?: "",
                intent.getParcelableExtra<ParcelSpannableStringBuilder>(KEY_CONTENT) ?: ""
            )
            // 9 is the forwarded-trend panel.
            mTrendProvider?.switchProvider(9, provider)
        }
    }

    /** Sends the trend: the text with its mentions, the shown panel's media and the topic. */
    private fun publish() {
        val content = vb.pubTrendContent.getContent()
        val medias = mTrendProvider?.getUploadInfos()
        // The tap does nothing only when the text is blank, the panel is missing or empty
        // (isFullEmpty is not false), and there is no forward, live share or activities share.
        if (content.isBlank() && (mTrendProvider?.isFullEmpty() != false) && originTrendId == null &&
            shareLiveBean == null && shareActivitiesBean == null
        ) {
            return
        }
        // Stays disabled until the result observer runs, so repeated taps cannot send twice.
        vb.tvPublish.isEnabled = false
        // The single selected topic is sent as a one-element list, or null when no topic is
        // selected.
        val topicIds = selectedTopicId?.let { listOf(it) }
        val video = (mTrendProvider?.getProvider(5) as? VideoTrendProvider)?.getVideo()
        // The video path runs only while the video panel is shown and holds a video. A video
        // provider that is kept while another panel shows goes through the plain path.
        if (currentTrendType == 5 && video != null) {
            showVideoUploadProgressDialog()
            viewModel.sendVideoTrend(
                video, currentTrendType, content, topicIds, shareAction, shareActivitiesBean,
                originTrendId, false, vb.pubTrendContent.getAtUserList(),
                shareLiveBean?.njId ?: 0L, InitListenerProgressCallback(this)
            )
        } else {
            showRequestLoadingDialog()
            // Only upload infos that are ITrendMedia are sent, and the others are dropped.
            viewModel.sendTrend(
                currentTrendType, content, medias?.filterIsInstance<com.zentezo.zalnera.trend.bean.ITrendMedia>(),
                topicIds, shareAction, shareActivitiesBean, originTrendId, false,
                vb.pubTrendContent.getAtUserList(), shareLiveBean?.njId ?: 0L
            )
        }
    }

    /**
     * The publish bar: pictures from the picker join the shown pictures (and a recorded voice), the
     * voice dialog hands its recording to AudioRecordCallback, a picked video opens the video panel
     * (onActivityResult, code 6), a picked friend is mentioned at the cursor.
     */
    private inner class BarClickListener : PublicTrendBar.OnBarClickListener {
        /**
         * The emoji and template buttons need nothing from this screen.
         */
        override fun onEmojiBtnClick(emojiBoardShow: Boolean) = Unit
        override fun onTemplateBtnClick() = Unit
        override fun onTemplateItemClick(template: TrendTopicTemplateBean) = Unit

        override fun onPicBtnClick() {
            // A voice is carried over only from the shown voice panel (type 3); for any other type
            // it is null.
            val voice = (mTrendProvider?.getProvider(3) as? VoiceTrendProvider)?.getUploadInfos()?.firstOrNull()
                .takeIf { currentTrendType == 3 } as? TrendVoice
            // Pictures already shown are counted only for panels 1 and 4; any other panel counts
            // as zero.
            val shown = when (currentTrendType) {
                1 -> (mTrendProvider?.getProvider(1) as? PicTrendProvider)?.getImages()
                4 -> (mTrendProvider?.getProvider(4) as? PicVoiceTrendProvider)?.getImages()
                else -> null
            }.orEmpty()
            val config = FunctionConfig.Builder().setShowCamera(true).setSelectMode(SelectMode.SELECT_MODE_MULTIPLE)
                .setMaxSelectNum(9 - shown.size).build()
            SafeImagePicker.getInstance().selectImages(this@PublicTrendActivity, config, null) { medias ->
                val picked = medias.orEmpty().map { TrendImage(it) }
                when {
                    // An empty pick changes nothing. A carried voice, or the combined panel being
                    // shown, puts shown plus picked into panel 4. Otherwise the picked pictures go
                    // to panel 1.
                    picked.isEmpty() -> Unit
                    voice != null || currentTrendType == 4 -> switchToPicAndVoiceProvider(voice, shown + picked, true)
                    else -> switchToPicProvider(picked, true)
                }
            }
        }

        override fun onAudioBtnClick() {
            // The voice dialog reports its recording through AudioRecordCallback.
            TrendVoiceDialogActivity.show(this@PublicTrendActivity, null, AudioRecordCallback(this@PublicTrendActivity))
        }

        override fun onVideoBtnClick() {
            // Request code 6 is matched in onActivityResult.
            TrendUtil.openVideoChoose(this@PublicTrendActivity, 6)
        }

        override fun onAtBtnClick() {
            TrendSelFriendDialogFragment.newInstance().apply {
                // The friend is mentioned at the cursor position read when the pick comes back.
                setOnSelectedCallback { vb.pubTrendContent.addAtUser(it, vb.pubTrendContent.selectionStart) }
            }.show(supportFragmentManager, "TrendSelFriendDialog")
        }
    }

    fun switchToPicProvider(images: List<TrendImage>, show: Boolean) {
        // Reuses the type 1 provider if one is held, or else creates one; currentTrendType changes
        // only when show is true.
        val provider = mTrendProvider?.getProvider(1) as? PicTrendProvider ?: PicTrendProvider()
        mTrendProvider?.switchProvider(1, provider)
        provider.setImages(ArrayList(images))
        if (show) {
            currentTrendType = 1
        }
    }

    fun switchToPicAndVoiceProvider(voice: TrendVoice?, images: List<TrendImage>, show: Boolean) {
        // Reuses the type 4 provider if one is held; with a null voice, setTrendVoice is not
        // called.
        val provider = mTrendProvider?.getProvider(4) as? PicVoiceTrendProvider ?: PicVoiceTrendProvider()
        mTrendProvider?.switchProvider(4, provider)
        provider.setImages(images)
        voice?.let { provider.setTrendVoice(it) }
        if (show) {
            currentTrendType = 4
        }
    }

    /**
     * Unlike the other two switches, this one always marks the voice panel as shown.
     */
    fun switchToVoiceProvider(voice: TrendVoice?) {
        val provider = mTrendProvider?.getProvider(3) as? VoiceTrendProvider ?: VoiceTrendProvider()
        mTrendProvider?.switchProvider(3, provider)
        voice?.let { provider.setVoice(it) }
        currentTrendType = 3
    }

    fun showRequestLoadingDialog() {
        // The loading dialog for the plain path; the result observer closes it.
        showProgressDialog("", false, null)
    }

    private fun showVideoUploadProgressDialog() {
        // Used only on the video path, where the upload progress feeds it through
        // setVideoUploadProgressDialog.
        uploadDialog = UploadProgressDialog(this).apply {
            setDismissCallback(DismissVideoUploadProgressDialogCallback)
            show()
        }
    }

    fun setVideoUploadProgressDialog(progress: Float) {
        // Once the dialog is dismissed, uploadDialog is null, so late progress calls do nothing.
        uploadDialog?.setProgress2(progress)
    }

    fun dismissVideoUploadProgressDialog() {
        uploadDialog?.dismiss()
        // Clearing the field makes a second dismiss, or later progress, a no-op.
        uploadDialog = null
    }

    /** Places the topic's tip bubble over the position-th of size topic chips. */
    fun setTopicBubbleViewPosition(size: Int, position: Int, tips: String, translationX: Float, itemWidth: Int) {
        // The position is clamped to the chips that exist. For example, with size 4, position 5,
        // translationX 10 and itemWidth 80, the index becomes 3 and the result is 10 + 240 = 250.
        // With size 0, the index is 0.
        topicBubble?.translationX = translationX + itemWidth * position.coerceIn(0, (size - 1).coerceAtLeast(0))
    }

    fun startShowTopicBubbleViewAnim() {
        // Fades in over 200 ms from transparent.
        topicBubble?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(200).start()
        }
        // Runs on a background dispatcher inside lifecycleScope, so the work is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) { TopicBubbleHideAction(this@PublicTrendActivity).hideAfterDelay() }
    }

    fun removeTopicBubbleView() {
        topicBubble?.let { vb.root.removeView(it) }
        topicBubble = null
    }

    internal fun fadeOutTopicBubble() {
        // Without a bubble this does nothing; otherwise the view is removed only after the 200 ms
        // fade ends.
        val bubble = topicBubble ?: return
        bubble.animate().alpha(0f).setDuration(200).withEndAction { removeTopicBubbleView() }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picked video is handled here only while the video panel is not already shown. Every
        // other result, and a pick while the video panel is shown, goes to the providers.
        if (requestCode == 6 && resultCode == RESULT_OK && currentTrendType != 5) {
            // If the handler returns null, nothing is switched and the result is still not passed
            // on.
            TrendUtil.onSystemVideoGetResultHandler(this, data)?.let { mTrendProvider?.switchProvider(5, VideoTrendProvider(it)) }
            return
        }
        mTrendProvider?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The providers follow the activity's resume and pause.
        mTrendProvider?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mTrendProvider?.onPause()
    }

    override fun onDestroy() {
        // Cancels any video upload before the providers are torn down and the activity ends.
        viewModel.cancelVideoUpload()
        mTrendProvider?.onDestroy2()
        super.onDestroy()
    }
}

/** Hides the topic's tip bubble (after its delay). */
internal fun hideTopicBubbleInner(activity: PublicTrendActivity) {
    // Gives other code in the module, holding only the activity, a way to start the bubble's
    // fade-out.
    activity.fadeOutTopicBubble()
}
