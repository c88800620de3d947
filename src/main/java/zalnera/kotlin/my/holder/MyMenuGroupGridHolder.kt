/*
 * Binds one UserInfoMenuGroup into a list row whose item view is expected to be a MyMenuGroupView.
 * The row is hidden when the group has no items, and item clicks go to an optional callback passed
 * in at construction.
 */
package zalnera.kotlin.my.holder

import android.content.Context
import android.view.View

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

import zalnera.kotlin.my.bean.MenuItem
import zalnera.kotlin.my.bean.UserInfoMenuGroup
import zalnera.kotlin.my.weiget.MyMenuGroupView

class MyMenuGroupGridHolder(view: View,
                            private val itemClickListener: ((data: MenuItem, position: Int) -> Unit)?) : LzViewHolder<UserInfoMenuGroup>(view) {

    /**
     * Runs the base convert first; if itemView is not a MyMenuGroupView, both the binding and the
     * click wiring are skipped.
     */
    override fun convert(context: Context, provider: ItemProvider<UserInfoMenuGroup, DevViewHolder<ItemBean>>, data: UserInfoMenuGroup, position: Int) {
        super.convert(context, provider, data, position)
        (itemView as? MyMenuGroupView)?.apply {
            if (!data.items.isNullOrEmpty()) {
                visibility = View.VISIBLE
                bindMenuGroup(data, data.layout)
            } else {
                visibility = View.GONE
            }
        }
        (itemView as? MyMenuGroupView)?.setOnItemClickListener { menuItem, index ->
            itemClickListener?.invoke(menuItem, index)
        }
    }
}
