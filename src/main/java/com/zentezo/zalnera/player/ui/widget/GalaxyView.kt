/*
 * Lays out six star views on a circle and rotates them continuously, while a timer now and then
 * reveals the tag of one randomly chosen star. The inflated layout places each star with
 * ConstraintLayout circular constraints. An infinite ValueAnimator feeds an offset that
 * updateAngle subtracts from each star's base angle. setData fills the stars and the index set the
 * picker draws from, so it must run before startAnim for tags to appear. stopAnim cancels both
 * loops and puts every star back at its base angle.
 */
package com.zentezo.zalnera.player.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.HomeMatchUser
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GalaxyView : RelativeLayout {
    /**
     * Indexed by star position in updateAngle, so the array needs at least six entries.
     */
    private val originalAngles: IntArray = resources.getIntArray(R.array.GalaxyViewOriginalAngle)

    private val screenWidth = DensityUtils.getScreenWidth(context)
    /**
     * Width over height, e.g. 1080x1920 gives 0.5625, above the 0.52 threshold in initView.
     */
    private val screenRatio = screenWidth.toFloat() / DensityUtils.getScreenHeight(context)

    // 半径
    private var gvRadius = (screenWidth - DensityUtils.dpToPx(100f)) / 2


    // 星星Size
    private var gvStarSize = DensityUtils.dpToPx(80f)

    private val data = mutableListOf<HomeMatchUser>()

    private var itemClickAction: ((Int) -> Unit)? = null

    fun setOnItemClickListener(itemClickAction: ((Int) -> Unit)) {
        this.itemClickAction = itemClickAction
    }

    private val viewContainers = mutableListOf<StarView>()

    /**
     * One full 0 to 360 turn every 20 seconds at constant speed, repeated forever.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 20_000L
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    /**
     * Kept as a field so startAnim can attach it again after stopAnim removes all listeners.
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        val value = it.animatedValue as Float
        updateAngle(value)
    }

    /**
     * -1 means no star's tag has been shown yet.
     */
    private var currentRandomIndex = -1

    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Attributes are read before initView so XML radius and star size apply before the stars are
     * sized.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(context, attrs)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
        initView(context)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private fun initView(context: Context) {
        var scale = 1f
        // Example: at density 3 and 1080 px width, scale is 1080*0.76/1080 = 0.76, so a 390 px
        // radius becomes 296.
        if (screenRatio > 0.52) {
            scale = DensityUtils.dpToPx(360f) * 0.76f / DensityUtils.getScreenWidth(context)
            gvRadius = (gvRadius * scale).toInt()
        }
        LayoutInflater.from(context).inflate(
            R.layout.view_galaxy,
            this
        )
        viewContainers.apply {
            clear()
            add(findViewById(R.id.startView1))
            add(findViewById(R.id.startView2))
            add(findViewById(R.id.startView3))
            add(findViewById(R.id.startView4))
            add(findViewById(R.id.startView5))
            add(findViewById(R.id.startView6))
        }.forEachIndexed { index, vc ->
            vc.setStarSize(gvStarSize)
            // Assumes each star's parent in view_galaxy is a ConstraintLayout.
            vc.updateLayoutParams<ConstraintLayout.LayoutParams> {
                circleRadius = gvRadius
            }
            // Scaling is visual only and does not change the measured size set by setStarSize.
            vc.scaleX *= scale
            vc.scaleY *= scale
            // Passes the slot index 0 to 5, not a data id; the action is read at click time, so a
            // listener set later still works.
            vc.click {
                itemClickAction?.invoke(index)
            }
        }
    }

    private fun initAttrs(context: Context, attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GalaxyView)
        gvRadius =
            typedArray.getDimensionPixelOffset(R.styleable.GalaxyView_gv_radius, gvRadius)
        gvStarSize =
            typedArray.getDimensionPixelOffset(R.styleable.GalaxyView_gv_star_size, gvStarSize)
        typedArray.recycle()
    }

    private fun updateAngle(offsetAngle: Float) {
        viewContainers.forEachIndexed { index, vc ->
            vc.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val angle = originalAngles[index] - offsetAngle
                circleAngle = angle
            }
        }
    }

    fun startAnim() {
        stopAnim()
        Logz.tag(GalaxyView::class.java.simpleName).d("startAnim()")
        animator.addUpdateListener(animatorUpdateListener)
        animator.start()
        startInterval()
    }

    fun stopAnim() {
        Logz.tag(GalaxyView::class.java.simpleName).d("stopAnim()")
        animator.removeAllUpdateListeners()
        animator.cancel()
        // Returns every star to its base angle from originalAngles.
        updateAngle(0f)
        dispose?.dispose()
        // Only slots that hold data are hidden; items beyond the six stars are skipped.
        data.take(viewContainers.size).forEachIndexed { index, _ ->
            viewContainers[index].hideTag()
        }
    }

    fun setData(data: List<HomeMatchUser>) {
        this.data.clear()
        this.data.addAll(data)

        // Rebuilt to hold only indices that received data, e.g. 4 items give {0,1,2,3}; items past
        // the sixth are kept in data but not shown.
        hashSet.clear()
        viewContainers.forEachIndexed { index, starView ->
            if (index < data.size) {
                starView.setData(data[index])
                hashSet.add(index)
            } else {
                starView.setData(null)
            }
        }
    }

    private val hashSet = hashSetOf<Int>()
    private var dispose: Disposable? = null

    // Periodically shows the tag of a randomly chosen star, hiding the previous one
    private fun startInterval() {
        dispose?.dispose()
        // With no filled star there is nothing to pick; with exactly one, its tag stays shown
        // because there is no other star to alternate with.
        if (hashSet.size < 1) return
        if (hashSet.size == 1) {
            viewContainers[0].showTag(data[0].labels)
            return
        }
        // First pick after 2 seconds, then every 3; results are moved to the main thread because
        // views are changed.
        dispose = Flowable.interval(2, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                if (hashSet.contains(currentRandomIndex)) {
                    hashSet.remove(currentRandomIndex)
                }

                // The previous index is taken out of the set before picking, so the same star is
                // never chosen twice in a row; it is put back right after the pick while its slot
                // still holds data.
                val newIndex = hashSet.randomOrNull() ?: return@doOnEach
                if (currentRandomIndex >= 0) {
                    // Trace: set {0,1,2}, current 1: remove 1, pick 2, add 1 back, hide star 1,
                    // show star 2.
                    if (currentRandomIndex < data.size) hashSet.add(currentRandomIndex)
                    viewContainers[currentRandomIndex].hideTag()
                }
                viewContainers[newIndex].showTag(data[newIndex].labels)
                currentRandomIndex = newIndex
            }
            .subscribe()
    }
}
