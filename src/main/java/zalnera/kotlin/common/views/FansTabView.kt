/*
 * A fans tab item that inflates tab_item_fans into itself and exposes setters for the title text,
 * the fans count, the title colour and a bold or regular title weight.
 */
package zalnera.kotlin.common.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zentezo.zalnera.R

class FansTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    var tabTitle: TextView? = null
    var countTxt: TextView? = null

    /**
     * Both views are looked up once after inflation. If an id is absent, the field stays null and
     * its setters silently do nothing.
     */
    init {
        View.inflate(context, R.layout.tab_item_fans, this)
        tabTitle = findViewById(R.id.txt_title)
        countTxt = findViewById(R.id.fans_count)
    }

    fun setTabTitle(title: String) {
        tabTitle?.text = "" + title
    }

    fun setFansCount(count: String) {
        countTxt?.text = "" + count
    }

    fun setTabColor(color: Int) {
        tabTitle?.setTextColor(color)
    }

    fun setTabBold() {
        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setTabRegular() {
        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
