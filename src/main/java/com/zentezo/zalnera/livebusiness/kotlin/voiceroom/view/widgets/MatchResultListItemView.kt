/*
 * A fixed-height row that shows one match result: the avatar, the match duration, the start time,
 * gender, the name, and a chat button. The constructor inflates the layout and sets the padding
 * and size. setData fills the children each time the row is bound, and uses an image options
 * object that is built once and then reused. Taps on the chat button go to `mOnItemClickListenter`
 * with the matched user's id.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.VoiceRoomMatchInfo
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.TimerUtil
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import de.hdodenhof.circleimageview.CircleImageView

class MatchResultListItemView constructor(
    context: Context?,
) : RelativeLayout(context) {
    /**
     * Built on the first setData call and reused for every later bind of this view.
     */
    var mImageLoaderOptions: ImageLoaderOptions? = null

    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        View.inflate(context, R.layout.view_match_result_list_item, this)
        // Adds 16 dp of padding on the left and right, and gives the row full width and a fixed
        // height of 76 dp.
        setPadding(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(16f), 0)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(76f)
        )
    }

    /**
     * Gets the user id when the chat button is tapped; while it is null, taps do nothing.
     */
    var mOnItemClickListenter:OnItemClickListenter? = null

    /**
     * A null `info` leaves the row exactly as it was.
     */
    fun setData(info: VoiceRoomMatchInfo?) {
        if (info != null) {
            if (mImageLoaderOptions == null) {
                mImageLoaderOptions = ImageLoaderOptions.Builder()
                    .centerCrop()
                    .placeholder(com.dorvinia.cylavik.commonbusiness.R.drawable.default_user_cover)
                    .error(com.dorvinia.cylavik.commonbusiness.R.drawable.default_user_cover)
                    .circleCrop()
                    .build()
            }

            // Without a user the row is reset, so a recycled row does not keep the previous item's
            // text and avatar.
            if (info.user != null) {
                LZImageLoader.getInstance()
                    .displayImage(info.user!!.portrait, findViewById<CircleImageView>(R.id.matchResultAvatar), mImageLoaderOptions)

                // Both values are divided by SECOND_IN_MILLIS (1000), so they are treated as
                // milliseconds and shown as seconds. For example, a duration of 125000 becomes 125
                // seconds in formatDuration.
                findViewById<TextView>(R.id.matchResultTime).text =
                    TimerUtil.formatDuration(info.duration.div(DateUtils.SECOND_IN_MILLIS).toInt())
                findViewById<TextView>(R.id.matchStartTime).text =
                    TimerUtil.formatTime(info.matchTime.div(DateUtils.SECOND_IN_MILLIS))

                findViewById<GenderAndAgeLayout>(R.id.matchGender).setGenderAlone(info.user!!.gender)
                findViewById<TextView>(R.id.matchResultName).text = info.user?.name
                findViewById<TextView>(R.id.matchResultChat).setOnClickListener {
                    // Reads `info.user` when the tap happens, not when the row is bound.
                    mOnItemClickListenter?.onChatClick(info.user!!.id)
                }
            } else {
                findViewById<CircleImageView>(R.id.matchResultAvatar)
                    .setImageResource(com.dorvinia.cylavik.commonbusiness.R.drawable.default_user_cover)
                findViewById<TextView>(R.id.matchResultTime).text = ""
                findViewById<TextView>(R.id.matchStartTime).text = ""
                findViewById<TextView>(R.id.matchResultName).text = ""
                findViewById<TextView>(R.id.matchResultChat).setOnClickListener(null)
            }
        }
    }

    /**
     * Implemented by the row's host to react to chat taps.
     */
    interface OnItemClickListenter{

        fun onChatClick(userId: Long)

    }

}
