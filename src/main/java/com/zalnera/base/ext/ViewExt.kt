/*
 * Kotlin extension functions shared across the UI layer cover click and gesture wiring, visibility
 * and padding or margin shortcuts, compound-drawable and text helpers, resource lookups and
 * geometry queries on views. Most functions act directly on the receiver and keep no state of
 * their own. The few that do keep state hold it in closures (alphaWhenPressed, clickWithDouble) or
 * in a view tag (getLocationChangedData). expandTouchView defers its work through isLaidOut until
 * the view has a size, while measureView and measureLargeDisplay force a measure pass instead. A
 * view holds one OnTouchListener and one OnClickListener, so combining alphaWhenPressed with
 * bindGestureDetector, or click with clickWithDouble, leaves only the last one installed active.
 */
package com.zalnera.base.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.opensource.svgaplayer.SVGAImageView
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils

import kotlin.math.roundToInt

/**
 * Uses a 300 ms interval and drops the View argument; a null block still installs a listener that
 * does nothing.
 */
fun View.click(block: (() -> Unit)? = null) {
    click(300L) {
        block?.invoke()
    }
}

fun View.click(interval: Long, block: (View) -> Unit) {
    // The listener base class receives the interval, and its onNoDoubleClick forwards the clicked
    // view to block.
    setOnClickListener(object : com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener(interval) {
        override fun onNoDoubleClick(v: View?) {
            block(v!!)
        }
    })
}

fun View.longClick(listener: (view: View) -> Boolean) {
    setOnLongClickListener {
        listener(it)
    }
}

fun measureView(target: View): Pair<Int, Int> {
    // Both specs are UNSPECIFIED with size 0, so the view reports its content-driven natural size
    // regardless of parent constraints; the pair is (width, height) in pixels.
    target.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return Pair(target.measuredWidth, target.measuredHeight)
}

