/*
 * Binds a square feed card that shows text with a three-line collapse, one picture that opens a
 * full-screen viewer dialog, and an optional voice clip. convert fills the text and schedules a
 * line check that runs after layout. It also wires the picture and voice clicks and installs a
 * player listener that updates the card's duration label, play/stop icon and wave animation. Each
 * player event is also forwarded to the viewer dialog while it is showing. The dialog is handed
 * this holder's player, so the pause and scroll hooks leave playback alone while it is open.
 * Dismissing the dialog clears the field and refreshes the card, and recycling or destroying the
 * holder releases the player.
 */
package com.zentezo.zalnera.trend.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.image.load.config.ImageLoadConfig
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendSquareInfo
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.nonNullString
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.service.ServiceHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import media.player.core.SimpleMediaPlayer
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Binds a square trend card that has text, one picture and an optional voice clip. Every
 * MethodTracer.i in this class is paired with an end of the same id on each exit path,
 * including early returns.
 */
class SquareTrendVoicePhotoHolder(view: View) : BaseSquareTrendHolder(view) {

    /**
     * One player per holder, kept across binds; each convert points it at the current clip URL and
     * replaces its listener, so only the latest bind's callbacks receive events.
     */
    private val mPlayer = VoicePlayer(view.context)
    /**
     * Set from the first picture tap until dismissal; the lifecycle hooks check isDialogShowing so
     * they do not reset the player the dialog is using.
     */
    private var mPhotoDialog: DraggedImageViewerDialog? = null

    /**
     * attachToRoot is true, so the inflated body becomes a child of the parent container supplied
     * by the base class.
     */
    override fun addLayout(parent: ViewGroup) {
        MethodTracer.i(93871)
        LayoutInflater.from(context).inflate(R.layout.item_trend_voice_photo_square, parent, true)
        MethodTracer.o(93871)
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<TrendSquareInfo, DevViewHolder<ItemBean>>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(93872)
        super.convert(context, provider, data, position)
        setText(R.id.social_trend_card_image_and_text_content, data.content)

        val contentView = getView(R.id.social_trend_card_image_and_text_content) as TextView
        val expandView = getView(R.id.tv_expand) as TextView
        val trendContent = getView(R.id.ll_trend_content) as ViewGroup

        // Restores the uncollapsed state: hides the toggle, allows unlimited lines and sets a 12dp
        // top margin, e.g. 12 * 2.75 density rounds to 33px. Recycled holders need this because a
        // previous bind may have left the card collapsed.
        val reset = {
            MethodTracer.i(90369)
            expandView.setGone()
            contentView.maxLines = Int.MAX_VALUE
            (trendContent.layoutParams as LinearLayout.LayoutParams).topMargin = (12 * context.resources.displayMetrics.density).roundToInt()
            expandView.setText(R.string.str_expand)
            MethodTracer.o(90369)
        }
        // Resetting first lets the text lay out at full length, so the posted check reads the real
        // line count.
        reset()
        // Posting defers the check until after layout, when lineCount is valid; the limit 3 must
        // match the value toggleExpand compares against.
        contentView.post(
            ExpandCheckRunnable(
                contentView,
                3,
                expandView,
                contentView,
                trendContent,
                reset
            )
        )

        expandView.setOnClickListener {
            toggleExpand(contentView, expandView, it)
        }
        // Only the first image is loaded; a tap opens the viewer at index 0 with the full image
        // list.
        data.trendImages?.firstOrNull()?.let { image ->
            setImageUrl(R.id.iv_pic, image.url, ImageLoadConfig.getDefaultOptions())
            setOnClickListener(R.id.iv_pic) {
                showImageViewer(image, data, this@SquareTrendVoicePhotoHolder, context, it)
            }
        }
        // A trend without audio clears the voice click and leaves early, closing the trace before
        // returning.
        val trendAudio = data.trendAudio ?: run {
            setOnClickListener(R.id.ll_voice, null)
            MethodTracer.o(93872)
            return
        }
        // The label starts at the clip's stored duration, which onProgress then counts down.
        setText(
            R.id.tv_duration,
            java.lang.String.format(context.resources.getString(R.string.voice_time), trendAudio.duration)
        )
        mPlayer.setUp(
            trendAudio.url
        )
        // Every callback updates the card first and then forwards the same event to the dialog's
        // listener, so both views track the one shared player.
        mPlayer.setMediaListener(object : PlayerListenerAdapter() {
            override fun onAutoCompletion() {
                MethodTracer.i(95828)
                super.onAutoCompletion()
                setText(
                    R.id.tv_duration,
                    java.lang.String.format(
                        context.resources.getString(R.string.voice_time),
                        trendAudio.duration
                    )
                )
                // Completion restores the idle look: play icon, static indicator shown, wave
                // hidden.
                setImageResource(R.id.iv_control, R.drawable.ic_trend_play)
                setVisible(R.id.view_svga_indicator, true)
                setVisible(R.id.iv_svga, false)
                mPhotoDialog?.let { dialog ->
                    if (dialog.isDialogShowing) {
                        dialog.getMediaListener().onAutoCompletion()
                    }
                }
                MethodTracer.o(95828)
            }

            override fun onProgress(state: Int, position: Long, totalTime: Long) {
                MethodTracer.i(95830)
                super.onProgress(state, position, totalTime)
                // Remaining time in milliseconds, e.g. total 15000 and position 3400 give 11600;
                // dividing as a double gives 11.6 and toInt truncates it to 11.
                val time = totalTime - position
                setText(
                    R.id.tv_duration,
                    java.lang.String.format(
                        context.resources.getString(R.string.voice_time),
                        (Math.rint(time.toDouble()) / 1000).toInt()
                    )
                )
                mPhotoDialog?.let { dialog ->
                    if (dialog.isDialogShowing) {
                        dialog.getMediaListener().onProgress(state, position, totalTime)
                    }
                }
                MethodTracer.o(95830)
            }

            override fun onReset() {
                MethodTracer.i(95829)
                super.onReset()
                setText(
                    R.id.tv_duration,
                    java.lang.String.format(
                        context.resources.getString(R.string.voice_time),
                        trendAudio.duration
                    )
                )
                setImageResource(R.id.iv_control, R.drawable.ic_trend_play)
                setVisible(R.id.view_svga_indicator, true)
                setVisible(R.id.iv_svga, false)
                mPhotoDialog?.let { dialog ->
                    if (dialog.isDialogShowing) {
                        dialog.getMediaListener().onReset()
                    }
                }
                MethodTracer.o(95829)
            }

            override fun onStart() {
                MethodTracer.i(95827)
                super.onStart()
                setImageResource(R.id.iv_control, R.drawable.ic_trend_stop)
                setVisible(R.id.view_svga_indicator, false)

                (getView(R.id.iv_svga) as SVGAImageView).apply {
                    // Playback start swaps in the stop icon and shows the wave animation loaded by
                    // its resource key.
                    visible()
                    PPResxManager.loadSvga(this, "key_svga_voice_wave")
                }
                mPhotoDialog?.let { dialog ->
                    if (dialog.isDialogShowing) {
                        dialog.getMediaListener().onStart()
                    }
                }
                MethodTracer.o(95827)
            }
        })

        (setOnClickListener(R.id.ll_voice) { view ->
            onVoiceClick(
                this@SquareTrendVoicePhotoHolder,
                data,
                view
            )
        } ?: setOnClickListener(R.id.ll_voice, null))
        MethodTracer.o(93872)
    }

