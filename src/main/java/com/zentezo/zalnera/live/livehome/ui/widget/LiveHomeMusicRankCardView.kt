/*
 * Renders a home-page music ranking card with three parts: up to three singer rank slots, a
 * treasure song rank that rotates through its entries, and a strip of up to three label avatars
 * that also rotates. New data arrives through switchNext, which stores the bean on the shared
 * LiveHomeMusicRankViewModel and restarts rotation. The view model's periodic tasks then push
 * indices and label lists through LiveData, and the observers registered in observeViewModel turn
 * those into bindings and slide-and-fade animations. Rotation is requested on attach and resume
 * and stopped on pause and detach. Taps open rank pages or, for a treasure song cover, drive the
 * music service, whose current-track updates flow back to mark the playing song.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicRankBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicSingerRankBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicTreasureRankBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeBuriedPointServiceProvider
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeMusicRankViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getParentPaddingLT
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomeMusicRankCardLayoutBinding

/**
 * Implements the home card callbacks of ILiveHomeAnimCard, and serves as the parent into which the
 * binding inflates the card's layout.
 */
class LiveHomeMusicRankCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ILiveHomeAnimCard {

    /**
     * Resolved on the first attach and then reused; every use is null-safe, so calls made before
     * attach do not reach a view model.
     */
    private var viewModel: LiveHomeMusicRankViewModel? = null
    private val binding: LiveViewHomeMusicRankCardLayoutBinding
    /**
     * Held so that detach can end a running transition; the label set clears labelAnimator itself
     * when it finishes.
     */
    private var treasureAnimator: AnimatorSet? = null
    private var labelAnimator: AnimatorSet? = null
    /**
     * Both flags stay false until the first render, so the first binding appears without animation
     * and every later change animates.
     */
    private var musicLabelsShown: Boolean = false
    private var musicTreasureRankShown: Boolean = false
    /**
     * JSON form of the last accepted bean, which switchNext compares against to drop repeated
     * payloads.
     */
    private var lastRankData: String = ""

    init {
        // A ViewGroup skips its own onDraw by default; this turns drawing back on for the card.
        setWillNotDraw(false)
        // Inflating with this card as the parent attaches the layout's views directly as the
        // card's children.
        binding = LiveViewHomeMusicRankCardLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Opens the treasure song rank page and reports the click with a fixed position label.
        binding.treasureRankBg.click {
            MethodTracer.i(11268)
            ModuleServiceUtil.MusicService.musicService.startMusicTreasureRankActivity()
            LiveHomeBuriedPointServiceProvider.get().music.onMusicTreasureRankClick("其他位置")
            MethodTracer.o(11268)
        }
        binding.singerContainer.click {
            MethodTracer.i(11270)
            viewModel?.jumpToSingerRankPage(context)
            MethodTracer.o(11270)
        }
        binding.labelBg.click {
            MethodTracer.i(11272)
            viewModel?.jumpToBrandRankPage(context)
            MethodTracer.o(11272)
        }
        // The playlist is replaced with the view model's musicBeans on each tap, so playback
        // follows the card's song list. Tapping the song that is playing pauses it; any other tap
        // sets the source tag and then plays that song.
        binding.treasureRank.setMusicCoverClick { musicBean, view ->
            MethodTracer.i(11274)
            viewModel?.let {
                ModuleServiceUtil.MusicService.musicService.setNewPlayList(it.musicBeans, true)
            }
            if (musicBean.isPlaying) ModuleServiceUtil.MusicService.musicService.pause()
            else {
                //播放只传递musicBean即可
                ModuleServiceUtil.MusicService.musicService.setMusicPlayFloatFromSource("宝藏歌曲榜入口")
                ModuleServiceUtil.MusicService.musicService.playSequence(musicBean)
            }
            MethodTracer.o(11274)
        }
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(11296)
        super.onAttachedToWindow()
        // Only the first attach fetches the view model; later reattaches keep the same instance.
        if (viewModel == null) viewModel = this.getModels(LiveHomeMusicRankViewModel::class.java)
        observeViewModel()
        // Called without immediate, so rotation resumes on its own schedule instead of being
        // forced back to index 0.
        refreshSwitchTasks()
        MethodTracer.o(11296)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(11297)
        // The timers are stopped before the animators end, so no new index arrives during
        // teardown.
        viewModel?.stopSwitchTreasureUITask()
        viewModel?.stopSwitchLabelUITask()
        // Listeners on each set are removed before end(), so the label set's end callback does not
        // run during teardown.
        treasureAnimator?.removeAllListeners()
        treasureAnimator?.end()
        labelAnimator?.removeAllListeners()
        labelAnimator?.end()
        super.onDetachedFromWindow()
        MethodTracer.o(11297)
    }

