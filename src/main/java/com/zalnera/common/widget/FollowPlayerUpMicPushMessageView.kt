/*
 * Shows a card with a user's nickname, age, gender label, portrait and a description. The card
 * slides down from above its resting place when shown and slides back up when dismissed. show and
 * dismiss post their animations onto flMessageView so that its laid-out height is known. The enter
 * slide starts the wave effect when it lands, and dismiss stops the effect before sliding out.
 * Touches are handled here: an upward drag moves the card, and on release the card is dismissed,
 * treated as a tap or snapped back.
 */
package com.zalnera.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setPaddingLeft
import com.zalnera.base.ext.setPaddingRight
import com.zalnera.base.utils.bindView
import com.zalnera.common.bean.LiveTrendMessageBean
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.notification.toppush.widgets.ITopPushView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import kotlin.math.abs

class FollowPlayerUpMicPushMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    FrameLayout(context, attrs, defStyleAttr), ITopPushView {

    private val flMessageView: FrameLayout by bindView(R.id.flMessageView)
    private val ivUserPortrait: ImageView by bindView(R.id.ivUserPortrait)
    private val llAge: GenderAndAgeLayout by bindView(R.id.llAge)
    private val tvDes: TextView by bindView(R.id.tvDes)
    private val tvGender: TextView by bindView(R.id.tvGender)
    private val tvNickname: TextView by bindView(R.id.tvNickname)
    private val flPlayingContainer: FrameLayout by bindView(R.id.flPlaying)
    private val cewPlaying: CommonEffectWalrusView by bindView(R.id.cewPlaying)
    private val ivCardBg: ImageView by bindView(R.id.ivMessagePushBg)
    /**
     * Raw screen Y of the last ACTION_DOWN; move and up events measure the drag against it.
     */
    var downY = 0f

    // 用户自行设置的点击监听事件
    private var customClickListener: ((View) -> Unit)? = null

    init {
        // Stays hidden until runEnterAnim has moved the card above its resting place, so the card
        // does not appear there before the slide.
        visibility = View.INVISIBLE
        LayoutInflater.from(context).inflate(R.layout.common_view_message_push_player_up_mic, this)
        // The card spans the screen width minus 32dp and is centred, leaving 16dp on each side;
        // the -16dp top margin lifts it above the view's top edge.
        val containerWidth = ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 32f)
        val params = LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL

        params.topMargin = (-16).getDp()
        flMessageView.setPaddingLeft(0.getDp())
        flMessageView.setPaddingRight(0.getDp())

        flMessageView.layoutParams = params

