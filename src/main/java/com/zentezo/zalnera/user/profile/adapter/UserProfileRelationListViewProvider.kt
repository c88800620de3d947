package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.View
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationNormalItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * The one-to-one relation card of a profile's relation list (and of the relation recover list):
 * binds a [UserProfileUserRelationCardBean] into a [UserProfileRelationNormalItemView], keeps the
 * holders it bound so their effects and drag icons can be driven together while a card is dragged.
 */
class UserProfileRelationListViewProvider :
    ItemProvider<UserProfileUserRelationCardBean, DevViewHolder<UserProfileUserRelationCardBean>>() {

    private val holders: MutableList<UserProfileRelationListViewHolder> = mutableListOf()

    /** Where the list is shown ("RELATION_RECOVER_LIST" hides the visibility label); handed to each card. */
    private var sourceType: String = "OTHER"

    var avatarClickCallback: ((Long) -> Unit)? = null

    fun setSourceType(type: String) {
        sourceType = type
    }

    fun setAvatarClickListener(block: (Long) -> Unit) {
        avatarClickCallback = block
    }

    override fun isInstance(item: Any, position: Int): Boolean = item is UserProfileUserRelationCardBean

    override fun layout(): Int = R.layout.user_profile_item_user_relation

    override fun viewType(): Int = R.layout.user_profile_item_user_relation

    override fun create(view: View): DevViewHolder<UserProfileUserRelationCardBean> = UserProfileRelationListViewHolder(view, this)

    override fun convert(
        context: Context,
        holder: DevViewHolder<UserProfileUserRelationCardBean>,
        data: UserProfileUserRelationCardBean,
        position: Int
    ) {
        val relationHolder = holder as UserProfileRelationListViewHolder
        if (!holders.contains(relationHolder)) {
            holders.add(relationHolder)
        }
        (holder.itemView as? UserProfileRelationNormalItemView)?.apply {
            mPageSource = sourceType
            renderData(data)
            setOnAvatarClick(avatarClickCallback)
        }
    }

    /** A drag starts: the cards' effects stop while they move. */
    fun prepareDragExposure() {
        holders.forEach { it.stopEffects() }
    }

    /** The drag icons of the dragged card's category fade out. */
    fun releaseDragExposure(relationCategory: Int) {
        holders.forEach { holder ->
            if (holder.data?.relationCategory == relationCategory) {
                holder.fadeOut()
            }
        }
    }

    /** The drag ended: the cards' effects play again. */
    fun resetDragExposure() {
        holders.forEach { it.playEffects() }
    }

    /** The drag icons of the dragged card's category come back. */
    fun updateAfterDragging(relationCategory: Int) {
        holders.forEach { holder ->
            if (holder.data?.relationCategory == relationCategory) {
                holder.fadeIn()
            }
        }
    }

    fun cancelDragScaleAnimation() {
        holders.forEach {
            it.cancelFadeIn()
            it.cancelFadeOut()
        }
    }
}
