/*
 * Shows player avatars in a RecyclerView and tracks two flags per avatar. The selected flag can be
 * toggled freely or moved as a single choice. The disable flag dims an avatar and makes it
 * unclickable. selectPosition moves the disable flag and setPositionActive moves the selected
 * flag, and both treat selectedPosition as the previously marked index. gameType is handed to each
 * ViewHolder when it is created, so setGameType has to run before the rows are first laid out.
 * checkedAvatars and firstSelectedAvatar are computed from the current list each time they are
 * read.
 */
package com.zentezo.zalnera.live.component.roomGame.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class InteractGameStartSettingAvatarAdapter(private val onItemClick: (Int, InteractGameStartSettingAvatar) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var gameType: Long = 0

    private val avatars = mutableListOf<InteractGameStartSettingAvatar>()

    /**
     * Index last marked by selectPosition or setPositionActive, or NO_POSITION; both methods clear
     * their flag at this index before marking the new one.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
        private set

    val checkedAvatars: List<InteractGameStartSettingAvatar>
        get() {
            // Selected avatars that are disabled are left out; firstSelectedAvatar below does not
            // exclude them.
            return avatars.filter { it.selected && !it.disable }
        }

    val firstSelectedAvatar: InteractGameStartSettingAvatar?
        get() {
            return avatars.find { it.selected }
        }

    fun setGameType(gameType: Long) {
        this@InteractGameStartSettingAvatarAdapter.gameType = gameType
    }

    /**
     * Moves the disable flag. For example, with selectedPosition 1, calling with 4 re-enables
     * avatar 1, disables avatar 4, refreshes both rows and stores 4. Calling with NO_POSITION only
     * re-enables the current avatar. Any other position must be a valid index into avatars.
     */
    fun selectPosition(position: Int) {
        when (selectedPosition) {
            RecyclerView.NO_POSITION -> {
                if (position != RecyclerView.NO_POSITION) {
                    avatars[position].disable = true
                    notifyItemChanged(position)
                    selectedPosition = position
                }
            }
            else -> {
                when {
                    position == RecyclerView.NO_POSITION -> {
                        avatars[selectedPosition].disable = false
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                    }
                    else -> {
                        avatars[selectedPosition].disable = false
                        avatars[position].disable = true
                        notifyItemChanged(position)
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                    }
                }
            }
        }
    }

    /**
     * Same single-choice move as selectPosition, but on the selected flag: the old avatar is
     * deselected and the new one is selected.
     */
    fun setPositionActive(position: Int) {
        when (selectedPosition) {
            RecyclerView.NO_POSITION -> {
                if (position != RecyclerView.NO_POSITION) {
                    avatars[position].selected = true
                    notifyItemChanged(position)
                    selectedPosition = position
                }
            }
            else -> {
                when {
                    position == RecyclerView.NO_POSITION -> {
                        avatars[selectedPosition].selected = false
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                    }
                    else -> {
                        avatars[selectedPosition].selected = false
                        avatars[position].selected = true
                        notifyItemChanged(position)
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                    }
                }
            }
        }
    }

    /**
     * Flips one item without touching selectedPosition, so toggled items form a multi-selection
     * independent of the single-choice index.
     */
    fun toggleItem(position: Int) {
        avatars[position].selected = avatars[position].selected.not()
        notifyItemChanged(position)
    }

    fun setData(data: List<InteractGameStartSettingAvatar>) {
        avatars.clear()
        avatars.addAll(data)
        // Keeps the stored index within the new list. An index still in range is kept even if it
        // now points to a different avatar, and the flags come from the new data as given.
        if (selectedPosition >= avatars.size) {
            selectedPosition = RecyclerView.NO_POSITION
        }
        notifyDataSetChanged()
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        val avatar = avatars[position]
        holder.bind(avatar)
        // The position is captured at bind time; the notify calls in this adapter rebind the
        // affected rows, which refreshes it.
        holder.itemView.setOnClickListener {
            onItemClick(position, avatar)
        }
        // Set after the listener, which would make the view clickable again, so disabled avatars
        // ignore taps.
        holder.itemView.isClickable = !avatar.disable
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_interact_game_start_setting_avatar, parent, false)
        // gameType is fixed for the holder's lifetime from this point.
        return ViewHolder(view, gameType)
    }

    override fun getItemCount(): Int {
        return avatars.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    class ViewHolder(itemView: View, private val gameType: Long) : RecyclerView.ViewHolder(itemView) {

        private val avatarImage = itemView.findViewById<ImageView>(R.id.iv)
        private val maskView = itemView.findViewById<View>(R.id.mask)
        private val borderView = itemView.findViewById<View>(R.id.border)

        init {
            // Game type 3 uses its own mask drawable; it is set once per holder because bind never
            // changes the mask background.
            if (gameType == 3L) {
                maskView.setBackgroundResource(R.drawable.item_interact_game_start_setting_avatar_mask_numberbomb)
            }
        }

        fun bind(data: InteractGameStartSettingAvatar) {
            LZImageLoader.getInstance().displayImage(
                data.avatar,
                avatarImage,
                ImageLoaderOptions.Builder()
                    .centerCrop()
                    .setFallbackRes(R.drawable.default_user_cover)
                    .setErrorRes(R.drawable.default_user_cover_error)
                    .build()
            )
            // Each avatar shows one state. A disabled avatar shows neither border nor mask and is
            // dimmed to 0.3 alpha. A selected avatar shows the mask. Otherwise the border shows.
            borderView.quickVisible(!data.selected && !data.disable)
            maskView.quickVisible(data.selected && !data.disable)
            avatarImage.alpha = if (data.disable) 0.3f else 1f
        }
    }

}