    override fun onPause() {
        MethodTracer.i(11299)
        super.onPause()
        // Pausing only stops the timers; a transition that is already running still completes.
        viewModel?.stopSwitchTreasureUITask()
        viewModel?.stopSwitchLabelUITask()
        MethodTracer.o(11299)
    }

    override fun onResume() {
        MethodTracer.i(11298)
        super.onResume()
        refreshSwitchTasks()
        MethodTracer.o(11298)
    }

    override fun setTabName(tabId: String, tabName: String) {
        MethodTracer.i(11295)
        MethodTracer.o(11295)
    }

    override fun switchNext(data: Any) {
        MethodTracer.i(11293)
        // Payloads of any other type are ignored.
        if (data !is LiveHomeMusicRankBean) {
            MethodTracer.o(11293)
            return
        }
        // Beans are compared by their JSON form, so an equal payload sent again causes no rebind
        // and no restart of the rotation.
        if (LtGsonUtil.toJson3(data) == lastRankData) {
            MethodTracer.o(11293)
            return
        }
        lastRankData = LtGsonUtil.toJson3(data)
        viewModel?.musicRankData = data
        // Singer ranks do not rotate, so they are bound directly from the new bean.
        updateSingerRanks(viewModel?.musicRankData?.musicSingerRank)
        // Passing true restarts rotation from the new data at once; a list that cannot rotate is
        // forced to index 0 so that its single entry still renders.
        refreshSwitchTasks(true)
        MethodTracer.o(11293)
    }

    private fun observeViewModel() {
        MethodTracer.i(11300)
        // The registry records whether observers are already bound for this view; returning early
        // keeps a reattach from adding duplicate observers.
        if (LifecycleOwnerRegistry.isAttached(this)) {
            LiveHomeLogServiceProvider.get().topCardLog.d("onBindData ---> isAttached 不需要重新绑定")
            MethodTracer.o(11300)
            return
        }
        val lifecycleOwner = LifecycleOwnerRegistry.attach(this)
        viewModel?.apply {
            switchTreasureIndexLiveData.observe(lifecycleOwner) {
                MethodTracer.i(11276)
                // An empty list is treated like null, and the treasure view is hidden.
                val rankData = musicRankData?.musicTreasureRank?.takeUnless { it.isEmpty() }
                val treasureRank = binding.treasureRank
                if (rankData != null) {
                    // 图片轮播执行
                    treasureRank.quickVisible(true)
                    val size = rankData.size
                    // The index wraps over the list. For example, with 3 entries an index of 7
                    // gives 7 % 3 = 1, the second entry. A negative remainder makes getOrNull
                    // return null, so nothing is shown.
                    runCatching { rankData.getOrNull(it % size)?.let(::showTreasureRank) }
                } else {
                    treasureRank.quickVisible(false)
                }
                MethodTracer.o(11276)
            }
            switchMusicLabelIndexLiveData.observe(lifecycleOwner) {
                MethodTracer.i(11278)
                // The rotating label index is passed on to the view model's next-label handler.
                showMusicLabelNext(it!!)
                MethodTracer.o(11278)
            }
            musicLabelLiveData.observe(lifecycleOwner) {
                MethodTracer.i(11280)
                // Each emission carries the avatar URLs for the label strip.
                showMusicLabels(it)
                MethodTracer.o(11280)
            }
            // 观察音乐实时信息
            ModuleServiceUtil.MusicService.musicService.observeCurrentMusicLiveData(lifecycleOwner) {
                MethodTracer.i(11310)
                // Only a bean whose workId matches the current track takes its play state; every
                // other bean, and all beans when the current track is null, is reset to 0.
                for (musicBean in musicBeans) {
                    if (it != null && musicBean.workId == it.workId) {
                        musicBean.playState = it.playState
                    } else {
                        musicBean.playState = 0
                    }
                }
                // The treasure view redraws its play indicator from the current track.
                binding.treasureRank.refreshPlayState(it)
                MethodTracer.o(11310)
            }
        }
        MethodTracer.o(11300)
    }

