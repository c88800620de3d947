/*
 * Builds a padded row with a title, a description, a delete icon and an optional slot filled from
 * a layout resource. initViews inflates the row, binds its views and applies the styled
 * attributes. The setters and finders then work on those bound views.
 */
package zalnera.kotlin.setting.wdigets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentezo.zalnera.R
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

class InfoChangeMoreItemView : RelativeLayout {

    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var containerLayout: FrameLayout? = null
    private var customView: View? = null
    private var closeView: IconFontTextView? = null

    constructor(context: Context?) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    /**
     * Every constructor calls this. Only the one-argument constructor passes null attrs, which
     * leaves the text and the slot at their layout defaults.
     */
    private fun initViews(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_info_change_more_item, this, true)
        setPadding(DensityUtils.dpToPx(16F), 0, DensityUtils.dpToPx(16F), 0)
        titleView = findViewById(R.id.tv_item_title)
        descView = findViewById(R.id.tv_item_desc)
        containerLayout = findViewById(R.id.fl_item_container)
        closeView = findViewById(R.id.tv_item_delete)

        if (null != attrs) {
            val typedArray = context?.obtainStyledAttributes(attrs, com.dorvinia.cylavik.R.styleable.InfoChangeMoreItemView)
            typedArray?.let {
                // indices within the InfoChangeMoreItemView styleable
                val layoutId = it.getResourceId(1, -1)
                val title = it.getString(0)
                val descText = it.getString(2)
                it.recycle()

                val containerLayout = containerLayout
                if (layoutId > 0 && null != containerLayout) {
                    // Inflating with a non-null root attaches the layout to containerLayout and
                    // returns that root, so customView holds the FrameLayout itself.
                    customView = LayoutInflater.from(context).inflate(layoutId, containerLayout)
                    containerLayout?.visibility = View.VISIBLE
                }

                // An empty or missing string keeps the layout's own text.
                if (!TextUtils.isEmpty(title)) {
                    titleView?.text = title
                }

                if (!TextUtils.isEmpty(descText)) {
                    descView?.text = descText
                }
            }
        }
    }


    fun setRightCloseAction(clickListenter: View.OnClickListener) {
        closeView?.setOnClickListener(clickListenter)
    }

    fun setDescription(contentDescText: String) {
        descView?.text = contentDescText
    }

    fun setCloseVisbility(show: Boolean) {
        if (show) {
            closeView?.visibility = View.VISIBLE
        } else {
            // GONE instead of INVISIBLE, so the row reserves no space for the icon.
            closeView?.visibility = View.GONE
        }
    }

    fun getContainerView(): View? {
        return customView
    }

    /**
     * Returns null when no custom layout attribute was given.
     */
    fun <T : View> findInContainer(id: Int): T? {
        return customView?.findViewById(id)
    }
}
