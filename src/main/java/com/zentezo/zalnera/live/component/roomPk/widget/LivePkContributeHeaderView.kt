/*
 * Draws one ranked contributor slot: a circular avatar with a level-coloured border and a badge
 * text below it. The level comes once from the live_header_level styled attribute in initView,
 * which then fixes the border colour, placeholder drawable, avatar size and badge background.
 * Callers then use setContributor to load an avatar and show a score. initView has to set color
 * and placeholderRes before updateLevelViews runs, because updateLevelViews ends by calling
 * setContributor(null, null), which reads both fields.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LivePkContributeHeaderViewBinding

class LivePkContributeHeaderView : FrameLayout {

    /**
     * Only 1 and 2 get their own styling. Any other value, including the default 0, takes the
     * third-place branches for colour, size and badge.
     */
    private var level = 0
    /**
     * Border colour, resolved from level in initView and passed to the circle-border options on
     * every avatar load.
     */
    private var color = 0
    /**
     * Drawable shown when there is no avatar URL, and also passed as the resource id to the
     * circle-border options for URL loads.
     */
    private var placeholderRes = 0

    /**
     * Every constructor calls initView first, so this is set before any other method reads it.
     */
    private lateinit var vb: LivePkContributeHeaderViewBinding

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * Scores at or above 100000 collapse to "10w+", and scores below -10000 collapse to "-1w+".
     * For example, 123456 gives "10w+", -20000 gives "-1w+", and both -10000 and 5000 print as
     * their plain digits.
     */
    private fun formatCount(count: Int): String {
        MethodTracer.i(6996)
        val result = if (count >= 100000) "10w+" else if (count < -10000) "-1w+" else "$count"
        MethodTracer.o(6996)
        return result
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        MethodTracer.i(6993)
        vb = LivePkContributeHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
        // With the one-argument constructor attrs is null, so the lookup only sees defaults and
        // level stays 0.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LivePkContributeHeaderView, defStyle, 0)
        level = ta.getInteger(R.styleable.LivePkContributeHeaderView_live_header_level, 0)
        // The TypedArray is recycled right after the single read and must not be touched
        // afterwards.
        ta.recycle()
        color = when (level) {
            1 -> context.resources.getColor(R.color.color_ffd568)
            2 -> context.resources.getColor(R.color.color_e1e1e1)
            else -> context.resources.getColor(R.color.color_ffbb87)
        }
        // Unlike the colour, only level 1 has its own placeholder; levels 2 and above share the
        // other one.
        placeholderRes = if (level == 1) R.drawable.live_empty_header_placeholder_level1 else R.drawable.live_empty_header_placeholder_level_other
        // This must stay after the color and placeholderRes assignments, since setContributor at
        // its end reads both.
        updateLevelViews()
        MethodTracer.o(6993)
    }

    private fun updateLevelViews() {
        MethodTracer.i(6994)
        // The existing params object is changed in place. It is reassigned to the view further
        // down so the new size takes effect in layout.
        val lp = vb.avatar.layoutParams
        when (level) {
            1 -> {
                lp.height = 24.getDp()
                lp.width = 24.getDp()
                vb.levelNum.background = context.getDrawable(R.drawable.live_pk_contribute_level_1)
            }
            2 -> {
                lp.height = 20.getDp()
                lp.width = 20.getDp()
                vb.levelNum.background = context.getDrawable(R.drawable.live_pk_contribute_level_2)
            }
            else -> {
                lp.height = 20.getDp()
                lp.width = 20.getDp()
                vb.levelNum.background = context.getDrawable(R.drawable.live_pk_contribute_level_3)
            }
        }
        // The badge shows the string resource followed by the level digit, e.g. level 2 gives that
        // string plus "2". setContributor later replaces this with a score.
        vb.levelNum.text = context.getString(R.string.live_pk_contribute_level_no) + level
        vb.avatar.layoutParams = lp
        // Puts the placeholder avatar in place and restores the default badge text. Both only
        // happen when the context is a live FragmentActivity.
        setContributor(null, null)
        MethodTracer.o(6994)
    }

    fun setContributor(contributorAvatar: String?, contributorScore: Int?) {
        MethodTracer.i(6995)
        val activity = context
        // If the context is not a FragmentActivity, or the activity is finishing or destroyed,
        // nothing changes: the avatar and the badge keep whatever they showed before.
        if (activity is FragmentActivity && !(activity.isFinishing || activity.isDestroyed)) {
            // A URL is loaded into the avatar with the border options. A null URL loads the
            // placeholder itself, with the same border so empty slots match filled ones.
            if (contributorAvatar != null) {
                GlideUtils.loadUrlWithOptions(
                    context = context,
                    url = contributorAvatar,
                    imageView = vb.avatar,
                    options = GlideUtils.buildCircleBorderOptionsById(
                        context = context,
                        borderWidth = 1f,
                        borderColor = color,
                        resourceId = placeholderRes
                    )
                )
            } else {
                GlideUtils.loadResourceWithOptions(
                    context = context,
                    resourceId = placeholderRes,
                    imageView = vb.avatar,
                    options = GlideUtils.buildCircleBorderOptionsById(
                        context = context,
                        borderWidth = 1f,
                        borderColor = color,
                        resourceId = placeholderRes
                    )
                )
            }
            // A non-null score replaces the level text, e.g. 150000 shows "10w+". A null score
            // puts back the level label.
            if (contributorScore != null) {
                vb.levelNum.setText(formatCount(contributorScore))
            } else {
                vb.levelNum.text = context.getString(R.string.live_pk_contribute_level_no) + level
            }
        }
        MethodTracer.o(6995)
    }
}
