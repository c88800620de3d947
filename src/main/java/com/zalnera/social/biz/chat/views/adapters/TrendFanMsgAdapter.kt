/*
 * Binds new-follower notification rows into a RecyclerView, showing each follower's avatar, name,
 * time and text beside a follow button styled by the message's relation code. convert delegates to
 * bindMessage, which reads views from the holder, sets the button's icon, label, background and
 * colours, and wires two click handlers. A tap on the follow button changes no state here. It
 * reports the row position, user id and requested follow state to the registered IFolloListenter,
 * so the caller must update the item's relation and rebind before the button changes. A tap
 * elsewhere on the row opens the user's page through the host module service.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class TrendFanMsgAdapter(list: List<PPMessage>) : BaseRecylerAdapter<PPMessage>(list) {

    /**
     * Relation codes: 1 marks a user already followed and 3 a mutual follow. Any other value is
     * styled and handled as not followed.
     */
    private val followedRelation = 1
    private val allFollowedRelation = 3
    /**
     * Optional. While it is null, follow taps are ignored.
     */
    private var followListener:IFolloListenter?=null

    /**
     * follow is true to request a follow and false to request an unfollow. index is the adapter
     * position captured at bind time.
     */
    interface IFolloListenter{
        fun onFollowAction(index: Int,uid:Long,follow:Boolean)
    }

    override fun convert(holder: ViewHolder?, position: Int, item: Any?) {
        MethodTracer.i(25411)
        bindMessage(holder, position, item as PPMessage?)
        MethodTracer.o(25411)
    }

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(25409)
        // attachToRoot is false so the RecyclerView can attach the row itself.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_trend_fan_message_item, parent, false)
        MethodTracer.o(25409)
        return view
    }

    fun getFollowListener(): IFolloListenter? {
        return followListener
    }

    fun setFollowListener(followListener: IFolloListenter?) {
        this.followListener = followListener
    }

    fun bindMessage(holder: ViewHolder?, position: Int, item: PPMessage?) {
        MethodTracer.i(25410)
        item?.let {
            val avatar = holder!!.findView(R.id.iv_user_avatar) as ImageView
            val name = holder.findView(R.id.tv_user_name) as TextView
            val time = holder.findView(R.id.tv_message_time) as TextView
            val content = holder.findView(R.id.tv_message_content) as TextView
            val followIcon = holder.findView(R.id.tv_follow_icon) as IconFontTextView
            val followText = holder.findView(R.id.tv_follow_text) as TextView
            // This is looked up as nullable, yet every relation branch below dereferences it with
            // !!, so the row layout must contain ll_follow.
            val followLayout = holder.findView(R.id.ll_follow) as LinearLayout?

            if (item.user?.portrait != null) {
                LZImageLoader.getInstance().displayImage(item.user.portrait?.thumb?.file, avatar)
                UserNoteManager.setNoteNameText(name, item.user.userId, item.user.name)

                followLayout?.click {
                    MethodTracer.i(25405)
                    // For example, relation 1 or 3 sends false (unfollow), while relation 0 sends
                    // true (follow).
                    followListener?.let {
                        // follow only when the user is neither followed nor mutually followed
                        it.onFollowAction(
                            position,
                            item.user.userId,
                            !(item.relation == followedRelation || item.relation == allFollowedRelation)
                        )
                    }
                    MethodTracer.o(25405)
                }
            } else {
                // Clearing the listener stops a recycled row from reporting an earlier user's
                // follow.
                followLayout?.setOnClickListener(null)
            }

            // createTime is integer-divided by 1000 before formatting, so 2500 becomes 2.
            time.text = String.format(
                "%s",
                TimeTransUtils.formatTime(ApplicationContext.getAppContext(), item.createTime / 1000)
            )
            // Null content is formatted as the text "null".
            content.text = String.format("%s", item.content)

            // Followed and mutual share the grey unfollow background and text colour and differ
            // only in icon and label. The final branch applies the blue follow style.
            if (followedRelation == item.relation) {
                followText?.visibility = View.VISIBLE
                followIcon.text =
                    ApplicationContext.getAppContext().getString(R.string.ic_active_fan_follow)
                followText.text =
                    ApplicationContext.getAppContext()
                        .getString(R.string.social_follow_followed)
                followLayout!!.setBackgroundResource(R.drawable.bg_trend_msg_unfollow)
                followText.setTextColor(
                    ContextCompat.getColor(
                        ApplicationContext.getAppContext(),
                        R.color.color_26000000
                    )
                )
                followIcon.setTextColor(
                    ContextCompat.getColor(
                        ApplicationContext.getAppContext(),
                        R.color.color_26000000
                    )
                )
            } else if (allFollowedRelation == item.relation) {
                followText?.visibility = View.VISIBLE
                followIcon.text =
                    ApplicationContext.getAppContext().getString(R.string.ic_active_fan_allfollow)
                followText.text =
                    ApplicationContext.getAppContext().getString(R.string.social_follow_allfollowed)
                followLayout!!.setBackgroundResource(R.drawable.bg_trend_msg_unfollow)
                followText.setTextColor(
                    ContextCompat.getColor(
                        ApplicationContext.getAppContext(),
                        R.color.color_26000000
                    )
                )
                followIcon.setTextColor(
                    ContextCompat.getColor(
                        ApplicationContext.getAppContext(),
                        R.color.color_26000000
                    )
                )
            } else {
                followText?.visibility = View.VISIBLE
                followIcon.text =
                    ApplicationContext.getAppContext().getString(R.string.ic_active_fan_unfollow)
                followText.text =
                    ApplicationContext.getAppContext().getString(R.string.social_follow_unfollow)
                followLayout!!.setBackgroundResource(R.drawable.bg_trend_msg_follow)
                followText.setTextColor(
                    ContextCompat.getColor(
                        ApplicationContext.getAppContext(),
                        R.color.color_3dbeff
                    )
                )
                followIcon.setTextColor(
                    ContextCompat.getColor(
                        ApplicationContext.getAppContext(),
                        R.color.color_3dbeff
                    )
                )
            }

            // Uses the click extension instead of setOnClickListener. Nothing opens when the
            // message has no user.
            holder.getRootView()?.click {
                MethodTracer.i(25407)
                item.user?.let {
                    ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                        holder.getRootView().context,
                        item.user.userId
                    )
                }
                MethodTracer.o(25407)
            }
        }
        MethodTracer.o(25410)
    }
}