    private fun showMusicLabels(datas: List<String>?) {
        MethodTracer.i(11302)
        // An empty or null list hides all three avatars.
        if (datas.isNullOrEmpty()) {
            binding.labelAvatar01.setGone()
            binding.labelAvatar02.setGone()
            binding.labelAvatar03.setGone()
            MethodTracer.o(11302)
            return
        }
        // The transition must begin before the new avatars load, because it copies the container's
        // current pixels into cacheImage to slide the old strip out.
        if (musicLabelsShown) switchMusicLabelByAnim()
        // Entries are placed in reverse order. For example, [a, b, c] gives avatar01 = c, avatar02
        // = b and avatar03 = a, while [a, b] gives avatar01 = b and avatar02 = a with avatar03
        // hidden.
        when (datas.size) {
            1 -> {
                binding.labelAvatar01.setVisible()
                binding.labelAvatar02.setGone()
                binding.labelAvatar03.setGone()
                datas.getOrNull(0)?.let {
                    binding.labelAvatar01.setVisible()
                    loadLabelAvatar(it, binding.labelAvatar01)
                } ?: run { binding.labelAvatar01.setGone() }
            }

            2 -> {
                binding.labelAvatar03.setGone()
                datas.getOrNull(1)?.let {
                    binding.labelAvatar01.setVisible()
                    loadLabelAvatar(it, binding.labelAvatar01)
                } ?: run { binding.labelAvatar01.setGone() }
                datas.getOrNull(0)?.let {
                    binding.labelAvatar02.setVisible()
                    loadLabelAvatar(it, binding.labelAvatar02)
                } ?: run { binding.labelAvatar02.setGone() }
            }

            else -> {
                // Only the first three entries are used; any further entries are ignored.
                datas.getOrNull(2)?.let {
                    binding.labelAvatar01.setVisible()
                    loadLabelAvatar(it, binding.labelAvatar01)
                } ?: run { binding.labelAvatar01.setGone() }
                datas.getOrNull(1)?.let {
                    binding.labelAvatar02.setVisible()
                    loadLabelAvatar(it, binding.labelAvatar02)
                } ?: run { binding.labelAvatar02.setGone() }
                datas.getOrNull(0)?.let {
                    binding.labelAvatar03.setVisible()
                    loadLabelAvatar(it, binding.labelAvatar03)
                } ?: run { binding.labelAvatar03.setGone() }
            }
        }
        // Set after the first non-empty render, so later lists animate in.
        musicLabelsShown = true
        MethodTracer.o(11302)
    }

    private fun loadLabelAvatar(data: String?, iv: ImageView) {
        MethodTracer.i(11303)
        // Loads the URL into a circular crop with a 1f white border and a white circle drawable as
        // the placeholder.
        GlideUtils.loadUrlWithOptions(context, data, iv, GlideUtils.buildCircleBorderOptionsById(context, 1f, getColor(R.color.white), R.drawable.bg_circle_white_70))
        MethodTracer.o(11303)
    }

    private fun updateSingerRanks(datas: List<LiveHomeMusicSingerRankBean>?) {
        MethodTracer.i(11294)
        // An empty or null list hides all three rank slots.
        if (datas.isNullOrEmpty()) {
            //隐藏3个排行榜位
            binding.rankNo1.quickVisible(false)
            binding.rankNo2.quickVisible(false)
            binding.rankNo3.quickVisible(false)
            MethodTracer.o(11294)
            return
        }
        // Slot N shows element N-1; a missing element hides its slot, and entries past the third
        // are ignored.
        datas.getOrNull(0)?.let {
            //bind数据
            binding.rankNo1.quickVisible(true)
            binding.rankNo1.bindData(it)
        } ?: run {
            binding.rankNo1.quickVisible(false)
        }
        datas.getOrNull(1)?.let {
            //bind数据
            binding.rankNo2.quickVisible(true)
            binding.rankNo2.bindData(it)
        } ?: run {
            binding.rankNo2.quickVisible(false)
        }
        datas.getOrNull(2)?.let {
            //bind数据
            binding.rankNo3.quickVisible(true)
            binding.rankNo3.bindData(it)
        } ?: run {
            binding.rankNo3.quickVisible(false)
        }
        MethodTracer.o(11294)
    }

