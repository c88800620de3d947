/*
 * A vertical, centred placeholder made of a text view, which carries an icon drawable above its
 * hint text, and an optional button below it. Styled attributes supply the starting type, icon
 * size mode, hint text and button text. The init block builds the hint view first and then runs
 * renderIcon and renderBtn. The public setters re-run those renders: setType and setIconSizeMode
 * redraw the icon only when their value changes, and setBtnText adds, reuses or removes the
 * button.
 */
package com.zalnera.component.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setMarginTop
import com.zalnera.componentui.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * @see PPEmptyViewType
 *
 * ## Attributes
 *
 * **nb_type** : set a variety for PPEmptyView
 *
 * **nb_hint_text** : set hint text at bottom
 *
 * **nb_btn_text** : set button text
 *
 * **nb_icon_size_mode** : set icon size mode: big or normal
 *
 * ### XML Demo
 *
 * ```
 * <com.zalnera.component.ui.widget.PPEmptyView
 * android:id="@+id/widget"
 * android:layout_width="wrap_content"
 * android:layout_height="wrap_content"
 *
 * app:nb_type="USER_EMPTY"
 * app:nb_btn_text="@string/re_request"
 * app:nb_hint_text="@string/empty_txt"
 *
 * app:nb_icon_size_mode="BIG"
 * android:layout_margin="12dp"
 * />
 * ```
 *
 *
 */
class PPEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Holds both the hint text and the icon, which sits in its top compound drawable slot. It must
     * exist before renderIcon runs.
     */
    private lateinit var hintView: AppCompatTextView
    /**
     * Stays null until the first non-empty button text arrives. After that it is kept even while
     * removed from the layout, so it can be added back later.
     */
    private var button: PPButton? = null

    /**
     * Read at click time, so setOnBtnClickListener works whether it is called before or after the
     * button exists.
     */
    private var clickListener: OnClickListener? = null


    /**
     * Kept so setType can skip redundant redraws and setIconSizeMode can redraw with the current
     * type.
     */
    @PPEmptyViewType
    private var type = PPEmptyViewType.DATA_EMPTY

    // 0: normal icon size, 1: big icon size
    private var iconSizeMode = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The attribute defaults are the field initialisers, so missing attributes leave the type
        // at DATA_EMPTY and the icon at normal size.
        context.obtainStyledAttributes(attrs, R.styleable.PPEmptyView, defStyleAttr, 0).apply {
            type = getInt(R.styleable.PPEmptyView_nb_type, type)
            iconSizeMode = getInt(R.styleable.PPEmptyView_nb_icon_size_mode, iconSizeMode)

            val hintText = getString(R.styleable.PPEmptyView_nb_hint_text)
            val btnText = getString(R.styleable.PPEmptyView_nb_btn_text)

            hintView = AppCompatTextView(context).apply {
                textSize = 12f
                gravity = Gravity.CENTER
                compoundDrawablePadding = ViewUtils.dpToPx(4f)
                // A missing or empty nb_hint_text falls back to a built-in default text.
                text = if (hintText.isNullOrEmpty()) "暂无数据" else hintText
            }
            // -2 is WRAP_CONTENT for both width and height.
            addView(hintView, LinearLayoutCompat.LayoutParams(-2, -2))

            // Must run after hintView is created, because renderIcon writes its colour and
            // drawable.
            renderIcon(type)
            renderBtn(btnText)

            // Releases the TypedArray; no attributes are read after this point.
            recycle()
        }
    }

    /**
     * Null or empty text removes the button and reuses an existing one otherwise. Only a new
     * button gets its shape, its click forwarding and a 100x40dp size with an 8dp top margin.
     */
    private fun renderBtn(btnText: String?) {
        if (btnText.isNullOrEmpty()) {
            removeView(button)
            return
        }

        // An existing button is re-added if it was removed and gets its text restyled, so
        // repeated calls never add a second button.
        button?.let {
            if (it.parent == null) addView(it)
            it.setTextStyle {
                setText(btnText.ifEmpty { "重新加载" })
                fontColor = ContextCompat.getColor(context, R.color.nb_primary)
                fontSize = 14f
            }
            return
        }

        button = PPButton(context).apply {
            setButtonShapeStyle {
                startColor = ContextCompat.getColor(context, R.color.nb_primary_15)
                endColor = ContextCompat.getColor(context, R.color.nb_primary_15)
                cornerRadius = ViewUtils.dpToPx(20f)
            }
            setTextStyle {
                setText(btnText.ifEmpty { "重新加载" })
                fontColor = ContextCompat.getColor(context, R.color.nb_primary)
                fontSize = 14f
            }
            // Forwards the click to the current clickListener, passing the button as the view.
            click {
                clickListener?.onClick(this)
            }
        }
        addView(button, LinearLayoutCompat.LayoutParams(ViewUtils.dpToPx(100f), ViewUtils.dpToPx(40f)).apply {
            setMarginTop(ViewUtils.dpToPx(8f))
        })
    }

    /**
     * Codes below 100 get nb_black_30 hint text and all others get nb_white_30. For example,
     * NET_ERROR_DARK (103) gets nb_white_30.
     */
    private fun renderIcon(@PPEmptyViewType type: Int) {
        hintView.setTextColor(
            ContextCompat.getColor(
                context,
                if (type < 100) R.color.nb_black_30 else R.color.nb_white_30
            )
        )
        val drawable = ResourcesCompat.getDrawable(
            resources, when (type) {
                PPEmptyViewType.DATA_EMPTY -> R.drawable.common_data_empty_icon
                PPEmptyViewType.NET_ERROR -> R.drawable.common_net_error_icon
                PPEmptyViewType.USER_EMPTY -> R.drawable.common_user_empty_icon
                PPEmptyViewType.SEARCH_EMPTY -> R.drawable.common_search_empty_icon
                PPEmptyViewType.DATA_EMPTY_DARK -> R.drawable.common_data_empty_icon_dark
                PPEmptyViewType.NET_ERROR_DARK -> R.drawable.common_net_error_icon_dark
                PPEmptyViewType.USER_EMPTY_DARK -> R.drawable.common_user_empty_icon_dark
                PPEmptyViewType.SEARCH_EMPTY_DARK -> R.drawable.common_search_empty_icon_dark
                else -> R.drawable.common_data_empty_icon
            }, null
        )?.apply {
            // Mode 1 gives a 72dp square. Any other value uses the drawable's minimumWidth for
            // both sides.
            val size = when (iconSizeMode) {
                1 -> ViewUtils.dpToPx(72f)
                else -> minimumWidth
            }
            // setCompoundDrawables uses the bounds as set, so they must be given here. A null
            // drawable leaves the top slot empty.
            setBounds(0, 0, size, size)
        }

        hintView.setCompoundDrawables(null, drawable, null, null)
    }

    fun setHintText(hintText: String) {
        hintView.text = hintText
    }

    fun setHintText(@StringRes resId: Int) {
        hintView.setText(resId)
    }

    fun setOnBtnClickListener(l: OnClickListener) {
        clickListener = l
    }

    fun setBtnText(hintText: String?) {
        renderBtn(hintText)
    }

    /**
     * Changes only the icon and the hint colour; the hint text and the button are left as they
     * are.
     */
    fun setType(@PPEmptyViewType ppEmptyViewType: Int) {
        if (type == ppEmptyViewType) return
        type = ppEmptyViewType
        renderIcon(ppEmptyViewType)
    }

    /**
     * 0 means normal and 1 means big. The icon is redrawn with the current type only when the mode
     * changes.
     */
    fun setIconSizeMode(size: Int) {
        if (iconSizeMode == size) return
        iconSizeMode = size
        renderIcon(type)
    }

    companion object
}
