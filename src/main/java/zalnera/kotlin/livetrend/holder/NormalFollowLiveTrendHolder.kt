/*
 * Binds one followed-player row and, after the base class has bound it, passes the row view and
 * its bean to an optional action. The action runs on every convert call, including rebinding
 * during scrolling, so any once-only logic belongs to the action itself.
 */
package zalnera.kotlin.livetrend.holder

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import zalnera.kotlin.livetrend.bean.FollowLiveTrendPlayerBean

class NormalFollowLiveTrendHolder(view: View) : LzViewHolder<FollowLiveTrendPlayerBean>(view) {

    /**
     * Null until setItemAction is called; while it is null, binding triggers nothing.
     */
    private var itemAction: ((View, FollowLiveTrendPlayerBean) -> Unit)? = null

    override fun convert(context: Context, item: ItemProvider<FollowLiveTrendPlayerBean, DevViewHolder<*>>, data: FollowLiveTrendPlayerBean, position: Int) {
        MethodTracer.i(1807)
        super.convert(context, item, data, position)
        // Reads the bean from getData() rather than the parameter; if that returns null, the
        // action is skipped.
        getData()?.let { data ->
            // 执行 item 曝光回调
            itemAction?.invoke(itemView, data)
        }
        MethodTracer.o(1807)
    }

    /**
     * Passing null removes the action.
     */
    fun setItemAction(action: ((View, FollowLiveTrendPlayerBean) -> Unit)?) {
        itemAction = action
    }
}