    /**
     * Reports the bound trend to itemClickListener each time the card becomes visible.
     */
    override fun onViewVisible() {
        MethodTracer.i(93874)
        super.onViewVisible()
        // Returning the Unit from MethodTracer.o closes the trace on these early exits too.
        val info = item as? TrendSquareInfo ?: return MethodTracer.o(93874)
        val trendInfo = info.trendInfo ?: return MethodTracer.o(93874)
        itemClickListener?.invoke(itemView, trendInfo)
        MethodTracer.o(93874)
    }

    override fun onViewInvisible() {
        MethodTracer.i(93875)
        super.onViewInvisible()
        // Unlike onViewEnter and onLifecyclePause, this reset does not check whether the viewer
        // dialog is showing.
        if (mPlayer.isLoadMedia) {
            mPlayer.reset()
        }
        MethodTracer.o(93875)
    }

    override fun onViewRecycled() {
        MethodTracer.i(93873)
        super.onViewRecycled()
        // Recycling and destruction both release the player, so a reused holder begins with no
        // playing media.
        mPlayer.onDestroy()
        MethodTracer.o(93873)
    }

    override fun onDestroy() {
        MethodTracer.i(93876)
        super.onDestroy()
        mPlayer.onDestroy()
        MethodTracer.o(93876)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(93877)
        super.onViewEnter(enter)
        // While the dialog is showing it owns playback through the same player, so leaving the
        // view only stops audio when no dialog is up.
        if (mPhotoDialog?.isDialogShowing != true && mPlayer.isLoadMedia) {
            mPlayer.reset()
        }
        MethodTracer.o(93877)
    }

    override fun onLifecyclePause() {
        MethodTracer.i(93878)
        super.onLifecyclePause()
        if (mPhotoDialog?.isDialogShowing != true && mPlayer.isLoadMedia) {
            mPlayer.reset()
        }
        MethodTracer.o(93878)
    }

    override fun onViewAttachToWindow() {
        MethodTracer.i(93879)
        super.onViewAttachToWindow()
        MethodTracer.o(93879)
    }

    private fun toggleExpand(content: TextView, expand: TextView, view: View) {
        MethodTracer.i(93880)
        // The state is read from maxLines: 3 means collapsed, and anything else (Int.MAX_VALUE
        // after reset) means expanded.
        if (content.maxLines == 3) {
            content.maxLines = Integer.MAX_VALUE
            expand.setText(R.string.str_collapse)
        } else {
            content.maxLines = 3
            expand.setText(R.string.str_expand)
        }
        MethodTracer.o(93880)
    }