fun <T : View> Fragment.findView(id: Int): T {
    // Calling before the fragment's view is created, or after it is destroyed, throws here.
    if (this.view == null) {
        throw NullPointerException("Fragment view must be not null")
    }
    return this.view!!.findViewById(id)
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.setInVisible() {
    visibility = View.INVISIBLE
}

/**
 * false maps to GONE, which frees the layout space; quickInvisible uses INVISIBLE instead, which
 * keeps the space.
 */
fun View.quickVisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.quickInvisible(invisible: Boolean) {
    visibility = if (invisible) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

fun TextView.setTextWithDefault(text: CharSequence?, default: CharSequence = "") {
    if (text.isNull()) {
        this.setText(default)
    } else {
        this.setText(text)
    }
}

fun TextView.setTextWithMaxChars(text: CharSequence?, maxChars: Int, maxLines: Int = 2) {
    val content = text?.toString() ?: ""
    // Truncation is by character count before layout, on top of the END ellipsis applied at layout
    // time. For example, maxChars 5 and "abcdefgh" give "abcde…", while a maxChars of 0 or less
    // keeps the full text; null text becomes empty.
    val displayText = if (maxChars > 0 && content.length > maxChars) {
        content.substring(0, maxChars) + "…"
    } else {
        content
    }
    this.maxLines = maxLines
    ellipsize = android.text.TextUtils.TruncateAt.END
    this.text = displayText
}

var TextView.notNullText: String?
    get() = this.text.toString()
    set(value) {
        // Every occurrence of the substring "null" is removed, so "nullable" becomes "able"; a
        // null value sets empty text, and the getter always returns text.toString().
        text = value?.replace("null", "") ?: ""
    }

fun ViewGroup.hasChildView(): Boolean = childCount > 0


/**
 * The list is a snapshot, so children added or removed later are not reflected in it.
 */
fun ViewGroup.getAllChildView(): List<View> {
    val views = mutableListOf<View>()
    for (i in 0 until childCount) {
        views.add(getChildAt(i))
    }
    return views
}

/**
 * Both accessors return null for an empty group rather than calling getChildAt with an invalid
 * index.
 */
val ViewGroup.getFirstChildView: View? get() = if (childCount > 0) getChildAt(0) else null

val ViewGroup.getLastChildView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null


/**
 * Each margin setter passes the other three current margins back unchanged, so only one side
 * moves; setMargins only updates the params object, and the view picks it up on its next layout.
 */
fun ViewGroup.MarginLayoutParams.setMarginLeft(newLeft: Int) {
    setMargins(newLeft, topMargin, rightMargin, bottomMargin)
}

fun ViewGroup.MarginLayoutParams.setMarginRight(newRight: Int) {
    setMargins(leftMargin, topMargin, newRight, bottomMargin)
}

fun ViewGroup.MarginLayoutParams.setMarginTop(newTop: Int) {
    setMargins(leftMargin, newTop, rightMargin, bottomMargin)
}

fun ViewGroup.MarginLayoutParams.setMarginBottom(newBottom: Int) {
    setMargins(leftMargin, topMargin, rightMargin, newBottom)
}

fun View.setPaddingLeft(newLeft: Int) {
    setPadding(newLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(newRight: Int) {
    setPadding(paddingLeft, paddingTop, newRight, paddingBottom)
}

fun View.setPaddingTop(newTop: Int) {
    setPadding(paddingLeft, newTop, paddingRight, paddingBottom)
}

fun View.setPaddingBottom(newBottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, newBottom)
}

/**
 * Sets left and right to the same value and keeps the current top and bottom.
 */
fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.setVerticalPadding(padding: Int) {
    setPadding(paddingStart, padding, paddingEnd, padding)
}

fun ImageView.getImageBitmap(): Bitmap? {
    // The drawing cache is enabled only around this read, so a copy is returned: disabling the
    // cache recycles its bitmap. The returned bitmap may be null when the view has no size.
    isDrawingCacheEnabled = true
    val bitmap = drawingCache?.let { it.copy(it.config, false) }
    isDrawingCacheEnabled = false
    return bitmap
}

fun TextView.removeAllCompoundDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}

fun Drawable?.setBounds() {
    // This no-arg overload has a nullable receiver: null is ignored, otherwise the bounds become
    // the drawable's minimum size.
    this?.apply { setBounds(0, 0, minimumWidth, minimumHeight) }
}

fun TextView.setDrawableLeft(drawableResId: Int) {
    val drawable = this.context.resources.getDrawable(drawableResId)
    setDrawableLeft(drawable)
}

fun TextView.setDrawableLeft(drawable: Drawable) {
    // compoundDrawables is ordered left, top, right, bottom. The other three slots are read back
    // and passed in again so that only the left one changes, and each nullable entry goes through
    // the no-arg setBounds extension.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    //保存原有的右、上和下Drawable
    val allDrawables = compoundDrawables
    val drawableTop = allDrawables[1]
    drawableTop.setBounds()

    val drawableRight = allDrawables[2]
    drawableRight.setBounds()

    val drawableBottom = allDrawables[3]
    drawableBottom.setBounds()

    setCompoundDrawablesWithIntrinsicBounds(
        drawable,
        drawableTop,
        drawableRight,
        drawableBottom
    )
}

fun TextView.setDrawableRight(drawableResId: Int) {
    val drawable = this.context.resources.getDrawable(drawableResId)
    setDrawableRight(drawable)
}

/**
 * Same as setDrawableLeft, but it replaces index 2, the right slot, and keeps indexes 0, 1 and 3.
 */
fun TextView.setDrawableRight(drawable: Drawable) {
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    val allDrawables = compoundDrawables
    val drawableLeft = allDrawables[0]
    drawableLeft.setBounds()

    val drawableTop = allDrawables[1]
    drawableTop.setBounds()

    val drawableBottom = allDrawables[3]
    drawableBottom.setBounds()

    setCompoundDrawablesWithIntrinsicBounds(
        drawableLeft,
        drawableTop,
        drawable,
        drawableBottom
    )
}

@SuppressLint("ClickableViewAccessibility")
fun View.alphaWhenPressed(alpha: Float) {
    // Every event of this listener shares the press start time held in this closure.
    var time = 0L
    this.setOnTouchListener { v, event ->
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                time = System.currentTimeMillis()
                v?.alpha = alpha
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {
                v?.alpha = 1f
                // An up within 300 ms of the down counts as a tap and calls performClick, which
                // runs the view's click listener; longer presses only restore alpha.
                if (System.currentTimeMillis() - time < 300) {
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                v?.alpha = 1f
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        false
    }
}

fun View.bindGestureDetector(
    onSingleTap: (() -> Unit)? = null,
    onDoubleTap: ((MotionEvent) -> Unit)? = null,
    onLongPressTap: ((MotionEvent) -> Unit)? = null,
    onUp: (() -> Unit)? = null
) {
    val gestureDetector =
        GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown tells the detector the gesture is wanted, so it keeps
                // tracking taps and long presses.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                // This fires only after the double-tap window has passed without a second tap.
                // performClick runs the view's click listener before onSingleTap is called.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    return if (onSingleTap == null) {
                        false
                    } else {
                        performClick()
                        onSingleTap()
                        true
                    }
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return if (onDoubleTap == null) {
                        false
                    } else {
                        onDoubleTap(e)
                        true
                    }
                }

                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    onLongPressTap?.invoke(e)
                }
            })
    gestureDetector.setIsLongpressEnabled(true)
    // The listener always returns true and consumes every event, so the view's own touch-driven
    // click handling never runs. onUp fires on both UP and CANCEL, so it also runs when a gesture
    // is aborted.
    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            onUp?.invoke()
        }
        true
    }
}

