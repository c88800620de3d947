/*
 * Shows one trend's audio item as a home-page card, with an avatar, status marks, a title, an
 * author tip, and a play button with its duration. switchNext binds a LiveHomeTrendBean. After the
 * first bind, it copies the old text area into a bitmap drawn over the card and fades and slides
 * that copy out while the real views fade back in. Play state comes from the
 * LiveHomeTopAreaViewModel media status LiveData, observed after onAttachedToWindow, and drives
 * the playing effect, the button selection and the duration text. Taps on the voice area play or
 * stop audio through the view model, other taps open the trend detail, and both report clicks.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeTopAreaViewModel
import com.zentezo.zalnera.live.livehome.ui.fragment.showIndicatorIfNeed
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getParentPaddingLT
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomeMusicCardLayoutBinding

/**
 * The size is fixed at full width by CARD_HEIGHT through the layoutParams set in init, and drawing
 * is clipped to clipPath.
 */
class LiveHomeMusicCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ILiveHomeAnimCard {

    private val binding: LiveViewHomeMusicCardLayoutBinding
    private var topAreaViewModel: LiveHomeTopAreaViewModel? = null
    /**
     * Rebuilt in onLayout whenever the bounds change and applied in draw before anything is
     * painted.
     */
    private val clipPath: Path

