package zalnera.kotlin.livetrend.holder

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import zalnera.kotlin.livetrend.bean.FollowLiveTrendPlayerBean

class NormalFollowLiveTrendHolder(view: View) : LzViewHolder<FollowLiveTrendPlayerBean>(view) {

    private var itemAction: ((View, FollowLiveTrendPlayerBean) -> Unit)? = null

    override fun onBindData() {
        MethodTracer.i(1807)
        super.onBindData()
        // Nothing is reported when the holder has no item bound.
        item?.let { data ->
            // 执行 item 曝光回调
            itemAction?.invoke(itemView, data)
        }
        MethodTracer.o(1807)
    }

    /**
     * Passing null turns off the per-bind callback; it fires on every bind, so callers must dedupe
     * repeats themselves.
     */
    fun setItemAction(action: ((View, FollowLiveTrendPlayerBean) -> Unit)?) {
        itemAction = action
    }
}
