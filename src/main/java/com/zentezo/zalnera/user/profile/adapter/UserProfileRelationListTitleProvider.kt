/*
 * Binds the title row of the profile relation list. bind sets the title text, and for type 3 it
 * styles the rank entry with a rounded horizontal gradient. The entry is shown only when the type
 * is 3 and intimacySwitch is on. Taps on the entry reach the OnElementClickListener set through
 * setClickListener, which receives the row's type.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileRelationListTitleBean
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 用户主页关系列表标题
 */
@StabilityInferred(parameters = 0)
class UserProfileRelationListTitleProvider : LzItemProvider<UserProfileRelationListTitleBean>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(31420)
        val result = item is UserProfileRelationListTitleBean
        MethodTracer.o(31420)
        return result
    }

    override fun layout(): Int {
        return R.layout.user_profile_relation_list_title_item
    }

    override fun viewType(): Int {
        return R.layout.user_profile_relation_list_title_item
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(31423)
        bind(context, holder as LzViewHolder<*>, bean as UserProfileRelationListTitleBean, position)
        MethodTracer.o(31423)
    }

    fun bind(context: Context, helper: LzViewHolder<*>, data: UserProfileRelationListTitleBean, position: Int) {
        MethodTracer.i(31421)
        helper.setText(R.id.tvTitle, data.title)

        helper.getView<ConstraintLayout?>(R.id.clRelationRank)?.let { clRelationRank->
            clRelationRank.quickVisible(3 == data.type && data.intimacySwitch)
            if (3 == data.type) {
                // Each color int is formatted as an 8-digit ARGB hex string, for example opaque
                // black (-16777216) becomes "#FF000000"; other types keep their existing
                // background, which stays hidden because visibility is false for them.
                ShapeUtils.of(0).cornerRadius(26F)
                    .gradientColors(
                        String.format("#%08X", context.getColor(R.color.user_color_FF73D0)),
                        String.format("#%08X", context.getColor(R.color.user_color_FFB2F4))
                    )
                    .gradientOrientation("LEFT_RIGHT")
                    .into(clRelationRank)
            }

            // The click is wired for every type, even while the entry is hidden, and passes
            // data.type; with no listener set it does nothing.
            clRelationRank.click {
                MethodTracer.i(31418)
                clickListener?.onRankClick(data.type)
                MethodTracer.o(31418)

            }
        }
        MethodTracer.o(31421)
    }

    /**
     * Null until setClickListener is called; one listener serves every title row this provider
     * binds.
     */
    private var clickListener: OnElementClickListener? = null

    fun setClickListener(listener: OnElementClickListener) {
        MethodTracer.i(31422)
        clickListener = listener
        MethodTracer.o(31422)
    }

    /**
     * Implemented by the host to handle taps on the title row; onRankClick receives the title
     * bean's type.
     */
    interface OnElementClickListener {
        /**
         * 亲密关系排行
         */
        fun onRankClick(type:Int)

        /**
         * 规则说明
         */
        fun onRuleClick(type:Int)
    }
}
