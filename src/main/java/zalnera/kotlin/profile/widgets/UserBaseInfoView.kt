/*
 * A padded, rounded vertical card that inflates a title and a content text. Callers set each text
 * separately and can read the content back through the content property. All three constructors
 * run the same inflation and styling.
 */
package zalnera.kotlin.profile.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.R
import com.dorvinia.cylavik.common.base.utils.DensityUtils

class UserBaseInfoView : LinearLayout {

    /**
     * Converted to pixels once at construction. Changing it later does not repad the view unless
     * setPadding is called again.
     */
    var allPadding = DensityUtils.dpToPx(10f)
    var baseinfoTitle: TextView? = null
    var baseinfoContent: TextView? = null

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
        View.inflate(context, R.layout.view_user_profile_base_info, this)

        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_f7f9fa_radius_8)
        // These params are replaced if a parent adds the view with its own layout params, for
        // example when the view is inflated from XML.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(allPadding, allPadding, allPadding, allPadding)
        baseinfoTitle = findViewById(R.id.baseinfoTitle)
        baseinfoContent = findViewById(R.id.baseinfoContent)
    }

    fun setTitle(title: String) {
        baseinfoTitle?.text = title
    }

    fun setContent(content: String) {
        baseinfoContent?.text = content
    }

    /**
     * Returns an empty string when the content view was not found; otherwise it returns the
     * current text as a String.
     */
    val content: String
        get() = if (baseinfoContent == null) "" else baseinfoContent?.text.toString()


}
