/*
 * Builds one row of a profile editing list: a title, a description, an optional custom block
 * inflated into a frame, an arrow or switch on the right, a close button and a red dot. Every
 * constructor ends in initView, which inflates the row layout into this view, looks up the
 * children and then applies the XML attributes once. After that, callers adjust the row through
 * the setters, and showSwitchBtn replaces the arrow with the switch and hides the close button.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

@StabilityInferred(parameters = 0)
class InfoChangeMoreItemView : RelativeLayout {
    /**
     * These children are looked up once in initView and stay null if the layout lacks the id, so
     * they are always reached through safe calls.
     */
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var containerLayout: FrameLayout? = null
    /**
     * Holds the result of inflating the descLayout attribute with the frame as parent, which is
     * the frame itself; without that attribute it stays null, and findContainerViewById and
     * getContainerView return null.
     */
    private var containerView: View? = null
    private var closeView: IconFontTextView? = null
    private var redPointView: View? = null
    private var leftContainer: RelativeLayout? = null
    private lateinit var iconArrow: View
    private lateinit var switchBtn: Switch


    constructor(context: Context?) : super(context) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        MethodTracer.i(33070)
        LayoutInflater.from(context)
            .inflate(R.layout.user_profile_view_info_change_more_item, this, true)
        // Sets 16dp of horizontal padding and no vertical padding, replacing any padding given to
        // this view in XML.
        setPadding(ViewUtils.dpToPx(16f), 0, ViewUtils.dpToPx(16f), 0)
        titleView = findViewById(R.id.tv_item_title)
        descView = findViewById(R.id.tv_item_desc)
        containerLayout = findViewById(R.id.fl_item_container)
        closeView = findViewById(R.id.tv_item_delete)
        redPointView = findViewById(R.id.tv_item_redPoint)
        leftContainer = findViewById(R.id.leftContainer)
        switchBtn = findViewById(R.id.user_info_switch_btn)
        iconArrow = findViewById(R.id.tv_item_more)
        // Attributes are read only for views built from XML; the one-argument constructor passes
        // null and keeps the layout defaults.
        if (attrs != null) {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.InfoChangeMoreItemView)
            if (typedArray != null) {
                // -1 means no layout; the check below needs an id above zero, so a missing
                // attribute inflates nothing and leaves the frame as the layout defines it.
                var descLayoutId = typedArray.getResourceId(R.styleable.InfoChangeMoreItemView_descLayout, -1)
                val titleString = typedArray.getString(R.styleable.InfoChangeMoreItemView_title)
                val descString = typedArray.getString(R.styleable.InfoChangeMoreItemView_descText)
                val showSwitchBtn = typedArray.getBoolean(R.styleable.InfoChangeMoreItemView_show_switch_btn,false)
                typedArray.recycle()
                if (descLayoutId > 0 && containerLayout != null) {
                   containerView = LayoutInflater.from(context).inflate(descLayoutId, containerLayout)
                    containerLayout?.visibility = VISIBLE
                }
                // An empty or missing title or description keeps the text from the inflated
                // layout.
                if (!TextUtils.isEmpty(titleString)) {
                    titleView?.text = titleString
                }
                if (!TextUtils.isEmpty(descString)) {
                    descView?.text = descString
                }
                if (showSwitchBtn){
                    showSwitchBtn()
                }
            }
        }
        MethodTracer.o(33070)
    }

    fun findContainerViewById(id: Int): View? {
        MethodTracer.i(33078)
        val view = containerView?.findViewById<View>(id)
        MethodTracer.o(33078)
        return view
    }

    /**
     * Returns null rather than false when the red dot view is missing.
     */
    fun isRedPointVisible(): Boolean? {
        MethodTracer.i(33077)
        val visible = redPointView?.isVisible()
        MethodTracer.o(33077)
        return visible
    }

    /**
     * Shows the switch, removes the arrow from layout and hides the close button, so a switch row
     * shows neither of the other two controls.
     */
    fun showSwitchBtn() {
        MethodTracer.i(33073)
        switchBtn.setVisible()
        iconArrow.setGone()
        setCloseVisbility(false)
        MethodTracer.o(33073)
    }

    fun getContainerView(): View? = containerView

    fun getSwitchBtn(): Switch {
        MethodTracer.i(33079)
        val btn = switchBtn
        MethodTracer.o(33079)
        return btn
    }

    /**
     * 设置右上角关闭按钮的显示和隐藏
     */
    fun setCloseVisbility(show: Boolean) {
        MethodTracer.i(33075)
        closeView?.visibility = if (show) VISIBLE else GONE
        MethodTracer.o(33075)
    }

    /**
     * 设置描述信息
     */
    fun setDescription(contentDescText: String) {
        MethodTracer.i(33074)
        descView?.text = contentDescText
        MethodTracer.o(33074)
    }

    /**
     *  设置右上角关闭执行的事件
     */
    fun setRightCloseAction(clickListenter: OnClickListener) {
        MethodTracer.i(33072)
        closeView?.setOnClickListener(clickListenter)
        MethodTracer.o(33072)
    }

    /**
     *  设置是否显示红点， 右侧边距大小不一样
     */
    fun setShowRedPoint(show: Boolean) {
        MethodTracer.i(33076)
        // The right margin of the left container shrinks from 16dp to 8dp when the dot shows; the
        // cast requires its layout params to be RelativeLayout params.
        leftContainer?.apply {
            val l = layoutParams
            (l as LayoutParams).also {
                it.rightMargin = ViewUtils.dpToPx(if (show) 8f else 16f)
            }
        }
        redPointView?.visibility = if (show) VISIBLE else GONE
        MethodTracer.o(33076)
    }

    /**
     * 设置编辑标题
     */
    fun setTitle(title: String) {
        MethodTracer.i(33071)
        titleView?.text = title
        MethodTracer.o(33071)
    }
}
