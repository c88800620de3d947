/*
 * Binds a recent game record row: game name, start time, icon, a result flag chosen from the
 * numeric status, and a horizontal strip of the players in that game. convert casts the bean and
 * delegates to bindItem. bindItem resolves the flag through getResultIcon and feeds
 * data.gamePlayers into a nested RecentRecordUserAdapter. That nested adapter keeps its own copy
 * of the player list, draws each player's avatar and gender badge, and opens the player's profile
 * on tap. The nested RecyclerView's layout manager and adapter are created on the first bind and
 * reused by later binds of the same row view.
 */
package com.zalnera.minigame.ui.provider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameRecentRecordBean
import com.zalnera.minigame.databinding.MinigameItemRecentRecordUserBinding
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView2

class MiniGameRecentRecordProvider : LzItemProvider<MiniGameRecentRecordBean>() {

    /**
     * A plain RecyclerView adapter for the player strip. Its items live in an internal list that
     * only submitList changes.
     */
    private class RecentRecordUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = mutableListOf<SimpleUser>()

        /**
         * Copies newItems into the internal list instead of keeping the caller's reference, so
         * later changes to the caller's list do not appear until the next submit.
         * notifyDataSetChanged rebinds every visible player without diffing.
         */
        fun submitList(newItems: List<SimpleUser>) {
            MethodTracer.i(44236);
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
            MethodTracer.o(44236);
        }

        fun createUserHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            MethodTracer.i(44237);
            val inflater = LayoutInflater.from(parent.context)
            val binding = MinigameItemRecentRecordUserBinding.inflate(inflater, parent, false)
            MethodTracer.o(44237);
            return UserViewHolder(binding)
        }

        /**
         * item is read at bind time and captured by the click handler, so a tap opens the profile
         * of the player last bound to this holder.
         */
        fun bindUser(holder: UserViewHolder, position: Int) {
            MethodTracer.i(44238);
            val item = items[position]
            holder.avatar.apply {
                val url = item.image ?: ""
                GlideUtils.loadWithDefault(context, url, this)
            }
            
            holder.genderTag.apply {
                // The badge is visible only when genderConfig equals 1, but its icon and color are
                // set either way.
                quickVisible(item.genderConfig == 1)
                // Any gender other than GENDER_MALE, including unknown values, gets the woman icon
                // and the pink oval.
                val isMale = item.gender == SimpleUser.GENDER_MALE
                text = if (isMale) getString(R.string.icon_new_gender_man) else getString(R.string.icon_new_gender_woman)
                // A new oval drawable is built on each bind rather than shared, so each badge's
                // color is independent of the others.
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (isMale) getColor(R.color.nb_primary) else getColor(R.color.nb_pink_deeper))
                }
                background = drawable
            }
           
            holder.itemView.click {
                // If userModuleService is null, the tap does nothing. Otherwise the profile screen
                // opens for item.userId with the string "others".
                ModuleServiceUtil.UserService.userModuleService?.startUserPlusActivity(
                    holder.itemView.context,
                    item.userId,
                    "others"
                )
            }
            MethodTracer.o(44238);
        }

        override fun getItemCount(): Int {
            MethodTracer.i(44239);
            val size = items.size
            MethodTracer.o(44239);
            return size
        }

        /**
         * Every view type gets a UserViewHolder, which the cast in onBindViewHolder depends on.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            MethodTracer.i(44240);
            createUserHolder(parent, viewType).let {
                MethodTracer.o(44240);
                return it
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            MethodTracer.i(44241);
            bindUser(holder as UserViewHolder, position);
            MethodTracer.o(44241);
        }

        /**
         * Exposes the avatar and gender badge from the binding so that bindUser can reach them
         * directly.
         */
        class UserViewHolder(binding: MinigameItemRecentRecordUserBinding) : RecyclerView.ViewHolder(binding.root) {
            val avatar: ShapeableImageView = binding.avatarImage
            val genderTag: PPIconFontTextView = binding.genderTag
        }
    }

    /**
     * Maps the status code to a flag drawable: 1 gives the lose icon, 2 gives the win icon, and
     * any other value, such as 0 or 3, gives the draw icon.
     */
    private fun getResultIcon(resultStatus: Int): Int {
        return when (resultStatus) {
            1 -> R.drawable.minigame_ic_game_record_lose
            2 -> R.drawable.minigame_ic_game_record_win
            else -> R.drawable.minigame_ic_game_record_draw
        }
    }

    fun bindItem(context: Context, helper: LzViewHolder<*>, data: MiniGameRecentRecordBean, position: Int) {
        MethodTracer.i(44243);
        helper.setText(R.id.tvGameName, data.gameName)
        helper.setText(R.id.tvDate, data.startTime)
        helper.getView<ShapeableImageView>(R.id.ivGameIcon).apply {
            GlideUtils.loadWithDefault(context, data.gameIcon, this)
        }
        helper.getView<AppCompatImageView>(R.id.ivResultFlag).let { ivFlag ->
            val resId = getResultIcon(data.resultStatus)
            ivFlag.setImageResource(resId)
        }

        helper.getView<FadeRecyclerView2>(R.id.rvGameUserList).apply {
            // The layout manager is set only once per RecyclerView instance, so a recycled row
            // keeps its horizontal LinearLayoutManager.
            if (this.layoutManager == null) {
                this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            // A recycled row reuses its attached adapter and only swaps the list. A new adapter is
            // created and attached only when no RecentRecordUserAdapter is present.
            val userAdapter = (this.adapter as? RecentRecordUserAdapter)
                ?: RecentRecordUserAdapter().also { this.adapter = it }
            userAdapter.submitList(data.gamePlayers)
        }
        MethodTracer.o(44243);
    }

    /**
     * Returns true only for MiniGameRecentRecordBean, which matches the cast in convert.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(44242);
        val isInstance = item is MiniGameRecentRecordBean
        MethodTracer.o(44242);
        return isInstance
    }

    override fun layout(): Int = R.layout.minigame_item_recent_record

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(44244);
        bindItem(context, holder as LzViewHolder<*>, bean as MiniGameRecentRecordBean, position);
        MethodTracer.o(44244);
    }

    override fun viewType(): Int = layout()
}
