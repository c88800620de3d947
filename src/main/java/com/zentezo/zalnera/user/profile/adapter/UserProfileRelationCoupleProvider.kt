/*
 * Binds couple relation cards and remembers every view holder it has bound, so effects and
 * drag-icon fades can be driven across all of them at once. bind registers the holder once, then
 * hands the bean and the avatar callback to the item view. startEffects and stopEffects forward to
 * every holder, while fadeInByCategory and fadeOutByCategory act only on holders whose card
 * matches a category. Holders leave the list only through clearHolders, which first stops their
 * effects and pending fades.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationCoupleItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 双人关系（CP）的item刷新类
 */
@StabilityInferred(parameters = 0)
class UserProfileRelationCoupleProvider :
    ItemProvider<UserProfileCoupleRelationBean, UserProfileRelationCoupleViewHolder>() {

    /**
     * Grows with every distinct holder bound and is emptied only by clearHolders, so recycled
     * holders stay here and keep receiving effect and fade calls.
     */
    private val holders: MutableList<UserProfileRelationCoupleViewHolder> = mutableListOf()

    fun clearHolders() {
        MethodTracer.i(31408)
        // Animations are stopped before clearing because once the list is emptied the provider can
        // no longer reach these holders to stop them.
        holders.forEach {
            // 清除时一并关闭动画和特效
            it.stopAllEffects()
            it.cancelFadeIn()
            it.cancelFadeOut()
        }
        holders.clear()
        MethodTracer.o(31408)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(31401)
        val result = item is UserProfileCoupleRelationBean
        MethodTracer.o(31401)
        return result
    }

    override fun layout(): Int {
        return R.layout.user_profile_item_user_relation_couple
    }

    override fun viewType(): Int {
        return R.layout.user_profile_item_user_relation_couple
    }

    override fun create(view: View): UserProfileRelationCoupleViewHolder {
        MethodTracer.i(31409)
        val holder = createHolder(view)
        MethodTracer.o(31409)
        return holder
    }

    /**
     * Builds the holder straight from the inflated view; create delegates here.
     */
    fun createHolder(view: View): UserProfileRelationCoupleViewHolder {
        MethodTracer.i(31400)
        val holder = UserProfileRelationCoupleViewHolder(view)
        MethodTracer.o(31400)
        return holder
    }

    override fun convert(context: Context, holder: UserProfileRelationCoupleViewHolder, bean: UserProfileCoupleRelationBean, position: Int) {
        MethodTracer.i(31410)
        bind(
            context,
            holder,
            bean,
            position
        )
        MethodTracer.o(31410)
    }

    fun bind(
        context: Context,
        helper: UserProfileRelationCoupleViewHolder,
        data: UserProfileCoupleRelationBean,
        position: Int
    ) {
        MethodTracer.i(31402)
        // The contains check is a linear scan that stops a rebound holder from being added twice;
        // a duplicate would make every loop act on it twice.
        if (!holders.contains(helper)) {
            holders.add(helper)
        }
        (helper.itemView as? UserProfileRelationCoupleItemView)?.apply {
            renderData(data)
            // Passes the callback's current value, so if setAvatarClickCallback runs after
            // binding, existing cards keep the old value, possibly null, until rebound.
            setOnAvatarClick(avatarClickCallback)
        }
        MethodTracer.o(31402)
    }

    fun stopEffects() {
        MethodTracer.i(31405)
        holders.forEach {
            it.stopEffects()
        }
        MethodTracer.o(31405)
    }

    fun startEffects() {
        MethodTracer.i(31404)
        holders.forEach {
            it.startEffects()
        }
        MethodTracer.o(31404)
    }

    private var avatarClickCallback: ((Long) -> Unit)? = null

    fun setAvatarClickCallback(block:(Long) -> Unit) {
        MethodTracer.i(31403)
        avatarClickCallback = block
        MethodTracer.o(31403)
    }

    /**
     * Holders with no bound data or no relationCardData are skipped; with category 2, only cards
     * whose relationCategory is 2 fade their drag icon out.
     */
    fun fadeOutByCategory(relationCategory : Int){
        MethodTracer.i(31407)
        holders.forEach { holder ->
            holder.getData()?.relationCardData?.let {
                if(it.relationCategory == relationCategory){
                    holder.fadeOut()
                }
            }
        }
        MethodTracer.o(31407)
    }

    /**
     * Same matching as fadeOutByCategory, but the matching drag icons fade back in.
     */
    fun fadeInByCategory(relationCategory : Int){
        MethodTracer.i(31406)
        holders.forEach { holder ->
            holder.getData()?.relationCardData?.let {
                if(it.relationCategory == relationCategory){
                    holder.fadeIn()
                }
            }
        }
        MethodTracer.o(31406)
    }
}
