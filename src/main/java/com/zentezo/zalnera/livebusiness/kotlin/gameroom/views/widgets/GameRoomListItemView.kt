package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameMatchLiveCard
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Card row view that inflates its layout into itself, caches the child views once, and fills them
 * from a GameMatchLiveCard each time render is called.
 */
class GameRoomListItemView(context: Context?) : RelativeLayout(context) {

    /**
     * Placeholder options for the card type image; avatar loads use optionsAvatarImage instead.
     */
    var optionsImage: ImageLoaderOptions? =
        ImageLoaderOptions.Builder().placeholder(R.drawable.default_image).build()

    var optionsAvatarImage: ImageLoaderOptions? =
        ImageLoaderOptions.Builder().placeholder(R.drawable.default_user_cover).build()

    var avatarLayout: LinearLayout? = null


    /**
     * Second row of the grid, shown only when there are more than two avatars.
     */
    var ivAvatarLayout1: LinearLayout? = null

    /**
     * Used alone when there is at most one avatar; ivAvatar1 to ivAvatar4 hold avatars 0 to 3 in
     * the grid.
     */
    var ivAvatar0: CircleImageView? = null
    var ivAvatar1: CircleImageView? = null

    var ivAvatar2: CircleImageView? = null

    var ivAvatar3: CircleImageView? = null

    var ivAvatar4: CircleImageView? = null

    var tvCardRoomName: TextView? = null

    var ivCardTypeImg: ImageView? = null

    var tvCardPeople: TextView? = null

    init {
        // Passing this as root attaches the inflated children, so the findViewById lookups below
        // can find them.
        inflate(context, R.layout.view_game_room_card_list_item, this)

        avatarLayout = findViewById(R.id.ivAvatarLayout)
        ivAvatarLayout1 = findViewById(R.id.ivAvatarLayout1)

        ivAvatar0 = findViewById(R.id.ivAvatar0)
        ivAvatar1 = findViewById(R.id.ivAvatar1)

        ivAvatar2 = findViewById(R.id.ivAvatar2)

        ivAvatar3 = findViewById(R.id.ivAvatar3)

        ivAvatar4 = findViewById(R.id.ivAvatar4)

        tvCardRoomName = findViewById(R.id.tvCardRoomName)

        ivCardTypeImg = findViewById(R.id.ivCardTypeImg)

        tvCardPeople = findViewById(R.id.tvCardPeople)
    }


    fun reset() {
    }


    fun render(card: GameMatchLiveCard) {
        // The entry marker here and the exit marker at the end share the id 91511, so any early
        // return added between them needs its own exit call.
        MethodTracer.i(91511)

        // A null or empty avatar list skips renderAvatar, so the avatar views keep whatever
        // visibility and images they had before.
        if (card.avatars?.isNotEmpty()==true) {
            renderAvatar(card.avatars!!)
        }

        tvCardRoomName?.setText(card.roomName)
        tvCardPeople?.setText(String.format("%s", card.peopleCount))

        LZImageLoader.getInstance().displayImage(card.cardTypeImage, ivCardTypeImg, optionsImage)
        MethodTracer.o(91511)
    }

    private fun renderAvatar(avatarList: List<String>) {
        MethodTracer.i(91512)
        // Called from render only with a non-empty list, so from there the size-zero branch is
        // never reached.
        if (avatarList.size <= 1) {
            // A single avatar is shown alone; the grid is hidden
            avatarLayout?.visibility = View.GONE
            ivAvatar0?.visibility = View.VISIBLE
            if (avatarList.size == 1) {
                LZImageLoader.getInstance().displayImage(
                    avatarList[0],
                    ivAvatar0, optionsAvatarImage
                )
            } else {
                ivAvatar0?.setBackgroundResource(R.drawable.default_user_cover)
            }
        } else {
            avatarLayout?.visibility = View.VISIBLE
            // With three avatars the second row and ivAvatar1 to ivAvatar3 are shown and ivAvatar4
            // is hidden; with two, the second row, ivAvatar3 and ivAvatar4 are all hidden.
            if (avatarList.size > 2) {
                ivAvatarLayout1?.visibility = View.VISIBLE
            } else {
                ivAvatarLayout1?.visibility = View.GONE
            }
            ivAvatar0?.visibility = View.GONE

            // Indexes 0 and 1 are read without checks because this branch runs only when the list
            // holds at least two entries.
            LZImageLoader.getInstance().displayImage(
                avatarList[0],
                ivAvatar1, optionsAvatarImage
            )

            LZImageLoader.getInstance().displayImage(
                avatarList[1],
                ivAvatar2, optionsAvatarImage
            )

            ivAvatar3?.let { avatarView ->
                if (avatarList.size > 2) {
                    LZImageLoader.getInstance().displayImage(
                        avatarList[2],
                        ivAvatar3, optionsAvatarImage
                    )
                    avatarView.visibility = VISIBLE
                } else {
                    avatarView.visibility = GONE
                }
            }

            // Only four avatars fit; entries past index 3 are never shown.
            ivAvatar4?.let { avatarView ->
                if (avatarList.size > 3) {
                    LZImageLoader.getInstance().displayImage(
                        avatarList[3],
                        ivAvatar4, optionsAvatarImage
                    )
                    avatarView.visibility = VISIBLE
                } else {
                    avatarView.visibility = GONE
                }
            }
        }
        // Closes the trace opened with the same id 91512 at the top of this method; both branches
        // end here.
        MethodTracer.o(91512)
    }
}
