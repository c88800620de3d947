/*
 * Shows the menu groups as a vertical list and spaces them with a decoration keyed to each group's
 * layout. renderMenuListAdapter installs a new linear layout manager and the given adapter on
 * every call. The decoration is created and added only on the first call, so repeated calls do not
 * stack offsets.
 */
package zalnera.kotlin.my.weiget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import zalnera.kotlin.my.bean.MenuType
import zalnera.kotlin.my.bean.UserInfoMenuGroup

class MyMenuListView : RecyclerView {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * The two-argument constructor passes -1 as defStyle; context!! throws if a null context
     * reaches this point.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    private var itemDecoration: ItemDecoration? = null

    /**
     * Can be called again with a different adapter; the decoration reads parent.adapter at layout
     * time, so it follows the current adapter.
     */
    fun renderMenuListAdapter(adapter: LzMultipleItemAdapter<*>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        if (itemDecoration == null) {
            itemDecoration = object : ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val eAdapter = parent.adapter as? LzMultipleItemAdapter<*> ?: return
                    val headerCount = eAdapter.headerLayoutCount
                    // Subtracting the header count makes pos an index into adapter data; header
                    // rows get a negative pos and zero offsets.
                    val pos = parent.getChildAdapterPosition(view) - headerCount
                    if (pos < 0) {
                        outRect.top = 0
                        outRect.bottom = 0
                        outRect.left = 0
                        outRect.right = 0
                        return
                    }
                    val item = eAdapter.data.getOrNull(pos)
                    // Grid-v2 groups get 12dp above them; other groups, non-group items and
                    // missing entries get 16dp.
                    val offsetTop = if (item != null) {
                        val menu = item as? UserInfoMenuGroup
                        if (menu != null && menu.layout == MenuType.STYLE_GRID_V2) {
                            //上下间隔
                            12.getDp()
                        } else {
                            16.getDp()
                        }
                    } else {
                        16.getDp()
                    }
                    outRect.top = offsetTop
                    // Only the last data row gets a 33dp bottom gap. Example: with 1 header and
                    // itemCount 6, adapter position 5 gives pos 4, and 6 - 1 - 1 = 4 matches.
                    outRect.bottom = if (pos == eAdapter.itemCount - 1 - headerCount) {
                        33.getDp()
                    } else {
                        0
                    }
                    outRect.left = 0
                    outRect.right = 0
                }
            }
            addItemDecoration(itemDecoration!!)
        }
        setLayoutManager(layoutManager)
        setAdapter(adapter)
    }
}
