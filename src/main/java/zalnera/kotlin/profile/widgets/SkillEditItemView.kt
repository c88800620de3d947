/*
 * A row that inflates a title and content layout and lets callers fill both texts in one call. All
 * three constructors run the same inflation.
 */
package zalnera.kotlin.profile.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentezo.zalnera.R

class SkillEditItemView : RelativeLayout {

    private var titleView: TextView? = null
    private var contentView: TextView? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_skill_edit_item, this)
        titleView = findViewById(R.id.skill_edit_tv_title)
        contentView = findViewById(R.id.skill_edit_tv_content)
    }

    /**
     * The safe calls make this a no-op for any text view the layout does not provide.
     */
    fun setTitleAndContent(title: String, content: String) {
        titleView?.text = title
        contentView?.text = content
    }
}
