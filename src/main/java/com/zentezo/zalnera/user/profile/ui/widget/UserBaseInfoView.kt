/*
 * Shows one title and content block on a profile detail page as a vertical rounded card. Every
 * constructor runs initView, which inflates the layout into this view, sets orientation,
 * background, full width and equal padding, and then finds the two text views. The setters ignore
 * null input, and getContent reads the current content text back.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * 个人主页基本信息 个人信息 详情页
 */
@StabilityInferred(parameters = 0)
class UserBaseInfoView : LinearLayout {

    /**
     * Public and nullable; stays null if the layout lacks the id, which the setters and getContent
     * handle.
     */
    var baseinfoTitle : TextView? = null
    var baseinfoContent : TextView? = null

    /**
     * Initialized before the constructor body, so initView pads with 10dp in pixels; changing it
     * later does not pad the view again.
     */
    var allPadding : Int = ViewUtils.dpToPx(10f)

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        MethodTracer.i(33102)
        inflate(context, R.layout.view_user_profile_base_info, this) //布局
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_f7f9fa_radius_8)
        // Replaces the view's layout params with full width and wrap height; a parent that adds
        // the view with its own params replaces these in turn.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setPadding(allPadding, allPadding, allPadding, allPadding)

        baseinfoTitle = findViewById(R.id.baseinfoTitle)
        baseinfoContent = findViewById(R.id.baseinfoContent)
        MethodTracer.o(33102)
    }

    fun setTitle(title : String?) {
        MethodTracer.i(33103)
        // A null title leaves the current text unchanged instead of clearing it.
        title?.let {
            baseinfoTitle?.let { baseinfoTitle ->
                baseinfoTitle.text = it
            }
        }
        MethodTracer.o(33103)
    }

    fun setContent(content : String?) {
        MethodTracer.i(33104)
        content?.let {
            baseinfoContent?.let { baseinfoContent ->
                baseinfoContent.text = it
            }
        }
        MethodTracer.o(33104)
    }

    fun getContent(): String {
        MethodTracer.i(33105)
        // Returns an empty string when the content view is missing, so callers never get null.
        if (baseinfoContent == null) {
            MethodTracer.o(33105)
            return ""
        }
        val content = baseinfoContent?.text.toString()
        MethodTracer.o(33105)
        return content
    }
}
