/*
 * Plays a trend video in a full-screen dialog inside a draggable container, with the poster's
 * avatar, name and collapsible text laid over it. The companion show method sets the fields before
 * the dialog is attached, so initView reads them once when the view is built. The info panel
 * appears only when avatar, name and text are all non-null. Dragging fades the player's back
 * button, a long press offers to save the video, a tap toggles a photo mode that hides the panel,
 * and the container's dismiss callback closes the dialog. Fragment pause and resume pause and
 * restart playback.
 */
package com.zentezo.zalnera.trend.dialog

import android.content.Context
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.string
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.DragViewContainer
import com.zalnera.common.utils.DraggedVideoDialog
import com.zalnera.common.utils.VideoDownloader
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.library.LZImageLoader
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import org.json.JSONObject

class TrendDraggedVideoDialog : DraggedVideoDialog(), LifecycleObserver {

    private val fl_root by bindView<DragViewContainer>(R.id.fl_root)

    private val fl_video_container by bindView<FrameLayout>(R.id.fl_video_container)

    private val ll_say_hi by bindView<View>(R.id.ll_say_hi)

    private val ll_user_info by bindView<View>(R.id.ll_user_info)

    private val ll_voice_info by bindView<View>(R.id.ll_voice_info)

    private val tv_arrow by bindView<IconFontTextView>(R.id.tv_arrow)

    private val tv_content by bindView<TextView>(R.id.tv_content)

    private val tv_name by bindView<TextView>(R.id.tv_name)

    private val iv_avatar by bindView<ShapeableImageView>(R.id.iv_avatar)

    private var avatarUrl: String? = null

    private var userName: String? = null

    private var content: String? = null

    private var userId: Long = 0L

    private var isSelf: Boolean = false

    private var clickCallback: ((View) -> Unit)? = null

    /**
     * Runs on every assignment, even when the value is unchanged. Expanded shows all lines with
     * the arrow at 270 degrees; collapsed clamps to two lines with the arrow at 90. It touches
     * views, so it must only be assigned once the view exists.
     */
    private var isOpen by Delegates.observable(false) { _, _, new ->
        MethodTracer.i(36556)
        if (new) {
            tv_content.maxLines = Int.MAX_VALUE
            tv_arrow.rotation = 270f
        } else {
            tv_content.maxLines = 2
            tv_arrow.rotation = 90f
        }
        MethodTracer.o(36556)
    }

    // In photo mode the info panel is hidden
    private var isPhotoMode by Delegates.observable(false) { _, _, new ->
        MethodTracer.i(36557)
        // Uses the same all-three-non-null rule as initView, so leaving photo mode never reveals a
        // panel that initView hid.
        ll_voice_info.quickVisible(!new && avatarUrl != null && userName != null && content != null)
        MethodTracer.o(36557)
    }

    override fun getVideoContainer(): FrameLayout {
        MethodTracer.i(36573)
        val container = fl_video_container
        MethodTracer.o(36573)
        return container
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_trend_dragged_video
    }

    override fun onPause() {
        MethodTracer.i(36576)
        super.onPause()
        if (videoPlayer?.isPlaying == true) {
            videoPlayer?.pause()
        }
        MethodTracer.o(36576)
    }

    override fun onResume() {
        MethodTracer.i(36575)
        super.onResume()
        // With no player, null == false is false, so nothing is played.
        if (videoPlayer?.isPlaying == false) {
            videoPlayer?.play3()
        }
        MethodTracer.o(36575)
    }

    fun setCallback(callback: (View) -> Unit) {
        MethodTracer.i(36574)
        clickCallback = callback
        MethodTracer.o(36574)
    }

    override fun initListeners() {
        MethodTracer.i(36572)
        super.initListeners()
        // Without a view, this returns before any listener is attached, so drag, tap, long press
        // and the arrow all stay inert.
        val context = view?.context ?: run {
            MethodTracer.o(36572)
            return
        }
        fl_root.setOnDraggedDismissListener(object : DragViewContainer.OnDraggedContainerListener {
            override fun onDragged(progress: Float) {
                MethodTracer.i(36550)
                // Alpha falls as the drag grows: progress 0 gives alpha 1, progress 0.4 gives 0.6.
                videoPlayer?.getBackButton()?.alpha = 1 - progress
                MethodTracer.o(36550)
            }

            override fun onLongPress() {
                MethodTracer.i(36548)
                // Does nothing when videoUrl is null. Otherwise it shows a confirm dialog with an
                // empty message, and confirming calls saveVideo with that URL.
                videoUrl?.let { url ->
                    CommonDialog.createConfirmDialogWithCancelFlag(context,
                        context.resources.getString(R.string.str_save_video),
                        "",
                        context.resources.getString(com.dorvinia.cylavik.commonbusiness.R.string.confirm),
                        { saveVideo(context, url) },
                        true
                    ).show()
                }
                MethodTracer.o(36548)
            }

            private fun saveVideo(context: Context, s: String) {
                MethodTracer.i(36551)
                // The file name is guessed from the URL alone, with no content disposition or MIME
                // type.
                val guessFileName = URLUtil.guessFileName(s, null, null)
                VideoDownloader.downloadVideo(context, s, guessFileName)
                val params = mapOf("type" to "2")
                // The download has already started; runCatching keeps a failure in event reporting
                // from throwing out of the confirm handler.
                runCatching {
                    SpiderBuriedPointManager.get().reportEvent("EVENT_MOMENT_FEED_PHOTO_VIDEO_SAVE_CLICK", JSONObject(params), false)
                }
                MethodTracer.o(36551)
            }

            override fun onTap() {
                MethodTracer.i(36549)
                videoPlayer?.let {
                    // Toggles only while a player exists, so taps before it is set leave the panel
                    // alone.
                    isPhotoMode = !isPhotoMode
                }
                MethodTracer.o(36549)
            }

            override fun dismiss(v: View) {
                MethodTracer.i(36547)
                // Allowing state loss lets the drag dismiss the dialog even after the host has
                // saved its state.
                dismissAllowingStateLoss()
                MethodTracer.o(36547)
            }
        })

        tv_arrow.setOnClickListener {
            isOpen = !isOpen
        }
        MethodTracer.o(36572)
    }

