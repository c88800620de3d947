/*
 * Shows a screen-wide dialog that plays one video inside a drag-to-dismiss container. show()
 * creates the dialog, sets its url, thumbnail and loop flag, and attaches it to the top alive
 * activity. bindView fills the view binding. initView then reads that binding to build the player,
 * attach it to the video container, load the thumbnail, start playback, push the back button below
 * the status bar and wire drag, tap and long-press handling. The player is released in onStop, and
 * subclasses can host it elsewhere by overriding getVideoContainer.
 */
package com.zalnera.common.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.widgets.DragViewContainer
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.databinding.DialogDraggedVideoBinding
import com.dorvinia.cylavik.library.LZImageLoader
import org.json.JSONObject

open class DraggedVideoDialog : BaseDialogFragment() {

    companion object {

        fun show(
            videoUrl: String,
            thumbUrl: String?,
            isLoop: Boolean = true
        ): DraggedVideoDialog {
            val dialog = DraggedVideoDialog()
            // The fields are set before show() so that initView reads them when the view is
            // created.
            dialog.videoUrl = videoUrl
            dialog.thumbUrl = thumbUrl
            dialog.isLoop = isLoop

            // The cast is nullable, and a top activity that is not a FragmentActivity yields null
            // here.
            val activity =
                ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity

            activity?.apply {
                dialog.show(supportFragmentManager, "DraggedVideoDialog")
            }

            // The dialog is returned even when no FragmentActivity was found and it was never
            // shown; getPlayer() stays null until initView runs.
            return dialog
        }
    }

    /**
     * Assigned in bindView; initView and getVideoContainer read it, so touching it before bindView
     * throws.
     */
    private lateinit var vb: DialogDraggedVideoBinding

    protected var videoPlayer: PPVideoPlayDrag? = null

    protected var videoUrl: String? = null

    fun getPlayer(): PPVideoPlayDrag? {
        return videoPlayer
    }

    protected var thumbUrl: String? = null

    protected var isLoop = true

    open fun getVideoContainer(): FrameLayout {
        return vb.videoContainer
    }

    override fun getDialogWidth(): Int {
        return DensityUtils.getScreenWidth(context)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_dragged_video
    }

    override fun onStop() {
        super.onStop()
        // Releases the player each time the dialog stops; the reference is kept, not set to null.
        videoPlayer?.release()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initView(view: View) {
        view.context ?: return
        videoPlayer = PPVideoPlayDrag(view.context)

        videoPlayer?.apply {

            val context = view.context

            setLooping(isLoop)

            // The callback given to attachTo closes the dialog; dismissAllowingStateLoss does not
            // throw if the activity state was already saved.
            attachTo(getVideoContainer()) {
                dismissAllowingStateLoss()
            }

            setUrl(videoUrl)

            getThumbView()?.let { thumbView ->
                LZImageLoader.getInstance().displayImage(
                    thumbUrl, thumbView
                )
            }

            play3()

            (getBackButton()?.layoutParams as RelativeLayout.LayoutParams).setMarginTop(
                CommonStatusBarUtil.getStatusBarHeight(context)
            )


            vb.container.setOnDraggedDismissListener(object :
                DragViewContainer.OnDraggedContainerListener {
                override fun dismiss(v: View) {
                    dismissAllowingStateLoss()
                }

                override fun onDragged(progress: Float) {
                    // The back button fades with drag progress: progress 0.25 gives alpha 0.75,
                    // and progress 1 hides it.
                    videoPlayer?.getBackButton()?.alpha = 1f - progress
                }

                override fun onLongPress() {
                    // Saving is offered only when a url is set; confirming the dialog runs
                    // saveVideo.
                    videoUrl?.let { url ->
                        CommonDialog.createConfirmDialogWithCancelFlag(
                            context,
                            context.resources.getString(R.string.str_save_video),
                            "",
                            context.resources.getString(R.string.confirm),
                            { saveVideo(context, url) },
                            true
                        ).show()
                    }
                }

                override fun onTap() {
                    // A tap always reveals the controls and the play button, then toggles between
                    // pause and play.
                    videoPlayer?.let {
                        it.showControls()
                        it.setPlayButtonVisible(true)
                        if (it.isPlaying()) {
                            it.pause()
                        } else {
                            it.play3()
                        }
                    }
                }

                private fun saveVideo(context: Context, url: String) {
                    VideoDownloader.downloadVideo(
                        context,
                        url,
                        URLUtil.guessFileName(url, null, null)
                    )
                    val map = mapOf("type" to "2")
                    // Event reporting runs after the download call, and any error it throws is
                    // swallowed, so a reporting failure cannot stop the save.
                    try {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_PHOTO_VIDEO_SAVE_CLICK", JSONObject(map), false)
                    } catch (e: Throwable) {
                    }
                }
            })
        }
    }

    override fun bindView(view: View) {
        super.bindView(view)
        vb = DialogDraggedVideoBinding.bind(view)
    }
}
