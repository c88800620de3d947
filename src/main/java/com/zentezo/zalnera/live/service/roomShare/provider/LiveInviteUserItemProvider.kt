/*
 * Binds one invite row to a LiveInviteUserItemBean, filling in the avatar, the note-aware name,
 * gender and age, the band ID, the online badge and the invite button. isInstance matches the bean
 * type, and convert then casts and hands off to bindItem. Both listeners are shared across rows
 * and find their row through view tags. A missing online status is fetched asynchronously and
 * applied only while the badge still belongs to the same user.
 */
package com.zentezo.zalnera.live.service.roomShare.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomShare.bean.LiveInviteUserItemBean
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.router.module.host.UserPlusHomeActivityIntent
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class LiveInviteUserItemProvider(private val inviteClickListener: View.OnClickListener) :
    LzItemProvider<LiveInviteUserItemBean>() {

    /**
     * A single listener serves every row, and the row's user ID travels in the avatar's tag, which
     * bindItem sets.
     */
    private val mAvatarOnClickListener = View.OnClickListener { v -> onAvatarClick(v) }

    private fun onAvatarClick(v: View) {
        MethodTracer.i(15785)
        CobraClickReport.startTrace(v)
        // The tag is expected to hold the Long user ID that bindItem wrote.
        val userId = v.tag as Long
        userId?.let {
            UserPlusHomeActivityIntent(v.context, it).start()
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(15785)
    }

    /**
     * context and position are not read here, so the whole row comes from the bean, and each view
     * lookup is cast to a nullable type.
     */
    private fun bindItem(
        context: Context?,
        lzHolder: LzViewHolder<*>,
        data: LiveInviteUserItemBean,
        position: Int
    ) {
        MethodTracer.i(15784)
        val imgAvatar = lzHolder.getView(R.id.live_iue_user_portrait) as ImageView?
        val tvName = lzHolder.getView(R.id.live_iue_user_name) as TextView?
        val layAgeGender = lzHolder.getView(R.id.live_iue_user_gender_age) as GenderAndAgeLayout?
        val layOnlineStatus = lzHolder.getView(
            R.id.live_iue_online_label
        ) as LinearLayout?
        val tvId = lzHolder.getView(R.id.live_iue_user_band) as TextView?
        val btnInvite = lzHolder.getView(
            R.id.live_iue_invite_btn
        ) as PPButton?

        val user = data.user
        // With no user, the avatar, name, age and online views are reset so a recycled holder shows
        // nothing of the previous user.
        if (user == null) {
            imgAvatar?.setImageResource(R.drawable.default_user_cover)
            imgAvatar?.tag = null
            imgAvatar?.setOnClickListener(null)
            tvName?.text = ""
            layAgeGender?.visibility = View.INVISIBLE
            layOnlineStatus?.visibility = View.GONE
        }
        user?.let {
            layAgeGender?.visibility = View.VISIBLE
            //用户头像
            val imageOptions = ImageLoaderOptions.Builder()
                .setPlaceholderRes(R.anim.anim_load_img)
                .centerCrop()
                .setRounded()
                .setErrorRes(R.drawable.default_user_cover_error)
                .setFallbackRes(R.drawable.default_user_cover)
                .build()

            LZImageLoader.getInstance().displayImage(it.image ?: "", imgAvatar, imageOptions)

            //用户昵称
            UserNoteManager.setNoteNameText(
                tvName,
                it.userId,
                it.name
            )

            //年龄性别
            layAgeGender?.updateUser(
                1,
                it.gender,
                it.age
            )
            //头像
            imgAvatar?.tag = it.userId
            // This listener and the tag above are both cleared in the null-user branch, so a
            // recycled row never opens a previous user's page.
            imgAvatar?.setOnClickListener(mAvatarOnClickListener)

            //在线状态标识
            layOnlineStatus!!.tag = it.userId
            // A status already in the bean is used directly: 0 shows the badge, and 1 or any other
            // value hides it.
            if (data.onlineStatus != null) {
                layOnlineStatus.quickVisible(data.onlineStatus == 0)
            } else {
                // Without a known status, one is fetched for this single user, and the tag set
                // above lets the callback confirm that the row still shows the same user.
                PPUserOnlineStatusManager.fetchUserOnlineStatus(listOf(it.userId)) { statuses ->
                    val onLineStatusBean = statuses.firstOrNull() ?: return@fetchUserOnlineStatus
                    // The holder may be rebound to another user before the callback runs, so the
                    // result applies only when the tag still matches. Here status 1 hides the
                    // badge and any other value shows it.
                    if (it.userId == layOnlineStatus.tag as Long) {
                        layOnlineStatus.quickVisible(onLineStatusBean.status != 1)
                    }
                }
            }
        }
        //ID
        if (EmptyUtils.isEmpty2(data.band)) {
            // An empty band clears the text so a recycled row shows no old ID; a band of "123" is
            // shown as "ID123".
            tvId?.text = ""
        } else {
            tvId?.text = "ID${data.band}"
        }
        //邀请按钮
        btnInvite?.tag = data
        // The bean rides in the tag so the shared invite listener can tell which row was tapped.
        btnInvite?.setOnClickListener(inviteClickListener)

        MethodTracer.o(15784)

    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(15786)
        // These casts depend on isInstance matching only LiveInviteUserItemBean items.
        bindItem(context, holder as LzViewHolder<*>, bean as LiveInviteUserItemBean, position)
        MethodTracer.o(15786)
    }


    /**
     * The layout resource ID is also used as the view-type key.
     */
    override fun viewType(): Int {
        return R.layout.live_item_invite_user_enter_room
    }


    override fun layout(): Int {
        return R.layout.live_item_invite_user_enter_room
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(15783)
        val result = item is LiveInviteUserItemBean
        MethodTracer.o(15783)
        return result
    }
}