    private fun showTreasureRank(treasureRankBean: LiveHomeMusicTreasureRankBean) {
        MethodTracer.i(11301)
        // The first treasure entry is bound in place; each later one is bound through the slide
        // transition.
        if (musicTreasureRankShown) {
            // The new bean is bound only when the outro ends, while the view is faded out and
            // shifted up, so the content swap is never visible.
            switchMusicTreasureByAnim {
                MethodTracer.i(11285)
                binding.treasureRank.bindTreasureRank(treasureRankBean)
                MethodTracer.o(11285)
            }
        } else {
            binding.treasureRank.bindTreasureRank(treasureRankBean)
            musicTreasureRankShown = true
        }
        MethodTracer.o(11301)
    }

    /**
     * @param immediately 是否立马执行视图切换，数据更新时为 true
     */
    private fun refreshSwitchTasks(immediately: Boolean = false) {
        MethodTracer.i(11304)
        // Each list is handled on its own: rotation starts only when the view is attached and the
        // view model allows that list to rotate; otherwise its task is stopped.
        viewModel?.run {
            //宝藏榜轮播处理
            if (isAttachedToWindow && musicTreasureRanksCanSwitch()) startSwitchTreasureUITask(immediately)
            else {
                stopSwitchTreasureUITask()
                // When immediately is set, index 0 is posted, so a list that cannot rotate still
                // shows its first entry through the normal observer.
                if (immediately) switchTreasureIndexLiveData.value = 0
            }
            //品牌榜轮播处理
            if (isAttachedToWindow && musicLabelsCanSwitch()) startSwitchLabelUITask(immediately)
            else {
                stopSwitchLabelUITask()
                if (immediately) switchMusicLabelIndexLiveData.value = 0
            }
        }
        MethodTracer.o(11304)
    }