        // Keeps the background at a fixed ratio to the card width: a 1080px-wide card gets a
        // background 252px tall.
        ivCardBg.layoutParams.height = (containerWidth / 4.275f).toInt()
    }

    private fun startEnterAnim() {
        MethodTracer.i(48935)
        // Posting waits for flMessageView to be laid out, so runEnterAnim reads its real height
        // rather than 0.
        flMessageView.post {
            runEnterAnim(this)
        }
        MethodTracer.o(48935)
    }

    private fun startExitAnim() {
        MethodTracer.i(48937)
        // Once a previous exit slide has finished and the view is GONE, a further dismiss does not
        // animate again.
        if (visibility == View.GONE) {
            MethodTracer.o(48937)
            return
        }
        flMessageView.post { runExitAnim(this) }
        MethodTracer.o(48937)
    }

    /**
     * A tap hands this view to the listener set through setCustomClickListener, if there is one,
     * and then dismisses the card in either case.
     */
    private fun onCardClicked() {
        MethodTracer.i(48939)
        customClickListener?.invoke(this)

        dismiss()
        MethodTracer.o(48939)
    }

    private fun loadPlayingWaveEffect() {
        MethodTracer.i(48932)
        cewPlaying.loadLivePlayingWaveEffect()
        MethodTracer.o(48932)
    }

    private fun stopPlayingEffect() {
        MethodTracer.i(48933)
        cewPlaying.interruptAnim()
        MethodTracer.o(48933)
    }

    override fun show() {
        MethodTracer.i(48934)
        startEnterAnim()
        MethodTracer.o(48934)
    }

    /**
     * Equals the exit slide's duration from the resting position; runExitAnim shortens the slide
     * when the card has already been dragged partway up.
     */
    override fun exitAnimDuration(): Long {
        return 300
    }

    override fun clippingEnabled(): Boolean {
        MethodTracer.i(48942)
        val clippingEnabled = super.clippingEnabled()
        MethodTracer.o(48942)
        return clippingEnabled
    }

    override fun dismiss() {
        MethodTracer.i(48936)
        stopPlayingEffect()
        startExitAnim()
        MethodTracer.o(48936)
    }

    fun bindMessage(liveTrendMessage: LiveTrendMessageBean) {
        MethodTracer.i(48931)
        // With no simpleUser, the nickname, age, gender label and portrait keep whatever they
        // showed before; only the description and the playing container background are updated.
        val user = liveTrendMessage.simpleUser
        user?.let {
            tvNickname.setText(it.name)
            llAge.setAge(it.age)
            llAge.setGenderIcon(it.gender)
            // Gender 0 gets the label with the male pronoun, and any other value gets the one with
            // the female pronoun.
            if (it.gender == 0) {
                tvGender.setText("找他")
            } else {
                tvGender.setText("找她")
            }
            GlideUtils.loadUrlWithOptions(
                context, it.portrait.getThumbUrl(), ivUserPortrait,
                GlideUtils.buildCircleBorderOptionsById(
                    context, 2f, context.resources.getColor(R.color.nb_white_40), R.drawable.bg_circle_white_70
                )
            )
        }

        tvDes.text = liveTrendMessage.desc
        ShapeUtils.of(0).solidColor(R.color.nb_black_60).cornerRadius(11f).into(flPlayingContainer)
        MethodTracer.o(48931)
    }

    // 从窗口移除时停止播放动效
    override fun onDetachedFromWindow() {
        MethodTracer.i(48941)
        super.onDetachedFromWindow()
        stopPlayingEffect()
        MethodTracer.o(48941)
    }


    override fun getTopView(): View {
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        MethodTracer.i(48938)
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = it.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = it.rawY
                    // Only upward movement is followed, so this branch never sets translationY
                    // above 0.
                    if (y - downY < 0) {
                        flMessageView.translationY = y - downY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A drag of more than two thirds of the card height dismisses it. Otherwise,
                    // a movement of less than 5px in either direction counts as a tap, and anything
                    // larger springs back to 0.
                    if ((abs(flMessageView.translationY) > flMessageView.measuredHeight / 1.5)) {
                        dismiss()
                    } else if (abs(downY - it.rawY) < 5) {
                        onCardClicked()
                    } else {
                        flMessageView.translationY = 0f
                    }
                }
            }
        }
        MethodTracer.o(48938)
        return true
    }

    fun setCustomClickListener(listener: (View) -> Unit) {
        MethodTracer.i(48940)
        this.customClickListener = listener
        MethodTracer.o(48940)
    }

    companion object {

        /**
         * Places the card exactly its own height above its resting spot before making both views
         * visible, then slides translationY to 0 over 300ms. The wave effect starts only when the
         * slide ends.
         */
        private fun runEnterAnim(view: FollowPlayerUpMicPushMessageView) {
            MethodTracer.i(48943)
            view.flMessageView.translationY = -view.flMessageView.height.toFloat()
            view.flMessageView.visibility = View.VISIBLE
            view.visibility = View.VISIBLE
            val slideDown = ObjectAnimator.ofFloat(view.flMessageView, "translationY", -view.flMessageView.height.toFloat(), 0f)
            slideDown.duration = 300
            slideDown.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(48920)
                    super.onAnimationEnd(animation)
                    onEnterAnimEnd(view)
                    MethodTracer.o(48920)
                }
            })
            val animSet = AnimatorSet()
            animSet.playSequentially(slideDown)
            animSet.start()
            MethodTracer.o(48943)
        }

        private fun onEnterAnimEnd(view: FollowPlayerUpMicPushMessageView) {
            MethodTracer.i(48945)
            view.loadPlayingWaveEffect()
            MethodTracer.o(48945)
        }

        /**
         * Slides the card from its current position, including a partial drag, to one card height
         * above rest, and sets the whole view to GONE when the slide ends.
         */
        private fun runExitAnim(view: FollowPlayerUpMicPushMessageView) {
            MethodTracer.i(48944)
            val slideUp = ObjectAnimator.ofFloat(
                view.flMessageView,
                "translationY",
                view.flMessageView.translationY,
                -view.flMessageView.height.toFloat()
            )
            // The duration scales with the distance left to travel: for a 200px card dragged to
            // -50, |-50 + 200| / 200 * 300 gives 225ms, and from rest the full 300ms.
            slideUp.duration = (abs(view.flMessageView.translationY + view.flMessageView.height) / view.flMessageView.height * 300L).toLong()
            slideUp.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(48921)
                    super.onAnimationEnd(animation)
                    view.visibility = View.GONE
                    MethodTracer.o(48921)
                }
            })
            val animSet = AnimatorSet()
            animSet.playSequentially(slideUp)
            animSet.start()
            MethodTracer.o(48944)
        }
    }
}