fun View.drawable(@DrawableRes resId: Int): Drawable {
    return resources.getDrawable(resId)
}

fun Context.drawable(@DrawableRes resId: Int): Drawable {
    return resources.getDrawable(resId, null)
}

fun View.color(@ColorRes color: Int): Int {
    return this.resources.getColor(color)
}

fun Context.color(@ColorRes color: Int): Int {
    return this.resources.getColor(color)
}

/**
 * 根据手机分辨率从 dp 转成为 px
 */
fun View.dp2px(dp: Int): Int {
    // The scale is the display density; for example, density 2.75 and dp 10 give 27.5, which
    // roundToInt rounds to 28.
    val scale = this.resources.displayMetrics.density
    return (scale * dp).roundToInt()
}

fun Context.dp2px(dp: Int): Int {
    val scale = this.resources.displayMetrics.density
    return (scale * dp).roundToInt()
}

fun SVGAImageView.load(url: String, autoPlay: Boolean = true) {
    SVGAUtil.loadSvgaLoop(this, url, autoPlay)
}

fun TextView.setBold(bold: Boolean) {
    if (bold) {
        typeface = Typeface.DEFAULT_BOLD // 使用粗体
    } else {
        typeface = Typeface.DEFAULT // 使用默认样式
    }
}

fun View.getLocationTop(): Int {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return location[1]
}

fun Fragment.getSafeString(@StringRes resId: Int): String {
    // getString needs an attached context, so a fragment that is not added yields an empty string
    // instead.
    return if (isAdded) {
        this.getString(resId)
    } else {
        ""
    }
}

fun View.expandTouchView(expandSize: Int = 10.getDp()) {
    // getHitRect is in parent coordinates, as TouchDelegate expects, and it has no size before
    // layout, hence the isLaidOut wait. A parent holds one TouchDelegate, so expanding a second
    // child of the same parent replaces the first.
    val parent = parent as? View ?: return
    val view = this
    view.isLaidOut { w, h ->
        val bounds = Rect()
        view.getHitRect(bounds)
        bounds.left -= expandSize
        bounds.top -= expandSize
        bounds.right += expandSize
        bounds.bottom += expandSize

        parent.touchDelegate = TouchDelegate(bounds, view)
    }
}

