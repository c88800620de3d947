/*
 * Arranges its children left to right in wrapping rows, at most maxRows rows, and builds those
 * children from a user name and a list of badge images. addIcons replaces all children with an
 * optional name text view, followed by one image view per badge that has a URL, loaded through
 * GlideUtils. onMeasure walks the visible children and starts a new row when the next child would
 * pass the right padding edge. It records each row's right edge and height in rowInfos. onLayout
 * repeats the same walk and reads rowInfos to centre children, so it depends on the values left by
 * the latest measure pass.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.widget.DynamicGradientTextView
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage
import com.dorvinia.cylavik.common.base.models.bean.RowInfo
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 直播间灯牌展现
 */
@SuppressLint("CustomViewStyleable")
class LiveMedalLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Badge height in dp; each badge's width is derived from this and its badgeAspect in addIcons.
     */
    private val iconSize = 12f

    /**
     * Both onMeasure and onLayout stop at the first child that would open row maxRows + 1, so that
     * child and every later one get no space and no layout call.
     */
    private var maxRows = 2

    /**
     * Copy of the last list passed to addIcons, cleared at the start of each call; it still holds
     * badges with an empty URL even though they get no view.
     */
    private val badgeImages = arrayListOf<BadgeImage>()

    /**
     * Keyed by 1-based row number and rebuilt on every onMeasure; each entry holds the right edge
     * of the row's last child, padding-left included, and the height of the row's tallest child.
     */
    private val rowInfos = hashMapOf<Int, RowInfo>()

    private val verticalSpacing = ViewUtils.dpToPx(4f)

    private val horizontalSpacing = ViewUtils.dpToPx(4f)

    /**
     * Decides includeFontPadding on the name text view: padding is kept only when the manufacturer
     * contains samsung, in any letter case.
     */
    private val isSamsung = getManufacturer().lowercase(Locale.ROOT).contains("samsung")

    /**
     * 按测量模式确定最终尺寸
     */
    private fun resolveSize(size: Int, mode: Int, childrenEdge: Int): Int {
        MethodTracer.i(108019)
        // AT_MOST takes the smaller of content and limit, e.g. content 180 with limit 300 gives
        // 180; EXACTLY ignores the content; UNSPECIFIED returns the content size as is.
        val result = when (mode) {
            MeasureSpec.AT_MOST -> {
                min(childrenEdge, size)
            }
            MeasureSpec.EXACTLY -> {
                size
            }
            else -> {
                childrenEdge
            }
        }
        MethodTracer.o(108019)
        return result
    }

    private fun getManufacturer(): String {
        MethodTracer.i(108021)
        // A null manufacturer becomes an empty string, so isSamsung is false rather than throwing.
        val manufacturer = Build.MANUFACTURER?.trim() ?: ""
        MethodTracer.o(108021)
        return manufacturer
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(108020)
        if (childCount == 0) {
            MethodTracer.o(108020)
            return
        }
        val startX = paddingLeft
        val endX = paddingRight
        var startY = paddingTop
        val width = right - left
        var layoutX = startX
        var layoutY = startY
        val count = childCount
        var rows = 1
        for (index in 0 until count) {
            val view = getChildAt(index)
            if (view.visibility == GONE) {
                continue
            }
            val lp = view.layoutParams as LayoutParams
            // Same wrap rule as onMeasure, but checked against the width from the layout bounds;
            // the new row starts verticalSpacing below the lowest child bottom seen so far.
            if (layoutX + view.measuredWidth > width - endX) {
                layoutX = startX
                layoutY = verticalSpacing + startY
                rows += 1
                if (rows > maxRows) {
                    break
                }
            }
            val right = layoutX + view.measuredWidth
            var bottom = layoutY + view.measuredHeight
            if (bottom > startY) {
                startY = bottom
            }
            val gravity = lp.gravity
            var offsetX = 0
            // Gravity is compared for equality, so a combined value such as CENTER_VERTICAL or
            // START gets neither horizontal nor vertical centring.
            if (gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER) {
                //计算偏移量，如果有超出行宽，表明为文字总控，不进行水平居中
                val childrenWidth = rowInfos[rows]?.width ?: 0
                // Space available for the row after margins and padding; the offset is half of
                // what the row leaves free, e.g. 200 minus a recorded row width of 120 gives 40,
                // applied to every child of that row.
                val requestW = measuredWidth - lp.marginStart - lp.marginEnd - startX - endX
                if (childrenWidth < requestW) {
                    offsetX = (requestW - childrenWidth) / 2
                }
            }
            var offsetY = layoutY
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                // Row height comes from the measure pass; a 12 px child in a 20 px row moves down
                // by (20 - 12) / 2 = 4, and its bottom moves with it.
                val childrenHeight = rowInfos[rows]?.height ?: 0
                val ah = (bottom - layoutY)
                if (childrenHeight > ah) {
                    offsetY += (childrenHeight - ah) / 2
                    bottom = offsetY + view.measuredHeight
                }
            }
            view.layout(layoutX + offsetX, offsetY, right + offsetX, bottom)
            layoutX += view.measuredWidth + horizontalSpacing
        }
        MethodTracer.o(108020)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(108018)
        // Cleared first so rows from an earlier, wider measure cannot leak into this pass.
        rowInfos.clear()
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // With UNSPECIFIED width the limit is Integer.MAX_VALUE, so nothing wraps and every child
        // stays in row 1.
        val layoutWidth = when (widthMode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {
                widthSize
            }
            else -> {
                Integer.MAX_VALUE
            }
        }
        //逐个测量child，遇到换行的时候换到下一行
        //最后测量需要根据child的位置判断出具体的maxWidth值
        val count = childCount
        //top需要记录每一行最高的child
        var top = paddingTop
        //rowTop记录当前行的顶部
        var rowTop = paddingTop
        //right记录最长的行宽
        var right = 0
        //tempWidth需要尝试每次添加一个next child之后最大累加值
        var tempWidth = paddingLeft
        val endX = paddingRight
        //rows记录当前测量视图属于第几行
        var rows = 1
        for (index in 0 until count) {
            val view = getChildAt(index)
            if (view.visibility == GONE) continue
            // The child is measured before the wrap check, so the child that breaks the loop is
            // measured but still left out of the size.
            measureChild(view, widthMeasureSpec, heightMeasureSpec)
            //模拟换行的情况
            if (tempWidth + view.measuredWidth > layoutWidth - endX) {
                tempWidth = paddingLeft
                rowTop = top + verticalSpacing
                rows += 1
                if (rows > maxRows) {
                    break
                }
            }
            val newRight = tempWidth + view.measuredWidth
            //当前child的底部
            val newBottom = rowTop + view.measuredHeight
            if (newBottom > top) {
                top = newBottom
            }
            if (newRight > right) {
                right = newRight
            }
            tempWidth += view.measuredWidth + horizontalSpacing
            //保存row信息
            rowInfos[rows] = RowInfo(newRight, top - rowTop)
        }
        // right and top are content extents measured from the left and top edges; adding the
        // trailing padding turns them into the size passed to resolveSize.
        right += paddingRight
        top += paddingBottom
        val measuredWidth = resolveSize(widthSize, widthMode, right)
        val measuredHeight = resolveSize(heightSize, heightMode, top)
        setMeasuredDimension(measuredWidth, measuredHeight)
        MethodTracer.o(108018)
    }

    fun setIconList(iconList: List<BadgeImage>?) {
        MethodTracer.i(108012)
        addIcons(iconList, null, null, Gravity.CENTER_VERTICAL)
        MethodTracer.o(108012)
    }

    fun setIconList(iconList: List<BadgeImage>?, gravity: Int) {
        MethodTracer.i(108015)
        addIcons(iconList, null, null, gravity)
        MethodTracer.o(108015)
    }

    fun setNameAndIcons(badgeImages: List<BadgeImage>?, name: String?, nameTextConfig: LiveIconText?, userId: Long) {
        MethodTracer.i(108013)
        addIcons(badgeImages, name, nameTextConfig, Gravity.CENTER_VERTICAL, userId)
        MethodTracer.o(108013)
    }

    /**
     * Every call first removes all existing children, so calling it again replaces rather than
     * appends. The gravity goes both to the name text and to each child's layout params, where
     * onLayout reads it.
     */
    fun addIcons(badgeImages: List<BadgeImage>?, name: String? = null, nameTextConfig: LiveIconText?, gravity: Int = Gravity.CENTER_VERTICAL, userId:Long = 0) {
        MethodTracer.i(108016)
        removeAllViews()
        this.badgeImages.clear()
        // 名字
        if (!name.isNullOrEmpty()) {
            val nameTextView = DynamicGradientTextView(context)
                    .apply {
                        textSize = 12f
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        // Text is set through UserNoteManager with userId; setNameAndIcons passes
                        // the caller's id, and the other entry points pass 0.
                        UserNoteManager.setNoteNameText(this, userId, name)
                        this.gravity = gravity
                        includeFontPadding = isSamsung
                        // Non-empty textColors give a gradient; a null config or an empty list
                        // falls back to the white_50 colour.
                        nameTextConfig?.textColors?.takeIf { it.isNotEmpty() }?.let {
                            setGradientColorList(it)
                        } ?: setTextColor(ContextCompat.getColor(context, com.dorvinia.cylavik.livebusiness.R.color.white_50))
                        //名字作为文字，样式修改完之后才能知道需要占多高的高度
                        val fontMetrics: Paint.FontMetrics = paint.fontMetrics
                        val fontHeight = fontMetrics.bottom - fontMetrics.top
                        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, fontHeight.toInt())
                        lp.gravity = gravity
                        //需要通过icon是否存在来判断，是否要控制最大宽度
                        if (!badgeImages.isNullOrEmpty()) {
                            // With badges beside it, the name is capped at this sample string's
                            // width in the current paint and ellipsized; without badges it fills
                            // the parent width.
                            maxWidth = paint.measureText("模拟八个中文长度").roundToInt()
                        } else {
                            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
                        }
                        layoutParams = lp
                    }
            addView(nameTextView)
        }
        // 灯牌
        if (badgeImages.isNullOrEmpty()) {
            MethodTracer.o(108016)
            return
        }
        this.badgeImages.addAll(badgeImages)
        this.badgeImages.forEach {
            if (it.badgeUrl.isNullOrEmpty()) {
                return@forEach
            }
            val imageView = ImageView(context)
            // Width is iconSize divided by badgeAspect, e.g. aspect 0.5 gives an icon 24 dp wide
            // and 12 dp high; a zero or negative aspect falls back to a square.
            val iconWidth = ViewUtils.dpToPx(iconSize / if (it.badgeAspect > 0) it.badgeAspect else 1f)
            val iconHeight = ViewUtils.dpToPx(iconSize)
            val lp = LayoutParams(iconWidth, iconHeight)
                    .apply {
                        this.gravity = gravity
                    }
            imageView.layoutParams = lp
            addView(imageView)
            GlideUtils.loadSimple(context, it.badgeUrl, imageView)
        }
        MethodTracer.o(108016)
    }
}
