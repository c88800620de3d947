/*
 * Binds a list of consumption cards into recycler rows through the base adapter.
 * onCreateViewLayoutID inflates each row, and onBindViewHolder fills it. A card without an end tip
 * shows a numbered order block: avatar, name, gender, content and release time, with a tap opening
 * that user's page. A card with an end tip hides that block and shows only the tip text.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.UserConsumptionCard
import com.dorvinia.cylavik.common.base.navigation.user.UserNavigator
import com.dorvinia.cylavik.common.base.utils.ImageLoaderUtil
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.livebusiness.R
import de.hdodenhof.circleimageview.CircleImageView

class RoomServiceOrderListAdapter(list: List<UserConsumptionCard>) :
    BaseRecylerAdapter<UserConsumptionCard>(list) {
    override fun onCreateViewLayoutID(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(71349)
        // The row is inflated with attach set to false so the RecyclerView can add it itself. A
        // null parent throws here because of the !! operator.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_room_service_order_list_layout, parent, false)
        MethodTracer.o(71349)
        return view
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, data: UserConsumptionCard?) {
        MethodTracer.i(71352)
        // A null card skips all binding for this position.
        data?.let {
            val tvIndex = holder!!.getView(R.id.tv_service_num) as TextView
            val ivAvatar =
                holder.getView(R.id.tv_service_user_avatar) as CircleImageView
            val tvReleaseTime = holder.getView(R.id.tv_setvice_time) as TextView
            val tvUserName = holder.getView(R.id.tv_setvice_user_name) as TextView
            val tvContent = holder.getView(R.id.tv_setvice_user_desc) as TextView
            val viewGenderAndAge: GenderAndAgeLayout = holder.getView(R.id.v_service_user_gender) as GenderAndAgeLayout
            val rlLayout = holder.getView(R.id.rl_service_layout) as RelativeLayout
            val tvEndTip = holder.getView(R.id.tv_service_end) as TextView
            // A null or empty endTip means a normal order row. Any non-empty tip turns the row
            // into a tip-only row.
            if (TextUtils.isEmpty(data.endTip)) {
                rlLayout.visibility = View.VISIBLE
                tvEndTip.visibility = View.GONE
                // Without a user the avatar, name, gender and click listener are cleared, so a
                // recycled row does not keep the previous user's values.
                if (data.user != null) {
                    ImageLoaderUtil.loadImage(data.user!!.portrait.thumb.file, ivAvatar)
                    tvUserName.text = data.user!!.name
                    viewGenderAndAge.visibility = View.VISIBLE
                    viewGenderAndAge.setGenderAlone(data.user!!.gender)
                    // The lambda captures this card, so a tap opens the page of the user bound at
                    // this moment, not of whichever card the row shows later.
                    holder.getConvertView().setOnClickListener{
                        MethodTracer.i(71354)
                        UserNavigator.openUserPage(
                            holder.getConvertView().context,
                            data.user!!.userId
                        )
                        MethodTracer.o(71354)
                    }
                } else {
                    ivAvatar.setImageDrawable(null)
                    tvUserName.text = ""
                    viewGenderAndAge.visibility = View.GONE
                    holder.getConvertView().setOnClickListener(null)
                }

                // The shown index is one-based: position 0 displays "1" and position 4 displays
                // "5".
                tvIndex.text = String.format("%s", (position + 1))
                tvContent.text = data.content
                tvReleaseTime.text = data.releaseTime
            } else {
                rlLayout.visibility = View.GONE
                tvEndTip.visibility = View.VISIBLE
                tvEndTip.text = data.endTip
                // The listener is removed so a tip row reused from an order row does not still
                // open a user page.
                holder.getConvertView().setOnClickListener(null)
            }
        }
        MethodTracer.o(71352)
    }
}