fun Context.findFragmentActivity(): FragmentActivity? {
    var context: Context? = this
    // Walks the ContextWrapper chain through baseContext until it finds a FragmentActivity;
    // reaching a context that is not a wrapper ends the loop with null.
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.getRelativeTop(): Int {
    // Sums top offsets up the parent chain until it reaches the root's direct child; for example,
    // a view at top 10 inside a parent at top 40 under the root gives 50.
    val currentTop = top
    return if (parent == rootView) {
        currentTop
    } else {
        currentTop + (parent as View).getRelativeTop()
    }
}

fun View.getRelativeLeft(): Int {
    val currentLeft = left
    return if (parent == rootView) {
        currentLeft
    } else {
        currentLeft + (parent as View).getRelativeLeft()
    }
}

/**
 * % 为格式化标记
 */
fun TextView.formatText(@StringRes id: Int, vararg element: Any) {
    val rawString = resources.getString(id)
    // String.format uses the default locale, and the arguments must match the resource's %
    // placeholders in count and type or formatting throws.
    val str = String.format(rawString, *element)
    text = str
}

fun View.getParentPaddingLT(): Pair<Int, Int> {
    // Returns (0, 0) when the parent is not a ViewGroup, including when the view has no parent.
    return when (val parent = this.parent) {
        is ViewGroup -> {
            Pair(parent.paddingLeft, parent.paddingTop)
        }
        else -> Pair(0, 0)
    }
}

// 大屏幕
fun View.measureLargeDisplay() {
    // The screen size is passed with UNSPECIFIED mode, so it acts only as a hint and the view may
    // measure larger.
    val width = View.MeasureSpec.makeMeasureSpec(ViewUtils.getScreenWidth(context), View.MeasureSpec.UNSPECIFIED)
    val height = View.MeasureSpec.makeMeasureSpec(ViewUtils.getScreenHeight(context), View.MeasureSpec.UNSPECIFIED)
    measure(width, height)
}

fun View.isLaidOut(block: (width: Int, height: Int) -> Unit) {
    // Runs block at once if the view is already laid out. Otherwise a global layout listener waits
    // for the first pass after which the view is laid out, runs block once, then removes itself
    // from the view's current observer.
    if (ViewCompat.isLaidOut(this)) {
        block(width, height)
    } else {
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (ViewCompat.isLaidOut(this@isLaidOut)) {
                    block(this@isLaidOut.width, this@isLaidOut.height)
                    val obs = this@isLaidOut.viewTreeObserver
                    obs.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }
}

fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    // commitAllowingStateLoss lets the dialog be added after the host has saved its state; such an
    // add is not kept in the saved state.
    fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
}

fun View.isInScreen(): Boolean {
    // getLocalVisibleRect returns false when the view is fully clipped, so an attached VISIBLE
    // view scrolled entirely out of its parent still returns false.
    return ViewCompat.isAttachedToWindow(this)
            && visibility == View.VISIBLE
            && getLocalVisibleRect(Rect())
}

fun View.getLocationChangedData(): LiveData<Rect> {
    val tagKey = R.id.commom_id_location_changed
    // The LiveData is cached in a view tag, so repeated calls share one instance and register the
    // layout listener only once per view.
    var liveData = getTag(tagKey) as? LiveData<Rect>
    if (liveData == null) {
        val value = MutableLiveData<Rect>()
        liveData = value
        setTag(tagKey, liveData)
        val location = intArrayOf(0, 0)
        val observer = viewTreeObserver
        observer?.addOnGlobalLayoutListener {
            this.getLocationOnScreen(location)
            val bounds = Rect(
                location[0],
                location[1],
                location[0] + width,
                location[1] + height
            )
            // A rect is emitted only when it does not fit inside the last one, and Rect.contains
            // is true for equal rects. So unchanged positions emit nothing, and neither does a
            // move inside the old bounds, e.g. from (0,0,100,100) to (10,10,60,60).
            if (value.value?.contains(bounds) != true) {
                value.value = bounds
            }
        }
    }
    return liveData
}

// 在间隔内再次点击视为双击，否则间隔结束后回调单击
fun View.clickWithDouble(
    interval: Long = 300,
    onSingleClick: ((View) -> Unit)? = null,
    onDoubleClick: ((View) -> Unit)? = null
) {
    // With interval 300, a click at 1000 posts a delayed check, and a second click at 1200 is
    // under 300 ms, so onDoubleClick runs and lastClickTime becomes 1200. The check at 1300 then
    // sees only 100 ms and skips the single click, while a lone click at 1000 reaches its check at
    // 1300 with 300 ms elapsed.
    var lastClickTime = 0L
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < interval) {
            onDoubleClick?.invoke(view)
        } else {
            view.postDelayed({
                if (System.currentTimeMillis() - lastClickTime >= interval) {
                    onSingleClick?.invoke(view)
                }
            }, interval)
        }
        lastClickTime = currentTime
    }
}

fun EditText.textWithSection(text: CharSequence?) {
    if (text != null) {
        setText(text)
        // Places the cursor after the new text; null leaves the field unchanged.
        setSelection(text.length)
    }
}

fun ImageView.toGray(enable: Boolean) {
    // Saturation 0 renders the image in grayscale, and passing false clears the color filter
    // entirely, including one set elsewhere.
    val filter = if (enable) {
        val cm = ColorMatrix()
        cm.setSaturation(0F)
        val matrixFilter = ColorMatrixColorFilter(cm)
        matrixFilter
    } else {
        null
    }
    colorFilter = filter
}

fun <T : ViewModel> View.getViewModel(cls: Class<T>): T? {
    // Only a context that is itself a FragmentActivity works here, since wrapped contexts are not
    // unwrapped and return null. The ViewModel is scoped to that activity, so views in it share
    // one instance per class.
    return when (val context = context) {
        is FragmentActivity -> {
            ViewModelProvider(context).get(cls)
        }
        else -> null
    }
}

/** Clips the view to a rounded rectangle of the given corner radius in pixels. */
fun View.setCornerRadius(radius: Number) {
    // The outline reads the view's current size each time it is requested, so the rounding follows
    // size changes.
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}
