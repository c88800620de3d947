/*
 * Shows up to four category cards on the live home header, fills them from a list of match cards
 * and animates them in. The first call to bindData stores the list in mData and sets each card's
 * tag, texts, background and icons. Later calls only refresh the online counts. Click handlers
 * read a card's tag back and pass it to openCategory. startEnterAnimations slides, scales and
 * fades the cards into place, then calls showCards to start each card's own animation; the
 * animatorSet field lets a later run or a detach stop the earlier set from firing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateMatchCard
import com.zentezo.walruspaint.getScreenWidth
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.utils.SettingMmkvUtils
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchListBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveHomeMatchRecomandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLiveHomeMatchView(context, attrs, defStyleAttr) {
    /**
     * Assigned in bindView, so every method that reads it must run after bindView.
     */
    private lateinit var vb: ViewPphomeHeaderMatchListBinding
    /**
     * Creates one evaluator on first use and shares it among all four cards' update listeners.
     */
    private val floatEvaluatorLazy = lazy { FloatEvaluator() }
    /**
     * Holds the most recent entry set, so it can be cancelled or have its listeners removed before
     * a new run or on detach.
     */
    private var animatorSet: AnimatorSet? = null

    private val mFloatEvaluator: FloatEvaluator
        get() = floatEvaluatorLazy.value

    companion object {
        /**
         * Both values are computed once, when the class is first used, from the application
         * context. Later screen-width changes are not picked up.
         */
        private val screenWidthOffset = (ApplicationContext.getAppContext().getScreenWidth() - dpToPx(88)).toFloat()
        private val itemPaddingSize = ApplicationContext.getAppContext()
            .getResources().getDimension(R.dimen.live_home_item_padding_size)
    }

    override val layoutId: Int
        get() = R.layout.view_pphome_header_match_list

    override fun bindView(view: View) {
        super.bindView(view)
        vb = ViewPphomeHeaderMatchListBinding.bind(view)
    }

    override fun stopCardAnimations() {
        vb.rightCard?.stopAnimation()
        vb.middleCard?.stopAnimation()
        vb.leftCard?.stopAnimation()
        vb.fourthCard?.stopAnimation()
    }

    override fun bindData(
        data: List<LiveHomeCateMatchCard>,
        isFirst: Boolean
    ) {
        // Only a first bind replaces mData, so the click handlers and loadCardIcons keep using the
        // first list.
        if (isFirst) mData = data
        // Entries are matched to cards by position. Indices beyond the four INDEX constants are
        // ignored, and a shorter list leaves the remaining cards untouched.
        data.forEachIndexed { index, liveHomeCateMatchCard ->
            if (isFirst) {
                when (index) {
                    INDEX_LEFT -> {
                        // The tag holds the (cateId, type) pair that the click handler later reads
                        // back.
                        vb.leftCard.tag = Pair(liveHomeCateMatchCard.cateId, liveHomeCateMatchCard.type)
                        vb.leftCard.setTitle(liveHomeCateMatchCard.title)
                        liveHomeCateMatchCard.onLineCount?.let {
                            // On the first bind the count goes through toInt(), so a fractional
                            // count is truncated. Later updates use the value's own toString().
                            vb.leftCard.setText(it.toInt().toString())
                        }
                        vb.leftCard.setBackground(loadBackground(liveHomeCateMatchCard.bgImgUrl))
                        liveHomeCateMatchCard.iconUrl?.let {
                            // An empty icon URL is skipped here, which leaves any earlier icon in
                            // place.
                            if (!TextUtils.isEmpty(it)) {
                                vb.leftCard.setSvag(it)
                            }
                        }
                        vb.leftCard.setIcon(R.drawable.live_home_match_left_icon)
                    }
                    INDEX_MIDDLE -> {
                        vb.middleCard.tag = Pair(liveHomeCateMatchCard.cateId, liveHomeCateMatchCard.type)
                        liveHomeCateMatchCard.onLineCount?.let {
                            vb.middleCard.setText(it.toInt().toString())
                        }
                        vb.middleCard.setTitle(liveHomeCateMatchCard.title)
                        vb.middleCard.setBackground(loadBackground(liveHomeCateMatchCard.bgImgUrl))
                        liveHomeCateMatchCard.iconUrl?.let {
                            if (!TextUtils.isEmpty(it)) {
                                vb.middleCard.setSvag(it)
                            }
                        }
                        vb.middleCard.setIcon(R.drawable.live_home_match_middle_icon)
                    }
                    INDEX_RIGHT -> {
                        vb.rightCard.tag = Pair(liveHomeCateMatchCard.cateId, liveHomeCateMatchCard.type)
                        liveHomeCateMatchCard.onLineCount?.let {
                            vb.rightCard.setText(it.toInt().toString())
                        }
                        vb.rightCard.setBackground(loadBackground(liveHomeCateMatchCard.bgImgUrl))
                        liveHomeCateMatchCard.iconUrl?.let {
                            if (!TextUtils.isEmpty(it)) {
                                vb.rightCard.setSvag(it)
                            }
                        }
                        vb.rightCard.setTitle(liveHomeCateMatchCard.title)
                        vb.rightCard.setIcon(R.drawable.live_home_match_right_icon)
                    }
                    INDEX_FORTH -> {
                        // Only the tag, background and icon are set for the fourth card, with no
                        // title, count or static icon.
                        vb.fourthCard.tag = Pair(liveHomeCateMatchCard.cateId, liveHomeCateMatchCard.type)
                        vb.fourthCard.setBackground(loadBackground(liveHomeCateMatchCard.bgImgUrl))
                        liveHomeCateMatchCard.iconUrl?.let {
                            if (!TextUtils.isEmpty(it)) {
                                vb.fourthCard.setSvag(it)
                            }
                        }
                    }
                }
            } else {
                // 非首次绑定时只更新在线人数
                when (index) {
                    // A null count leaves the previous text on the card.
                    INDEX_LEFT -> { if (liveHomeCateMatchCard.onLineCount != null) { vb.leftCard?.setText(liveHomeCateMatchCard.onLineCount.toString())} }
                    INDEX_MIDDLE -> { if (liveHomeCateMatchCard.onLineCount != null) { vb.middleCard?.setText(liveHomeCateMatchCard.onLineCount.toString()) } }
                    INDEX_RIGHT -> { if (liveHomeCateMatchCard.onLineCount != null) { vb.rightCard?.setText(liveHomeCateMatchCard.onLineCount.toString()) } }
                    INDEX_FORTH -> { if (liveHomeCateMatchCard.onLineCount != null) { vb.fourthCard?.setText(liveHomeCateMatchCard.onLineCount.toString()) } }
                }
            }
        }
    }

    /**
     * Each listener only forwards the click, so clicks fail quietly until a first bind has set the
     * tag and filled mData.
     */
    override fun bindClickListeners() {
        vb.leftCard.setOnClickListener {
            onLeftCardClick()
        }
        vb.middleCard.setOnClickListener {
            onMiddleCardClick()
        }
        vb.rightCard.setOnClickListener {
            onRightCardClick()
        }
        vb.fourthCard.setOnClickListener {
            onFourthCardClick()
        }
    }

    private fun onLeftCardClick() {
        // Nothing happens unless the tag was set and mData has an entry at this index. If the tag
        // is not a Pair, the safe cast passes null to openCategory. A missing title is sent as an
        // empty string.
        vb.leftCard.tag?.let {
            mData?.getOrNull(INDEX_LEFT)?.let { card ->
                openCategory(it as? Pair<Long, Int>, card.title ?: "")
            }
        }
    }

    private fun onMiddleCardClick() {
        vb.middleCard.tag?.let {
            mData?.getOrNull(INDEX_MIDDLE)?.let { card ->
                openCategory(it as? Pair<Long, Int>, card.title ?: "")
            }
        }
    }

    private fun onRightCardClick() {
        vb.rightCard.tag?.let {
            mData?.getOrNull(INDEX_RIGHT)?.let { card ->
                openCategory(it as? Pair<Long, Int>, card.title ?: "")
            }
        }
    }

    private fun onFourthCardClick() {
        vb.fourthCard.tag?.let {
            mData?.getOrNull(INDEX_FORTH)?.let { card ->
                openCategory(it as? Pair<Long, Int>, card.title ?: "")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Icons are reloaded on each attach only while the effect setting is on.
        if (SettingMmkvUtils.isEffectEnabled()) {
            loadCardIcons()
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the listeners stops the end callback from calling showCards on a detached view.
        animatorSet?.removeAllListeners()
        super.onDetachedFromWindow()
    }

    /**
     * Only delegates to the base class.
     */
    override fun setUserVisible(isVisibleToUser: Boolean) {
        super.setUserVisible(isVisibleToUser)
    }

    /**
     * Runs when the entry set ends, after every card has reached its resting place.
     */
    override fun showCards() {
        vb.rightCard?.startAnimation()
        vb.middleCard?.startAnimation()
        vb.leftCard?.startAnimation()
        vb.fourthCard?.startAnimation()
    }

    private fun loadCardIcons() {
        // Unlike bindData, this passes any non-null icon URL, including an empty one.
        if (EmptyUtils.isNotEmpty(mData)) {
            for (index in 0 until mData!!.size) {
                val liveHomeCateMatchCard = mData!![index]
                if (index == INDEX_LEFT) {
                    liveHomeCateMatchCard.iconUrl?.run {
                        vb.leftCard?.setSvag(this)
                    }
                } else if (index == INDEX_MIDDLE) {
                    liveHomeCateMatchCard.iconUrl?.run {
                        vb.middleCard?.setSvag(this)
                    }
                } else if (index == INDEX_RIGHT) {
                    liveHomeCateMatchCard.iconUrl?.run {
                        vb.rightCard?.setSvag(this)
                    }
                } else if (index == INDEX_FORTH) {
                    liveHomeCateMatchCard.iconUrl?.run {
                        vb.fourthCard?.setSvag(this)
                    }
                }
            }
        }
    }

    fun startEnterAnimations() {
        // Listeners are removed before cancel because cancelling an AnimatorSet reports end to its
        // listeners, which would otherwise trigger showCards for the run being replaced.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()

        // If any card binding is null, the method stops here, so no card animates.
        val rightCard = vb.rightCard ?: return
        val middleCard = vb.middleCard ?: return
        val leftCard = vb.leftCard ?: return
        val fourthCard = vb.fourthCard ?: return

        val leftEnterAnimator = createEnterAnimator(leftCard)
        val middleEnterAnimator = createEnterAnimator(middleCard)
        val rightEnterAnimator = createEnterAnimator(rightCard)
        val fourthEnterAnimator = createEnterAnimator(fourthCard)

        // The delays stagger the cards by 100 ms. With 400 ms per card, the fourth card finishes
        // at 300 + 400 = 700 ms, and that is when showCards runs.
        leftEnterAnimator.startDelay = 0
        middleEnterAnimator.startDelay = 100
        rightEnterAnimator.startDelay = 200
        fourthEnterAnimator.startDelay = 300

        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    showCards()
                }
            })
            playTogether(leftEnterAnimator, middleEnterAnimator, rightEnterAnimator, fourthEnterAnimator)
            start()
            animatorSet = this
        }
    }

    // 卡片以右上角为轴心，从右上方位移回原位，同时缩放、淡入
    private fun createEnterAnimator(match: View): ValueAnimator {
        // The start state is applied as soon as the animator is created, so a delayed card stays
        // hidden and offset during its start delay.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            // The card starts this far right of its place. For example, with screenWidthOffset at
            // 816 px and the card's right edge at 300, it starts 516 px to the right.
            val translationX = screenWidthOffset - match.right
            // The card starts raised by one item padding and ends at zero.
            val translationY = -itemPaddingSize
            match.pivotX = match.width.toFloat()
            match.pivotY = 0f
            match.translationX = translationX
            match.translationY = translationY
            match.alpha = 0f
            match.scaleX = 0f
            match.scaleY = 0f
            addUpdateListener {
                // Scale and alpha both follow the animated value from 0 to 1.
                val floatValue = it.animatedValue as Float
                match.scaleX = floatValue
                match.scaleY = floatValue
                match.alpha = floatValue
                // The offset shrinks toward 0 as the fraction grows. At a fraction of 0.5, a 516
                // px start offset becomes 258.
                match.translationX = mFloatEvaluator.evaluate(it.animatedFraction, translationX, 0)
                match.translationY = mFloatEvaluator.evaluate(it.animatedFraction, translationY, 0)
            }
            duration = 400
        }
    }
}
