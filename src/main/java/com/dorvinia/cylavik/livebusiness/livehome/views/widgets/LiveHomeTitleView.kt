/*
 * A pager tab title that shows either styled text or an icon image in place of the text. Icons
 * come from a fixed label-to-drawable map when setTextAndIcon asks for local ones, or from a
 * remote image through setBackgroundIcon(String). Either path sets mResourceReady, after which
 * selecting the tab shows the image and hides the text. Without an icon, selection draws larger,
 * skewed text, with a vertical gradient shader in the dark theme and white in the light theme.
 * Deselection restores plain 16sp text. The selected flag lets theme changes and late image loads
 * restyle the current state.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.invisible
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.magicindicator.view.RedPointPagerTitleView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeTitleView(context: Context) : RedPointPagerTitleView(context) {

    private var selected = false

    /**
     * Only a real change restyles; a selected tab still showing text gets its skew and shader
     * reapplied, so the gradient turns off in the light theme and back on in the dark one.
     */
    var mShowLightTheme = false
        set(value) {
            if(field != value) {
                field = value
                updateTextColor()
                if(selected && !mResourceReady) applyTextStyle(true, value)
            }
        }

    private fun updateTextColor() {
        // The light theme uses white when selected and white_40 otherwise; the dark theme uses the
        // selectedColor and normalColor set in init.
        val color = if(mShowLightTheme) if (selected) Color.WHITE else ContextCompat.getColor(context, R.color.white_40)
        else if (selected) selectedColor else normalColor
        setTextColor(color)
    }

    /**
     * Only ever set to true in this class, so once an icon is in place later selections keep
     * showing the image.
     */
    var mResourceReady = false

    private val shaderLazy = lazy {
        // The gradient runs top to bottom over the icon height, from y=0 to 24dp; CLAMP repeats
        // the end colors outside that range.
        LinearGradient(
            0f,
            0f,
            0f,
            iconHeight.toFloat(),
            intArrayOf(Color.parseColor("#005489"), Color.parseColor("#16181A")),
            null,
            Shader.TileMode.CLAMP
        )
    }

    private val mShader by shaderLazy

    /**
     * A negative textSkewX leans glyphs right like italics; disabling resets skew and shader,
     * whatever the theme.
     */
    private fun applyTextStyle(enable: Boolean, showLightTheme: Boolean) {
        if (enable) {
            tabTextView.paint.apply {
                isAntiAlias = true
                textSkewX = -0.2f
                shader = if(showLightTheme) null else mShader
            }
        } else {
            tabTextView.paint.apply {
                isAntiAlias = true
                textSkewX = 0f
                shader = null
            }
        }
    }

    fun setTextAndIcon(text: String?, useLocal: Boolean) {
        super.setText(text)
        // Null or empty text, or a label missing from iconMap, leaves the tab text-only. For
        // example, "推荐" with useLocal sets home_tab_icon_recommend and marks the resource ready.
        if (useLocal && text != null && text.isNotEmpty()) {
            iconMap[text]?.let {
                setBackgroundIcon(it)
                mResourceReady = true
            }
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        applyTextStyle(false, mShowLightTheme)
        setTextColor(if(mShowLightTheme) ContextCompat.getColor(context, R.color.white_40) else normalColor)
        setTextSize(16f)
        setTextTypeface(true)
        showImage(false)
        tabTextView?.visible()
        selected = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // An icon replaces the text outright, so the selected text styling is skipped in this
        // branch.
        if (mResourceReady) {
            showImage(true)
            tabTextView?.gone()
        } else {
            applyTextStyle(true, mShowLightTheme)
            setTextColor(if(mShowLightTheme) Color.WHITE else selectedColor)
            showImage(false)
            setTextSize(20f)
            setTextTypeface(false)
            tabTextView?.visible()
        }
        // Set last, so the state is recorded after this selection's styling has been applied.
        selected = true
    }

    companion object {
        private val iconHeight = 24.dpToPx()

        /**
         * Keys are the exact tab labels that setTextAndIcon matches against.
         */
        private val iconMap by lazy {
            mapOf(
                "娱乐" to R.drawable.home_tab_icon_fun,
                "电台" to R.drawable.home_tab_icon_radio,
                "推荐" to R.drawable.home_tab_icon_recommend,
                "音乐" to R.drawable.home_tab_icon_music,
                "派对" to R.drawable.home_tab_icon_party
            )
        }
    }

    init {
        normalColor = resources.getColor(R.color.black_30)
        selectedColor = resources.getColor(R.color.black_90)
        setSelectedTextSize(20f)
        setNormalTextSize(16f)
        gravity = Gravity.CENTER
        mMinScale = 0f
        showRedPoint(false)
        isSupportTypeface = true
        isSupportImage = true
        // Adds 6dp of horizontal padding on each side of the title container.
        mContainer?.setPadding(6.dpToPx(), 0, 6.dpToPx(), 0)
        tabTextView?.setGravity(Gravity.CENTER)
        bgImageView?.also {
            val params = it.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.run {
                    width = 0
                    height = iconHeight
                    // Width 0 with a "w," ratio lets ConstraintLayout derive the width from the
                    // fixed 24dp height using the recommend icon's aspect ratio; a 96x48 drawable
                    // would give a 48dp-wide image.
                    dimensionRatio = "w,${PPResUtil.getDrawable(R.drawable.home_tab_icon_recommend).intrinsicWidth}:${PPResUtil.getDrawable(R.drawable.home_tab_icon_recommend).intrinsicHeight}"
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                it.layoutParams = params
                it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            // The image stays hidden until a selection with a ready icon shows it.
            it.invisible()
        }
        setTextSize(16f)
    }

    /**
     * Does nothing if bgImageView is null; it does not set mResourceReady, which setTextAndIcon
     * sets itself.
     */
    override fun setBackgroundIcon(resId: Int) {
        bgImageView?.setImageResource(resId)
    }

    fun setBackgroundIcon(icon: String) {
        // Returns early once an icon is in place, so a remote image never overwrites a local
        // drawable.
        if(mResourceReady) return
        val b = bgImageView ?: return
        LZImageLoader.getInstance()
            .loadImage(
                context, icon, ImageLoaderOptions.Builder().centerCrop().build(),
                object : ImageLoadingListener {
                    // Load failures are ignored, leaving the tab showing text.
                    override fun onException(url: String?, view: View?, e: Exception?) {
                    }

                    override fun onResourceReady(
                        url: String?,
                        view: View?,
                        loadedImage: Bitmap?
                    ) {
                        // If the tab is already selected when the bitmap arrives, it switches to
                        // the image at once; otherwise the next onSelected does.
                        if(loadedImage != null) {
                            mResourceReady = true
                            b.setImageBitmap(loadedImage)
                            if(selected) {
                                showImage(true)
                                tabTextView?.gone()
                            }
                        }
                    }
                })
    }
}
