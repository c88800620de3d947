/*
 * Renders the placeholder card shown when there is no couple relation. bind loads the user's
 * avatar and note-aware name, then wires two clicks into one shared Long callback. Clicking the
 * own avatar reports the user id, or 0 when the user is missing, and clicking the invite avatar
 * reports -1, so the host tells the two apart by value. The lambdas read callback when clicked, so
 * a callback set after binding still reaches rows that are already bound.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileRelationCoupleEmptyBean
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 空CP关系的item刷新
 */
@StabilityInferred(parameters = 0)
class UserProfileRelationCoupleEmptyProvider: LzItemProvider<UserProfileRelationCoupleEmptyBean>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(31396)
        val result = item is UserProfileRelationCoupleEmptyBean
        MethodTracer.o(31396)
        return result
    }

    override fun layout(): Int {
        return R.layout.user_profile_item_user_relation_couple_empty
    }

    override fun viewType(): Int {
        return R.layout.user_profile_item_user_relation_couple_empty
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(31399)
        bind(context, holder as LzViewHolder<*>, bean as UserProfileRelationCoupleEmptyBean, position)
        MethodTracer.o(31399)
    }

    fun bind(context: Context, helper: LzViewHolder<*>, data: UserProfileRelationCoupleEmptyBean, position: Int) {
        MethodTracer.i(31397)
        val ivSelfUserAvatar : ImageView = helper.getView(R.id.ivSelfUserAvatar)
        val ivInviteCpAvatar : ImageView? = helper.getView(R.id.ivInviteCpAvatar)
        val tvSelfUserName: TextView? = helper.getView(R.id.tvSelfUserName)
        // A null user or null image passes an empty string instead of null to the loader.
        GlideUtils.loadWithDefault(
            context,
            data.user?.image ?: "",
            ivSelfUserAvatar
        )
        // The name is only written when the layout has tvSelfUserName; UserNoteManager receives id
        // and name, and either may be null.
        tvSelfUserName?.let { tvSelfUserName ->
            UserNoteManager.setNoteNameText(tvSelfUserName,  data.user?.id,  data.user?.name)
        }
        ivSelfUserAvatar.click{
            MethodTracer.i(31392)
            // With no user the listener receives 0L, for example user == null gives callback(0).
            callback?.invoke(data.user?.id ?: 0L)
            MethodTracer.o(31392)
        }
        ivInviteCpAvatar?.click {
            MethodTracer.i(31394)
            // The fixed -1 lets the listener separate invite clicks from avatar clicks, which pass
            // the user id or 0.
            callback?.invoke(-1)
            MethodTracer.o(31394)
        }
        MethodTracer.o(31397)
    }

    /**
     * One callback is shared by every row this provider binds; while it is null, clicks do
     * nothing.
     */
    private var callback: ((Long) -> Unit) ? =null

    fun setCallback(block: (Long) -> Unit) {
        MethodTracer.i(31398)
        callback = block
        MethodTracer.o(31398)
    }
}
