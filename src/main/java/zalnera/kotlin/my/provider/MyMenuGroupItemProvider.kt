/*
 * Lets the multi-adapter show UserInfoMenuGroup rows whose layout is grid, line, card or grid v2
 * through one grid layout. Each row gets a MyMenuGroupGridHolder that receives the optional item
 * click listener.
 */
package zalnera.kotlin.my.provider

import android.content.Context
import android.view.View
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import zalnera.kotlin.my.bean.MenuItem
import zalnera.kotlin.my.bean.MenuType
import zalnera.kotlin.my.bean.UserInfoMenuGroup
import zalnera.kotlin.my.holder.MyMenuGroupGridHolder

class MyMenuGroupItemProvider(private val itemMenuClickListener: ((menuItem: MenuItem, locate: Int) -> Unit)?) :
        ItemProvider<UserInfoMenuGroup, MyMenuGroupGridHolder>() {

    /**
     * Any other layout value, or any item that is not a UserInfoMenuGroup, is not claimed by this
     * provider.
     */
    override fun isInstance(item: Any, position: Int) = item is UserInfoMenuGroup && (
            item.layout == MenuType.STYLE_GRID
                    || item.layout == MenuType.STYLE_LINE
                    || item.layout == MenuType.STYLE_CARD
                    || item.layout == MenuType.STYLE_GRID_V2)

    override fun convert(context: Context, helper: MyMenuGroupGridHolder, data: UserInfoMenuGroup, position: Int) {

    }

    /**
     * Returns the layout resource id, so all four styles share a single view type.
     */
    override fun viewType() = layout()

    override fun layout() = R.layout.item_view_menu_grid

    override fun create(view: View) = MyMenuGroupGridHolder(view, itemMenuClickListener)
}