    override fun initView(view: View) {
        MethodTracer.i(36571)
        super.initView(view)

        // Copies the mutable fields into locals so the nested null checks below work on stable
        // values.
        val avatar = avatarUrl
        val name = userName
        val text = content

        // The elvis branch catches every missing field. If avatar is set but name or text is null,
        // the inner let returns null, so run hides the panel. Only when all three exist does the
        // innermost block return a non-null result and skip run.
        avatar?.let { avatarUrl ->
            name?.let { name ->
                text?.let { text ->
                    ll_voice_info.setVisible()
                    LZImageLoader.getInstance().displayImage(avatar, iv_avatar)
                    tv_name.text = name
                    tv_content.text = text?.string()
                    // Posting defers the check until after layout, when lineCount is measured.
                    // Text spanning five lines shows the arrow and then collapses to two lines;
                    // text of two lines or fewer hides the arrow.
                    tv_content.post {
                        MethodTracer.i(36577)
                        val multiLine = tv_content.lineCount > 2
                        tv_arrow.quickVisible(multiLine)
                        isOpen = false
                        MethodTracer.o(36577)
                    }
                }
            }
        } ?: run {
            ll_voice_info.setGone()
        }

        // Hidden when the content belongs to the viewer.
        ll_say_hi.quickVisible(!isSelf)
        ll_say_hi.click {
            MethodTracer.i(36552)
            // With the default userId of 0, clicks are ignored. A callback set through setCallback
            // takes precedence. Without one, the social screen opens and the player is stopped
            // only if it has a media interface.
            if (userId > 0) {
                if (clickCallback != null) {
                    clickCallback?.invoke(ll_say_hi)
                } else {
                    ModuleServiceUtil.SocialService.socialModuleService
                        .startFromTrend(context, userId)
                    val player = videoPlayer
                    if (player?.hasMediaInterface() == true) {
                        player.stop2()
                    }
                }
            }
            MethodTracer.o(36552)
        }
        ll_user_info.click {
            MethodTracer.i(36554)
            // Like say-hi, opening the user's home page needs a positive userId.
            if (userId > 0) {
                NavActivityUtils.startUserPlusHome(context, userId)
            }
            MethodTracer.o(36554)
        }

        // Bottom mask gets a fixed height of 240dp
        videoPlayer?.let {
            // Converts 240dp to pixels with the screen density; at density 3.0 this gives 720 px.
            // It assumes the mask sits in a RelativeLayout.
            it.getBottomMask()?.let { bottom ->
                (bottom.layoutParams as RelativeLayout.LayoutParams).height =
                    (bottom.resources.displayMetrics.density * 240).roundToInt()
            }
        }
        MethodTracer.o(36571)
    }

    companion object {
        fun show(
            videoUrl: String,
            thumbUrl: String?,
            avatar: String?,
            name: String?,
            content: String?,
            userId: Long,
            isSelf: Boolean = false,
            isLoop: Boolean = true,
        ): TrendDraggedVideoDialog {
            MethodTracer.i(36545)
            // All fields are set before show, so initView and initListeners see them. If the top
            // activity is missing or not a FragmentActivity, the dialog is returned without ever
            // being shown.
            val dialog = TrendDraggedVideoDialog()
            dialog.videoUrl = videoUrl
            dialog.avatarUrl = avatar
            dialog.thumbUrl = thumbUrl
            dialog.userName = name
            dialog.content = content
            dialog.userId = userId
            dialog.isSelf = isSelf
            dialog.isLoop = isLoop
            (ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity)?.let {
                dialog.show(it.supportFragmentManager, "TrendDraggedVideoDialog")
            }
            MethodTracer.o(36545)
            return dialog
        }
    }
}
