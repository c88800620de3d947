/*
 * A home-feed variant of the dragged image viewer that fills a bottom ViewStub with the poster's
 * avatar, name and text, and handles taps on the user area. show records the poster fields after
 * calling the base show, and bindContent reads them when inflateBottomLayout runs. setAvatarBlock
 * works on the bottom binding: it stores the tap callback and, for status 1, shows an orange ring
 * and starts an endless avatar pulse, which onDestroyView cancels.
 */
package com.zentezo.zalnera.trend.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.databinding.DialogDraggedBottomHomeLayoutBinding
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.string
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController
import com.dorvinia.cylavik.commonbusiness.base.utils.QuickDrawable
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * 首页动态大图弹窗
 */
class HomeDraggedImageViewerDialog : DraggedImageViewerDialog() {

    /**
     * Poster data read once by bindContent. Null values pass through string() before they are
     * displayed.
     */
    private var avatarUrl: String? = null
    private var userName: String? = null
    private var content: String? = null
    /**
     * A value of 0 or less means a tap opens no profile.
     */
    private var userId: Long = 0

    /**
     * This stays null until inflateBottomLayout runs, so setAvatarBlock and setBottomVisible do
     * nothing before then.
     */
    private var bottomBinding: DialogDraggedBottomHomeLayoutBinding? = null
    /**
     * When this is set, it replaces profile navigation on tap.
     */
    private var avatarBlock: (() -> Unit)? = null
    /**
     * Kept so that a later setAvatarBlock or onDestroyView can stop the infinite animation.
     */
    private var pulseAnimator: ValueAnimator? = null


    override fun inflateBottomLayout(stub: ViewStub) {
        MethodTracer.i(36537)
        stub.layoutResource = R.layout.dialog_dragged_bottom_home_layout
        bottomBinding = DialogDraggedBottomHomeLayoutBinding.bind(stub.inflate())
        bindContent()
        MethodTracer.o(36537)
    }

    private fun bindContent() {
        MethodTracer.i(36539)
        bottomBinding?.let { binding ->
            isOpen = false

            // A transparent fill with a 1dp orange stroke. It is visible only while setAvatarBlock
            // has received status 1.
            binding.ivBorder.background = QuickDrawable.create()
                .shape(1)
                .solidColor(Color.TRANSPARENT)
                .strokeWidth(1.dp)
                .strokeColor(Color.parseColor("#FF9F37"))
                .build()

            //加载头像
            LZImageLoader.getInstance().displayImage(avatarUrl.string(), binding.ivAvatar)
            binding.tvName.text = userName.string()
            binding.tvContent.text = content.string()
            binding.tvArrow.setGone()
            binding.llUserInfo.apply {
                setOnClickListener {
                    MethodTracer.i(36543)
                    CobraClickReport.startTrace(it)
                    // The callback takes priority and skips navigation. Both exit paths report the
                    // click and close the trace.
                    if (avatarBlock != null) {
                        avatarBlock?.invoke()
                        CobraClickReport.reportSafely(0)
                        MethodTracer.o(36543)
                        return@setOnClickListener
                    }
                    if (userId > 0) {
                        NavActivityUtils.startUserPlusHome(binding.root.context, userId)
                    }
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(36543)
                }
            }
        }
        MethodTracer.o(36539)
    }

    override fun setBottomVisible(show: Boolean) {
        MethodTracer.i(36542)
        // The mapping is inverted: true hides the content and false shows it, matching the
        // observer's meaning of true.
        when {
            show -> bottomBinding?.contentLayout?.setGone()
            else -> bottomBinding?.contentLayout?.setVisible()
        }
        MethodTracer.o(36542)
    }

    override fun show(
        source: List<DetailImage>,
        to: Int,
        avatar: String,
        name: String,
        content: String?,
        duration: Int,
        userId: Long,
        isSelf: Boolean,
        controller: CommonAudioController?,
        thumbWidth: Int,
        thumbHeight: Int
    ) {
        MethodTracer.i(36538)
        super.show(source, to, avatar, name, content, duration, userId, isSelf, controller, thumbWidth, thumbHeight)
        this.avatarUrl = avatar
        this.userName = name
        this.content = content
        this.userId = userId
        MethodTracer.o(36538)
    }

    override fun onDestroyView() {
        MethodTracer.i(36541)
        super.onDestroyView()
        // The animator repeats forever, so without this cancel it would keep scaling a view that
        // no longer exists.
        pulseAnimator?.cancel()
        MethodTracer.o(36541)
    }

    /**
     * 修改头像框样式
     */
    override fun setAvatarBlock(
        userStatus: Int,
        block: (() -> Unit)?
    ) {
        MethodTracer.i(36540)
        avatarBlock = block
        bottomBinding?.let { binding ->
            binding.ivBorder.isVisible = userStatus == 1
            // The earlier pulse is cancelled first, so repeated calls never leave two animators
            // driving the same view.
            pulseAnimator?.cancel()

            if (userStatus == 1) {
                val avatarView = binding.ivAvatar
                // The scale goes from 1 to 1.08 over 800ms and back again, after a 500ms delay,
                // and repeats without end.
                pulseAnimator = ValueAnimator.ofFloat(1f, 1.08f).apply {
                    startDelay = 500
                    duration = 800
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    // Once the avatar is measured, the pivot is set to its centre, so the pulse
                    // grows evenly from the middle. For example, a 40×40 view gets a pivot of
                    // 20,20.
                    avatarView.isLaidOut { width, height ->
                        MethodTracer.i(36535)
                        avatarView.pivotX = width * 0.5f
                        avatarView.pivotY = height * 0.5f
                        MethodTracer.o(36535)
                    }
                    addUpdateListener {
                        MethodTracer.i(36544)
                        // The value is a Float because the animator was built with ofFloat.
                        val scale = it.animatedValue as Float
                        avatarView.scaleX = scale
                        avatarView.scaleY = scale
                        MethodTracer.o(36544)
                    }
                    start()
                }
            }
        }
        MethodTracer.o(36540)
    }
}