    /**
     * 未播放时显示的 pitch 图标
     */
    private val pitchDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.live_home_music_card_pitch
    )

    /**
     * The snapshot of the previous content, non-null only while a switch animation runs; draw
     * paints it above the children, and the AnimatorSet end listener clears it.
     */
    private var cacheDrawable: Drawable? = null
    /**
     * Ended before a new switch and on detach; ending it fires its end listener, which drops the
     * snapshot.
     */
    private var animatorSet: AnimatorSet? = null
    private var trend: LiveHomeTrendBean? = null
    /**
     * False until the first switchNext finishes, so the first bind sets the views directly with no
     * animation.
     */
    private var bound = false

    /**
     * Built on first use and then shared by every avatar load.
     */
    private val optionsLazy = lazy {
        ImageLoaderOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build()
    }
    private val options: ImageLoaderOptions
        get() = optionsLazy.value

    private var tabId = ""
    private var tabName = ""

    override fun setTabName(tabId: String, tabName: String) {
        this.tabId = tabId
        this.tabName = tabName
    }

    /**
     * Ignores data that is not a LiveHomeTrendBean or that has the same trendId as the current
     * trend. When animating, the status and avatar change is passed to switchByAnim and runs only
     * once the avatar layer has faded out.
     */
    override fun switchNext(data: Any) {

        if (data !is LiveHomeTrendBean) {
            return
        }

        // trend is null before the first bind, so any id passes.
        if (trend?.trendId == data.trendId) {
            return
        }

        if (bound) {
            switchByAnim {
                binding.liveHomeMusicCardStatus.visibility = if (data.status == 1) VISIBLE else GONE
                LZImageLoader.getInstance()
                    .displayImage(
                        data.user.avator ?: "",
                        binding.liveHomeMusicCardAvatar,
                        options
                    )
            }
        } else {
            binding.liveHomeMusicCardStatus.visibility = if (data.status == 1) VISIBLE else GONE
            LZImageLoader.getInstance().displayImage(
                data.user.avator ?: "",
                binding.liveHomeMusicCardAvatar,
                options
            )
        }
        // Assigned after switchByAnim has already taken its snapshot, so the fading copy still
        // shows the old title and tips while these new texts sit in the hidden anim layer.
        trend = data
        binding.liveHomeMusicCardTips.text = "——来自${data.user.name}"
        binding.liveHomeMusicCardTitle.text = data.content

        val audio = data.audio
        // force recomputes the minimum width for the new total; later progress updates leave it
        // alone.
        setDurationText(audio?.duration ?: 0, force = true)
        binding.indicator.showIndicatorIfNeed(data.status)
        bound = true
    }


    /**
     * Paints the text-area children into a bitmap the size of the card, each at its own offset.
     * The playing effect is reset first so the copy shows the pitch icon. The bounds start at this
     * view's left, top, right and bottom and are then shifted back by the values from
     * getParentPaddingLT. If anything fails, for example Bitmap.createBitmap with a zero width or
     * height, an empty BitmapDrawable is returned so the animation still runs.
     */
    private fun getCacheAnimDrawable(): BitmapDrawable {
        return try {
            val bmp = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_4444
            )
            val canvas = Canvas(bmp)
            resetEffectView()
            drawViews(
                canvas,
                binding.split,
                binding.liveHomeMusicCardTitle,
                binding.liveHomeMusicCardTips,
                binding.liveHomeMusicCardVoiceBtn,
                binding.liveHomeMusicCardVoiceLayout
            )
            BitmapDrawable(resources, bmp).apply {
                setBounds(this@LiveHomeMusicCardView.left, top, right, bottom)
                val (left, top) = getParentPaddingLT()
                bounds.offset(-left, -top)
            }
        } catch (e: Throwable) {
            BitmapDrawable(resources)
        }
    }

    /**
     * Stops the voice effect and puts the idle pitch icon back as its background.
     */
    private fun resetEffectView() {
        binding.liveHomeMusicCardVoiceAnim.interruptAnim()
        binding.liveHomeMusicCardVoiceAnim.background = pitchDrawable
    }

    /**
     * isSelected is read before play is called, so false reports type 1 (play) and true reports
     * type 2 (stop). With no trend or no audio, nothing is played or reported, but the click trace
     * is still started and reported. The play id is the absolute value of the audio id's hashCode.
     */
    private fun onCardClick(context: Context, view: View) {
        CobraClickReport.startTrace(view)
        val selected = binding.liveHomeMusicCardVoiceBtn.isSelected
        trend?.let {
            val audio = it.audio ?: return@let
            topAreaViewModel?.play(context, audio.url, Math.abs(audio.id.hashCode()))

            val type = if (selected.not()) {
                1 //播放
            } else {
                2//停止
            }
            LiveHomeCobuber.reportMusicCardClick(type, tabName, trend!!)
        }
        CobraClickReport.reportSafely(0)
    }

    /**
     * 点击卡片
     */
    private fun jumpToTrendDetail(view: View) {
        // Opens the trend detail through the view model with the trend id, user id, 1 and tabId,
        // and reports the click as type 3.
        CobraClickReport.startTrace(view)
        trend?.let {
            topAreaViewModel?.operateTagTrend(
                context,
                it.trendId,
                it.user.userId,
                1,
                tabId
            )
            LiveHomeCobuber.reportMusicCardClick(3, tabName, it)
        }
        CobraClickReport.reportSafely(0)
    }

    /**
     * Writes the seconds followed by two marks, for example 8 gives "8’’". With force, the minimum
     * width is 29dp for values of 10 or more and 22dp otherwise, so 12 gives 29dp. The width is
     * set only when it differs from the current one.
     */
    private fun setDurationText(duration: Int, force: Boolean = false) {
        binding.liveHomeMusicCardVoiceDuration.run {
            text = buildString {
                append(duration)
                append("’’")
            }
            if (force) {
                val width = if (duration >= 10) 29.dp else 22.dp
                if (minimumWidth != width) {
                    minimumWidth = width
                }
            }
        }
    }

    /**
     * View.draw does not apply a view's own position, so each child is drawn after translating the
     * canvas to its left and top inside the card.
     */
    private fun drawViews(canvas: Canvas, vararg views: View) {
        views.forEach {
            val x = it.left
            val y = it.top
            canvas.withTranslation(x.toFloat(), y.toFloat()) {
                it.draw(this)
            }
        }
    }

    /**
     * Observes only when this view is not yet registered with LifecycleOwnerRegistry, so attaching
     * again does not add a second observer. Updates are ignored while the trend has no audio, and
     * status values other than 1, 2 and 3 do nothing.
     */
    private fun bindPlayStatus() {
        if (LifecycleOwnerRegistry.isAttached(this).not()) {
            val owner = LifecycleOwnerRegistry.attach(this)
            topAreaViewModel?.getPlayMediaStatusLiveData()?.observe(owner) {
                trend?.audio?.let { audio ->
                    when (it.playStatus) {
                        1 -> {//播放
                            binding.liveHomeMusicCardVoiceAnim.run {
                                background = null
                                // Status 1 swaps the pitch icon for the playing SVGA effect and
                                // marks the button selected.
                                showEffect(
                                    CommonEffectInfo(
                                        "assets://svga/live_home_musiccard_playing.svga",
                                        3
                                    )
                                )
                            }
                            binding.liveHomeMusicCardVoiceBtn.isSelected = true
                        }

                        3 -> {//停止
                            // Status 3 resets the effect, clears selection and restores the full
                            // duration text.
                            resetEffectView()
                            binding.liveHomeMusicCardVoiceBtn.isSelected = false
                            setDurationText(audio.duration)
                        }

                        2 -> {//播放中
                            // Status 2 shows the progress value, clamped to at least 0, without
                            // changing the width.
                            setDurationText(
                                it.progress.coerceAtLeast(
                                    0
                                )
                            )
                        }
                    }
                }
            }
        } else {
            LiveHomeLogServiceProvider.get().liveHomeLog.d("onBindData ---> isAttached 不需要重新绑定")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The view model is fetched once and kept across detach and attach.
        if (topAreaViewModel == null) {
            topAreaViewModel = getModels(this, LiveHomeTopAreaViewModel::class.java)
        }
        bindPlayStatus()
        // Refreshes the indicator with the bound status, or 0 before any bind.
        binding.indicator.showIndicatorIfNeed(trend?.status ?: 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Ending the set runs its end listener and drops any snapshot before the view model's stop
        // is called.
        animatorSet?.end()
        topAreaViewModel?.stop()
    }

    override fun draw(canvas: Canvas) {
        // Clipping first means both the children and the snapshot painted after super are limited
        // to the rounded path.
        canvas.clipPath(clipPath)
        super.draw(canvas)
        cacheDrawable?.draw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            clipPath.reset()
            // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
            // bottom-left corner gets CLIP_RADIUS_SIZE.
            clipPath.addRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                floatArrayOf(
                    0f, 0f, 0f, 0f, 0f, 0f,
                    CLIP_RADIUS_SIZE, CLIP_RADIUS_SIZE
                ),
                Path.Direction.CCW
            )
        }
    }

    /**
     * Runs four animators together for 600ms in total. The snapshot fades from 1 to 0 over 400ms
     * while rising. The text layer waits 300ms, then slides up from 12dp below and fades in. The
     * avatar layer fades out over 300ms, runs changedAvatarBlock, then from 300ms fades in while
     * sliding from -10dp to 0 on x.
     */
    private fun switchByAnim(changedAvatarBlock: () -> Unit) {
        // Ending the previous set nulls this.cacheDrawable through its listener, so the new
        // snapshot must be stored after this call.
        animatorSet?.end()
        val cacheDrawable = getCacheAnimDrawable()
        this.cacheDrawable = cacheDrawable

        val alphaAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 400L
            val bounds = Rect(cacheDrawable.bounds)
            val originTop = bounds.top
            // offsetTo treats this as an absolute top, so the copy ends at -12dp whatever its
            // starting top was.
            val endTop = (-12).dp
            val evaluator = IntEvaluator()
            addUpdateListener {
                // The float alpha is mapped to 0–255, so a value of 0.5 gives 127.
                cacheDrawable.alpha = (it.animatedValue as Float * 255).toInt()
                bounds.offsetTo(bounds.left, evaluator.evaluate(it.animatedFraction, originTop, endTop))
                cacheDrawable.bounds = bounds
                invalidate()
            }
        }
        val textAlpha = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            startDelay = 300L
            val originEY = 12.dp.toFloat()
            val evaluator = FloatEvaluator()
            binding.liveHomeMusicCardAnimLayer.run {
                translationY = originEY
                alpha = 0f
                addUpdateListener { animation ->
                    translationY = evaluator.evaluate(
                        animation.animatedFraction,
                        originEY,
                        0
                    )
                    alpha = animation.animatedValue as Float
                }
            }
        }
        val avatarAlpha1 =
            ObjectAnimator.ofFloat(
                binding.liveHomeMusicCardAvatarLayer,
                "alpha",
                1f,
                0f
            ).apply {
                duration = 300L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The avatar and status are swapped while the layer is fully transparent.
                        changedAvatarBlock.invoke()
                    }
                })
            }
        val avatarAlpha2 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            startDelay = 300L
            val originEX = -10.dp.toFloat()
            val evaluator = FloatEvaluator()
            binding.liveHomeMusicCardAvatarLayer.run {
                alpha = 0f
                addUpdateListener { animation ->
                    translationX = evaluator.evaluate(
                        animation.animatedFraction,
                        originEX,
                        0
                    )
                    alpha = animation.animatedValue as Float
                }
            }
        }

        val set = AnimatorSet()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clearing the field stops draw from painting the finished snapshot.
                cacheDrawable.setVisible(false, false)
                this@LiveHomeMusicCardView.cacheDrawable = null
            }
        })
        set.playTogether(alphaAnim, textAlpha, avatarAlpha1, avatarAlpha2)
        set.start()

        animatorSet = set
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {

        val CLIP_RADIUS_SIZE = 12.dp.toFloat()
        val CARD_HEIGHT = 96.dp
    }

    init {

        // Without this, the ViewGroup could skip draw(), and the clip and the snapshot would never
        // be applied.
        setWillNotDraw(false)

        binding = LiveViewHomeMusicCardLayoutBinding.inflate(LayoutInflater.from(context), this)

        // Groups mark, indicator and status so that one visibility set in switchNext shows or
        // hides all three.
        binding.liveHomeMusicCardStatus.setReferencedIds(
            intArrayOf(
                R.id.mark,
                R.id.indicator,
                R.id.status
            )
        )

        // 头像层同时带上状态角标，切换时一起做动画
        binding.liveHomeMusicCardAvatarLayer.setReferencedIds(
            intArrayOf(
                R.id.mark,
                R.id.indicator,
                R.id.status,
                R.id.liveHomeMusicCardAvatar,
                R.id.liveHomeMusicCardChang
            )
        )

        // Groups the text-area views so that the translation and alpha in switchByAnim move them
        // as one; these are also the views copied into the snapshot.
        binding.liveHomeMusicCardAnimLayer.setReferencedIds(
            intArrayOf(
                R.id.split,
                R.id.liveHomeMusicCardTips,
                R.id.liveHomeMusicCardTitle,
                R.id.liveHomeMusicCardVoiceLayout,
                R.id.liveHomeMusicCardVoiceBtn
            )
        )

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CARD_HEIGHT)

        clipPath = Path()

        val clickListener = View.OnClickListener {
            onCardClick(context, it)
        }

        // The voice area and the button share the play or stop handler, while a tap elsewhere on
        // the root opens the detail.
        binding.liveHomeMusicCardVoiceLayout.setOnClickListener(clickListener)
        binding.liveHomeMusicCardVoiceBtn.setOnClickListener(clickListener)

        binding.liveHomeMusicCardVoiceAnim.background = pitchDrawable

        binding.root.setOnClickListener { jumpToTrendDetail(it) }
    }
}
