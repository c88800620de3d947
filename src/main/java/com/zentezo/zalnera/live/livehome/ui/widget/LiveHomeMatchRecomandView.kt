/*
 * A home-header widget that binds up to four match-category cards from a list of
 * LiveHomeCateMatchCard, sends each card's click to handleMatchInfo, and plays a staggered
 * entrance animation. When updateData is called with isFirst true, it stores mData and fills each
 * card's tag, title, background and icon. Later calls only refresh the online counts. A click
 * reads the card's tag and the mData entry at the same index, so clicks do nothing until a first
 * bind has run. When the entrance AnimatorSet ends, it calls onDetach, which starts each card's
 * svga, while onReady stops them.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchCard
import com.zentezo.walruspaint.getScreenWidth
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.SettingMmkvUtils
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchListBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveHomeMatchRecomandView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseLiveHomeMatchView(context, attrs, defStyleAttr) {

    //动画集合
    private var animatorSet: AnimatorSet? = null

    companion object {
        //最大隐藏距离
        private val maxTranslationX =
            getScreenWidth(ApplicationContext.getAppContext()) - 88.dp

        //间距
        private val itemPaddingSize = ApplicationContext.getAppContext().resources.getDimension(
            R.dimen.live_home_item_padding_size
        )
    }


    //入场动画的位移插值
    private val mFloatEvaluator by lazy {
        FloatEvaluator()
    }


    /**
     * 修改子view对象动画
     */
    private fun createEnterAnimator(match: View): ValueAnimator {
        // The pivot is the card's top-right corner, so the scale grows out from that corner.
        match.pivotX = match.width.toFloat()
        match.pivotY = 0f
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Measured against the card's current right edge in its parent. For example, with a 1080px
        // screen, 88dp at 264px and right = 500, the card starts 316px to the right of its place.
        val startXT = maxTranslationX - match.right
        val startTY = -itemPaddingSize
        // The start state is set now, not on the first frame, so each card stays hidden during its
        // start delay.
        match.translationX = startXT.toFloat()
        match.translationY = startTY
        match.alpha = 0f
        match.scaleX = 0f
        match.scaleY = 0f
        /**
         * 默认从右边移动过来
         */
        val applyEnterFrame = fun(animator: ValueAnimator) {
            // The animated value drives scale and alpha directly, and the translations use the
            // same fraction toward 0. At fraction 0.5, a card starting 316px away sits 158px away.
            val value = animator.getAnimatedValue() as Float
            match.scaleX = value
            match.scaleY = value
            match.alpha = value
            match.translationX = mFloatEvaluator.evaluate(animator.animatedFraction, startXT, 0)
            match.translationY = mFloatEvaluator.evaluate(animator.animatedFraction, startTY, 0)
        }

        animator.run {
            addUpdateListener(applyEnterFrame)
            setDuration(400L)
        }
        return animator
    }

    override val layoutId: Int = R.layout.view_pphome_header_match_list

    override fun bindView(view: View) {
        super.bindView(view)
        // vb is lateinit and is only assigned here, so loadData, updateData and the lifecycle
        // callbacks must not run before bindView.
        vb = ViewPphomeHeaderMatchListBinding.bind(view)
    }

    /**
     * 点击事件
     */
    override fun loadData() {
        // Every card listener follows the same steps: open a click trace, read the card's tag and
        // the mData entry at the card's index, and report. If the tag is null, no handler runs,
        // and a tag that is not a Pair reaches handleMatchInfo as null.
        vb.leftMatchCard.setOnClickListener {
            CobraClickReport.startTrace(it)
            vb.leftMatchCard.getTag()?.let { tag ->
                mData?.getOrNull(INDEX_LEFT)?.let {
                    // A null title is passed on as an empty string.
                    handleMatchInfo(tag as? Pair<String?, Int>, it.title ?: "")
                }
            }
            CobraClickReport.reportSafely(0)
        }
        vb.middleMatchCard.setOnClickListener {
            CobraClickReport.startTrace(it)
            vb.middleMatchCard.getTag()?.let { tag ->
                mData?.getOrNull(INDEX_MIDDLE)?.let {
                    handleMatchInfo(tag as? Pair<String?, Int>, it.title ?: "")
                }
            }
            CobraClickReport.reportSafely(0)
        }
        vb.rightMatchCard.setOnClickListener {
            CobraClickReport.startTrace(it)
            vb.rightMatchCard.getTag()?.let { tag ->
                mData?.getOrNull(INDEX_RIGHT)?.let {
                    handleMatchInfo(tag as? Pair<String?, Int>, it.title ?: "")
                }
            }
            CobraClickReport.reportSafely(0)
        }
        vb.forthMatchCard.setOnClickListener {
            CobraClickReport.startTrace(it)
            vb.forthMatchCard.getTag()?.let { tag ->
                mData?.getOrNull(INDEX_FORTH)?.let {
                    handleMatchInfo(tag as? Pair<String?, Int>, it.title ?: "")
                }
            }
            CobraClickReport.reportSafely(0)
        }
    }

    private lateinit var vb: ViewPphomeHeaderMatchListBinding
    /**
     * The isFirst flag selects between a full bind of the card contents and a refresh of the
     * online counts only.
     */
    override fun updateData(
        data: List<LiveHomeCateMatchCard>,
        isFirst: Boolean
    ) {
        // Replaced only on the first bind, like the tags, so clicks pair each card's cateId and
        // type with its own title.
        if (isFirst) mData = data
        // Entries past the fourth index are ignored. With a shorter list, the unmatched cards keep
        // their earlier contents.
        for ((index, item) in data.withIndex()) {
            if (isFirst) {
                if (index == INDEX_LEFT) {//startIndex
                    vb.leftMatchCard.run {
                        setTag(Pair(item.cateId, item.type))
                        setTitle(item.title)
                        item.onLineCount?.let {
                            setText(it.toString())
                        }
                        setBackground(nullToEmpty(item.bgImgUrl))
                        item.iconUrl?.let {
                            // The svga is only loaded for a non-empty icon URL. An empty one
                            // leaves whatever the card already shows.
                            if (!TextUtils.isEmpty(it)) {
                                setSvag(it)
                            }
                        }
                        setIcon(R.drawable.live_home_match_left_icon)
                    }
                } else if (index == INDEX_MIDDLE) {//middleIndex
                    vb.middleMatchCard.run {
                        setTag(Pair(item.cateId, item.type))
                        item.onLineCount?.let {
                            setText(it.toString())
                        }
                        setTitle(item.title)
                        setBackground(nullToEmpty(item.bgImgUrl))
                        item.iconUrl?.let {
                            if (!TextUtils.isEmpty(it)) {
                                setSvag(it)
                            }
                        }
                        setIcon(R.drawable.live_home_match_middle_icon)
                    }

                } else if (index == INDEX_RIGHT) {//endIndex
                    vb.rightMatchCard.run {
                        setTag(Pair(item.cateId, item.type))
                        item.onLineCount?.let {
                            setText(it.toString())
                        }
                        setBackground(nullToEmpty(item.bgImgUrl))
                        item.iconUrl?.let {
                            if (!TextUtils.isEmpty(it)) {
                                setSvag(it)
                            }
                        }
                        setTitle(item.title)
                        setIcon(R.drawable.live_home_match_right_icon)
                    }
                } else if (index == INDEX_FORTH) {
                    // The fourth card gets no title, count or static icon on the first bind, only
                    // its tag, background and svga. Its count appears only through later
                    // refreshes.
                    vb.forthMatchCard.run {
                        setTag(Pair(item.cateId, item.type))
                        setBackground(nullToEmpty(item.bgImgUrl))
                        item.iconUrl?.let {
                            if (!TextUtils.isEmpty(it)) {
                                setSvag(it)
                            }
                        }
                    }
                }
            } else {
                // On later refreshes, a null online count leaves the previously shown text in
                // place.
                if (index == INDEX_LEFT) {//startIndex
                    item.onLineCount?.let {
                        vb.leftMatchCard?.setText(it.toString())
                    }
                } else if (index == INDEX_MIDDLE) {//middleIndex
                    item.onLineCount?.let {
                        vb.middleMatchCard?.setText(it.toString())
                    }
                } else if (index == INDEX_RIGHT) {//endIndex
                    item.onLineCount?.let {
                        vb.rightMatchCard?.setText(it.toString())
                    }
                } else if (index == INDEX_FORTH) {
                    item.onLineCount?.let {
                        vb.forthMatchCard?.setText(it.toString())
                    }
                }
            }
        }
    }

    /**
     * 停止所有卡片的svga
     */
    override fun onReady() {
        // The svga is stopped on all four cards. onDetach restarts them.
        vb.rightMatchCard?.stopSvga()
        vb.middleMatchCard?.stopSvga()
        vb.leftMatchCard?.stopSvga()
        vb.forthMatchCard?.stopSvga()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When the effect setting is off, re-attaching does not reload the card svgas.
        if (SettingMmkvUtils.isEffectEnabled()) {
            loadCardIcons()
        }
    }

    /**
     * 加载所有卡片的icon图标
     */
    private fun loadCardIcons() {
        if (EmptyUtils.isNotEmpty(mData)) {
            // Unlike updateData, this reload passes any non-null URL, including an empty one, to
            // setSvag.
            for ((index, item) in mData!!.withIndex()) {
                if (index == INDEX_LEFT) {//startIndex
                    item.iconUrl?.let {
                        vb.leftMatchCard?.setSvag(it)
                    }
                } else if (index == INDEX_MIDDLE) {//middleIndex
                    item.iconUrl?.let {
                        vb.middleMatchCard?.setSvag(it)
                    }
                } else if (index == INDEX_RIGHT) {//endIndex
                    item.iconUrl?.let {
                        vb.rightMatchCard?.setSvag(it)
                    }
                } else if (index == INDEX_FORTH) {
                    item.iconUrl?.let {
                        vb.forthMatchCard?.setSvag(it)
                    }
                }
            }
        }
    }

    /**
     * 离开窗口时移除动画监听
     */
    override fun onDetachedFromWindow() {
        // Removing the listeners keeps the set's end callback from calling onDetach after the view
        // has left the window. The set itself is not cancelled here.
        animatorSet?.removeAllListeners()
        super.onDetachedFromWindow()
    }


    /**
     * 开始所有卡片的svga
     */
    override fun onDetach() {
        vb.rightMatchCard?.startSvga()
        vb.middleMatchCard?.startSvga()
        vb.leftMatchCard?.startSvga()
        vb.forthMatchCard?.startSvga()
    }

    /**
     * item开始入场动画矩阵显示
     */
    fun startEntranceAnimation() {
        // Listeners are removed before cancelling, because cancel fires onAnimationEnd, and that
        // would call onDetach for the run being replaced.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        // If any of the four cards is null, the method returns before building animators, so no
        // animation runs.
        val endView = vb.rightMatchCard ?: return
        val middleView = vb.middleMatchCard ?: return
        val startView = vb.leftMatchCard ?: return
        val forthView = vb.forthMatchCard ?: return

        val startEnter = createEnterAnimator(startView)
        val middleEnter = createEnterAnimator(middleView)
        val endEnter = createEnterAnimator(endView)
        val forthEnter = createEnterAnimator(forthView)

        // The start delays step by 100ms. Each animator runs 400ms, so the whole entrance takes
        // 700ms.
        startEnter.setStartDelay(0)
        middleEnter.setStartDelay(100)
        endEnter.setStartDelay(200)
        forthEnter.setStartDelay(300)

        animatorSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The card svgas start only once all four entrances have finished.
                    onDetach()
                }
            })
            playTogether(
                startEnter,
                middleEnter,
                endEnter,
                forthEnter
            )
            start()
        }
    }

    /**
     * This override only delegates to the base implementation.
     */
    override fun setVisibleToUser(isVisibleToUser: Boolean) {
        super.setVisibleToUser(isVisibleToUser)
    }
}