    private fun showImageViewer(
        image: DetailImage,
        data: TrendInfo,
        holder: SquareTrendVoicePhotoHolder,
        context: Context,
        it: View
    ) {
        MethodTracer.i(93882)
        val author = data.author
        val trendImages = data.trendImages
        // Without both an author and an image list, nothing happens and no dialog is created.
        if (author != null && trendImages != null) {
            // A dialog that has not been dismissed is reused, so listeners set below replace those
            // from an earlier tap.
            if (holder.mPhotoDialog == null) {
                holder.mPhotoDialog = DraggedImageViewerDialog(context)
            }
            holder.mPhotoDialog?.apply {
                setOnSayHiClickListener {
                    MethodTracer.i(95942)
                    // A userId of 0 is treated as no user, so the say-hi tap does nothing.
                    if (author.userId != 0L) {
                        // runCatching keeps a failure in event reporting from stopping the chat
                        // from opening.
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent("EVENT_MOMENT_FEED_SAYHI_CLICK", JSONObject(), false)
                        }
                        ServiceHolder.ChatService.instance.startFromSayHi(
                            context,
                            author.userId,
                            author.name,
                            data.trendId
                        )
                    }
                    MethodTracer.o(95942)
                }

                runCatching {
                    SpiderBuriedPointManager.get().reportEvent(
                        "EVENT_MOMENT_MOMENTSQUARE_CONTENT_CLICK",
                        JSONObject().apply {
                            put("momentId", "${data.trendId}")
                            put("momentType", "3")
                        },
                        false
                    )
                }

                // Passes start index 0, the clip duration or 0 when there is no audio, whether the
                // logged-in user is the author, the shared player and the tapped view's size.
                showImages(trendImages, 0,
                    author.image,
                    author.name,
                    data.content.nonNullString(),
                    data.trendAudio?.duration ?: 0,
                    data.author?.userId ?: 0L,
                    // true when the logged-in user is the author of this trend
                    LoginUserInfoUtil.isLoggedIn() &&
                            LoginUserInfoUtil.getUserId() == data.author?.userId,
                    holder.mPlayer,
                    it.width,
                    it.height
                )
                setOnDismissListener {
                    onPhotoDialogDismiss(holder, it)
                }
            }
        }

        MethodTracer.o(93882)
    }

    /**
     * Clearing the field lets the next tap build a fresh dialog, and refreshTrend rebinds the card
     * so its voice UI matches the player after viewing.
     */
    private fun onPhotoDialogDismiss(holder: SquareTrendVoicePhotoHolder, it: DialogInterface?) {
        MethodTracer.i(93881)
        holder.mPhotoDialog = null
        holder.refreshTrend()
        MethodTracer.o(93881)
    }

    private fun onVoiceClick(holder: SquareTrendVoicePhotoHolder, data: TrendInfo, view: View) {
        MethodTracer.i(93883)
        // isLoadMedia acts as the playing flag: a loaded clip is stopped by reset, otherwise the
        // click is reported and playback starts.
        if (holder.mPlayer.isLoadMedia) {
            holder.mPlayer.reset()
        } else {
            runCatching {
                SpiderBuriedPointManager.get().reportEvent(
                    "EVENT_MOMENT_MOMENTSQUARE_CONTENT_CLICK",
                    JSONObject().apply {
                        put(
                            "momentId",
                            "${data.trendId}"
                        )
                        put(
                            "momentType",
                            "3"
                        )
                    },
                    false
                )
            }
            holder.mPlayer.start()
        }
        MethodTracer.o(93883)
    }

    // Shows the expand toggle only when the laid-out text exceeds the line limit
    private class ExpandCheckRunnable(private val content: TextView, private val maxLines: Int, private val expand: TextView, private val textView: TextView, private val trendContent: ViewGroup, private val reset: () -> Unit) : Runnable {

        /**
         * In the only use, content and textView are the same view and maxLines is 3. For example,
         * 5 laid-out lines show the toggle, collapse the text to 3 lines and drop the top margin
         * to 0, while 3 or fewer lines run reset.
         */
        override fun run() {
            MethodTracer.i(97075)
            if (content.lineCount > maxLines) {
                expand.setVisible()
                textView.maxLines = maxLines
                (trendContent.layoutParams as LinearLayout.LayoutParams).topMargin = 0
            } else {
                reset()
            }
            MethodTracer.o(97075)
        }
    }

    /**
     * Exposes the player's mMediaListener so convert can install a listener that refers to this
     * bind's data.
     */
    inner class VoicePlayer(context: Context) : SimpleMediaPlayer(context) {
        fun setMediaListener(mediaListener: MediaListener) {
            MethodTracer.i(90620)
            mMediaListener = mediaListener
            MethodTracer.o(90620)
        }
    }
}