    private fun switchMusicLabelByAnim() {
        MethodTracer.i(11308)
        val targetViewLabel = binding.musicLabelContainer
        // Snapshot of the strip before it changes; it stands in for the old avatars while they
        // slide out.
        val cacheDrawable = getBrandCacheAnimDrawable()
        //长度区间测量及相对距离计算
        val evaluator = FloatEvaluator()
        // The offset of 16dp is used in both directions: the new strip enters from +16dp and the
        // snapshot leaves toward -16dp.
        val distance = 16.dp
        binding.cacheImage.setImageDrawable(cacheDrawable)
        // The live container slides from +distance to 0 in X and fades from 0 to 1 over 500 ms.
        val introFrameAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(11287)
                    // The start state is set before the first frame, so the freshly loaded avatars
                    // are never seen at full opacity in their final spot.
                    targetViewLabel.translationX = distance.toFloat()
                    targetViewLabel.alpha = 0f
                    MethodTracer.o(11287)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener {
                updateLabelLayerFrame(targetViewLabel, evaluator, distance.toFloat(), it)
            }
        }
        // The snapshot in cacheImage slides from 0 to -distance in X and fades from 1 to 0 over
        // 500 ms.
        val outroFrameAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(11288)
                    // This resets any offset left on cacheImage by an earlier transition.
                    binding.cacheImage.translationX = 0f
                    binding.cacheImage.alpha = 1f
                    MethodTracer.o(11288)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener {
                updateLabelImageFrame(this@LiveHomeMusicRankCardView, evaluator, distance.toFloat(), it)
            }
        }
        // Both halves run at once, so the old strip leaves to the left while the new one enters
        // from the right.
        labelAnimator = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(11289)
                    // Dropping the snapshot keeps a stale image from showing and releases the
                    // bitmap reference.
                    binding.cacheImage.setImageDrawable(null)
                    labelAnimator = null
                    MethodTracer.o(11289)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            playTogether(outroFrameAnimator, introFrameAnimator)
            start()
        }
        MethodTracer.o(11308)
    }

    private fun switchMusicTreasureByAnim(block: (() -> Unit)?) {
        MethodTracer.i(11306)
        val targetViewTreasure = binding.treasureRank
        //长度区间测量及相对距离计算
        val evaluator = FloatEvaluator()
        // The treasure view moves 8dp vertically, and each half of its transition lasts 300 ms.
        val distance = 8.dp
        val introFrameAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(11290)
                    // The view starts below its rest position and transparent, so the newly bound
                    // content rises into place.
                    targetViewTreasure.translationY = distance.toFloat()
                    targetViewTreasure.alpha = 0f
                    MethodTracer.o(11290)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener {
                updateTreasureFrameIn(targetViewTreasure, evaluator, distance.toFloat(), it)
            }
        }
        // The view slides from 0 up to -distance while fading out, and the bind block runs when
        // this half ends.
        val outroFrameAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(11292)
                    targetViewTreasure.translationY = 0f
                    targetViewTreasure.alpha = 1f
                    MethodTracer.o(11292)
                }

                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(11291)
                    block?.invoke()
                    MethodTracer.o(11291)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener {
                updateTreasureFrameOut(targetViewTreasure, evaluator, distance.toFloat(), it)
            }
        }
        // The halves run one after the other, out and then in, for 600 ms in total; the view is
        // hidden at the midpoint, when the bind runs.
        treasureAnimator = AnimatorSet().apply {
            playSequentially(outroFrameAnimator, introFrameAnimator)
            start()
        }
        MethodTracer.o(11306)
    }

    private fun getBrandCacheAnimDrawable(): BitmapDrawable {
        MethodTracer.i(11309)
        val result = kotlin.runCatching {
            val viewContainerLabel = binding.musicLabelContainer
            //缓存的Bitmap，使用ARGB_4444
            val bitmap = Bitmap.createBitmap(viewContainerLabel.width, viewContainerLabel.height, Bitmap.Config.ARGB_4444)
            //创建一个关联这个Bitmap的Canvas；draw view 到canvas
            viewContainerLabel.draw(Canvas(bitmap))
            //bounds 对齐 view 的位置，并扣除父布局的 padding
            val drawable = BitmapDrawable(viewContainerLabel.resources, bitmap)
            // The bounds place the snapshot where the container sits in its parent, so cacheImage
            // draws it over the same spot.
            drawable.setBounds(viewContainerLabel.left, viewContainerLabel.top, viewContainerLabel.right, viewContainerLabel.bottom)
            val (l, t) = viewContainerLabel.getParentPaddingLT()
            drawable.bounds.offset(-l, -t)
            drawable
        }.getOrElse { BitmapDrawable(resources) }
        MethodTracer.o(11309)
        return result
    }

    companion object {

        private fun updateTreasureFrameIn(target: LiveHomeMusicTreasureRankView, evaluator: FloatEvaluator, distance: Float, animator: ValueAnimator) {
            MethodTracer.i(11311)
            // FloatEvaluator returns start + fraction * (end - start). Here the view moves from
            // distance to 0, so a fraction of 0.25 gives 0.75 × distance. Alpha follows the
            // animated value, which rises from 0 to 1.
            val translationY = evaluator.evaluate(animator.animatedFraction, distance, 0)
            target.translationY = translationY.toFloat()
            target.alpha = animator.animatedValue as Float
            MethodTracer.o(11311)
        }

        private fun updateTreasureFrameOut(target: LiveHomeMusicTreasureRankView, evaluator: FloatEvaluator, distance: Float, animator: ValueAnimator) {
            MethodTracer.i(11312)
            // The view moves from 0 to -distance, so a fraction of 0.5 gives -distance / 2. Alpha
            // follows the animated value, which falls from 1 to 0.
            val translationY = evaluator.evaluate(animator.animatedFraction, 0f, -distance)
            target.translationY = translationY.toFloat()
            target.alpha = animator.animatedValue as Float
            MethodTracer.o(11312)
        }

        private fun updateLabelLayerFrame(target: ConstraintLayout, evaluator: FloatEvaluator, distance: Float, animator: ValueAnimator) {
            MethodTracer.i(11313)
            // Same interpolation as updateTreasureFrameIn, applied to translationX so the label
            // strip slides horizontally.
            val translationY = evaluator.evaluate(animator.animatedFraction, distance, 0)
            target.translationX = translationY.toFloat()
            target.alpha = animator.animatedValue as Float
            MethodTracer.o(11313)
        }

        private fun updateLabelImageFrame(view: LiveHomeMusicRankCardView, evaluator: FloatEvaluator, distance: Float, animator: ValueAnimator) {
            MethodTracer.i(11314)
            // The companion has no instance, so the card is passed in and cacheImage is reached
            // through its binding.
            val translationY = evaluator.evaluate(animator.animatedFraction, 0f, -distance)
            view.binding.cacheImage.translationX = translationY.toFloat()
            view.binding.cacheImage.alpha = animator.animatedValue as Float
            MethodTracer.o(11314)
        }
    }
}
