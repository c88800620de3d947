/*
 * Base FrameLayout for a top tip view. It inflates a layout chosen by the subclass, keeps the tip
 * and controller that renderTip hands it, and dismisses the tip when a touch is released far
 * enough above where it started. On attach it reports the tip as showing and updates
 * PopupTaskManager. On detach it clears the slide listeners and calls
 * PopupTaskManager.executeQueue. Subclasses supply the layout id, the slide threshold and the view
 * that renderTip returns.
 */
package com.zalnera.common.globaltips.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * @title 顶部提示View的基类,负责加载布局、渲染Tip以及处理上划消失
 */
abstract class IBaseTipView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IGlobalTipView {

    /**
     * Lazy, so the abstract getMaxSlideHeight is first called on the first ACTION_UP rather than
     * while the base constructor runs, when subclass properties are not yet initialised.
     */
    private val maxSlideDistLazy: Lazy<Int> = lazy { getMaxSlideHeight() }
    private var tipController: IGlobalTipController? = null
    private var currentTip: IGlobalTip? = null
    private val mMaxSlideDist: Int by maxSlideDistLazy

    /**
     * mController and mItemTip read and write the same fields that renderTip fills, so subclasses
     * and dismissTip always see the latest tip and controller.
     */
    protected var mController: IGlobalTipController?
        get() = tipController
        set(value) {
            tipController = value
        }

    protected var mItemTip: IGlobalTip?
        get() = currentTip
        set(value) {
            currentTip = value
        }

    /**
     * Notified only after a slide dismissal. The list is emptied on detach, so listeners added
     * before a detach are gone after it.
     */
    protected val slidedListeners = arrayListOf<OnSlidedListener>()
    /**
     * This runs during base construction, before any subclass initialisers. Overrides of
     * getLayoutId and onViewInflated therefore must not depend on subclass fields.
     */
    init {
        // Inflating with attachToRoot false and then calling addView gives the inflated root
        // layout params from this parent and makes it a child of this view.
        val rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, false)
        addView(rootView)
        onViewInflated(rootView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a reattached tip reports again. It does nothing before
        // renderTip has set a tip.
        mItemTip?.showingCobuber()
        PopupTaskManager.run {
            // The business flag is set only when a page is bound under this base class's name.
            if (isPageBound(IBaseTipView::class.java.name)) {
                setCurrentBusiness(
                    IBaseTipView::class.java.name,
                    true
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        slidedListeners.clear()
        PopupTaskManager.executeQueue()
    }

    abstract fun getLayoutId(): Int;
    open fun onViewInflated(view: View) {}
    abstract fun getMaxSlideHeight() : Int;
    abstract fun createTipView(): IGlobalTipView

    /**
     * The controller and tip are stored before createTipView runs, so the subclass can read
     * mItemTip and mController there. A null controller makes slide and dismissTip skip the
     * dismiss call.
     */
    override fun renderTip(item: IGlobalTip, controller: IGlobalTipController?): IGlobalTipView {
        tipController = controller
        currentTip = item
        // 根据不同的Tip类型，生成不同的View
        return createTipView()
    }

    /**
     * The tip id goes into the view tag. Both methods return this so calls can be chained.
     */
    override fun setParams(tipId: String, lp: ViewGroup.LayoutParams): IGlobalTipView {
        tag = tipId
        layoutParams = lp
        return this
    }

    private var touchStartY = 0.0f

    /**
     * Upward movement lowers y. For example, a touch starting at 300 and released at 120 with a
     * threshold of 150 gives 180 > 150, which triggers a dismissal. MOVE and CANCEL are ignored,
     * but returning true consumes every event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
         if (event.action == MotionEvent.ACTION_DOWN) {
            touchStartY = event.y
        } else if (event.action == MotionEvent.ACTION_UP) {
            if (touchStartY - event.y > mMaxSlideDist ) {
                Logz.tag("GlobalTipView")
                    .i("触发上划消失 ${event.y} startPoint:$touchStartY maxDist:$mMaxSlideDist")
                // Listeners fire only when a tip is set. They fire even with a null controller,
                // and then they receive null.
                currentTip?.let {
                    tipController?.manualDismissTip(it, DismissFlag.Sliding)
                    for (slide in slidedListeners) {
                        slide.onSlided(tipController)
                    }
                }
            }
        }
        return true
    }

    /**
     * Unlike a slide, this does not notify slidedListeners. executeQueue runs even when no tip or
     * controller is set.
     */
    fun dismissTip(dimissFlag: DismissFlag) {
        mController?.apply {
            mItemTip?.let {
                this.manualDismissTip(it, dimissFlag)
            }
        }
        PopupTaskManager.executeQueue()
    }
}
