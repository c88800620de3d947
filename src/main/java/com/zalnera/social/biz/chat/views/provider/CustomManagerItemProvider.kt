/*
 * Binds one row of a user-management list from a CustomerManagerItemBean. It loads the user's
 * avatar, name, age and gender, shows the online marker when onlineStatus is 0, fills up to three
 * bulleted description lines and sizes the row to fit them. The avatar, the name and the action
 * button each store the user id in their view tag and share two listeners that are created once
 * per provider. At click time a listener reads the tag back, opens a private chat or the user's
 * home page, and sends a tracking event.
 */
package com.zalnera.social.biz.chat.views.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.cobub.Cobuber
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.CustomerManagerItemBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.module.host.UserPlusHomeActivityIntent
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

class CustomManagerItemProvider : LzItemProvider<CustomerManagerItemBean>() {

    /**
     * MethodTracer.i and MethodTracer.o are called with the same id around the body, so the result
     * is kept in a local and returned only after the closing call.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(25647);
        val result = item is CustomerManagerItemBean
        MethodTracer.o(25647);
        return result
    }

    /**
     * viewType and layout return the same layout resource id, so that id is both the inflated
     * layout and the key that separates this row type from the others.
     */
    override fun viewType(): Int {
        return R.layout.social_layout_customer_manager_item
    }

    override fun layout(): Int {
        return R.layout.social_layout_customer_manager_item
    }


    /**
     * The item is cast without a check, which assumes isInstance has already accepted it; any
     * other ItemBean would throw ClassCastException here.
     */
    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        MethodTracer.i(25648);
        val data = item as CustomerManagerItemBean

        // The views are looked up through the holder on every bind, and the bind rewrites their
        // text, tags and listeners because the holder may be reused from another user.
        val layout = helper.getView<ConstraintLayout>(R.id.mCMItemLayout)
        val avatar = helper.getView<ImageView>(R.id.mCMItemUserAvatar)
        val userName = helper.getView<TextView>(R.id.mCMItemUserName)
        val genderAndAge = helper.getView<GenderAndAgeLayout>(R.id.mCMItemUserGenderAndAge)
        val desc1 = helper.getView<TextView>(R.id.mCMItemDesc1)
        val desc2 = helper.getView<TextView>(R.id.mCMItemDesc2)
        val desc3 = helper.getView<TextView>(R.id.mCMItemDesc3)
        val findButton = helper.getView<TextView>(R.id.mCMItemFind)
        val onLineLayout = helper.getView<LinearLayout>(R.id.mCMLlytItemOnLine)

        //头像
        LZImageLoader.getInstance().displayImage(
            data.user?.image ?: "", avatar, ImageLoaderOptions.Builder()
                .setPlaceholderRes(R.anim.anim_load_img)
                .centerCrop()
                .setRounded()
                .setErrorRes(R.drawable.default_user_cover_error)
                .setFallbackRes(R.drawable.default_user_cover)
                .build()
        )

        //昵称
        userName.text = data.user?.name ?: ""
        //年龄
        data.user?.run {
            genderAndAge.setAge(age)
        }
        //性别
        data.user?.run {
            genderAndAge.setGenderIcon(gender)
        }
        //是否在线
        onLineLayout.quickVisible(data.onlineStatus==0)

        //描述
        if (EmptyUtils.isNotEmpty(data.contents)) {
            // contents is known non-empty here, so size is at least 1 and desc1 is always filled;
            // desc1 and desc2 are never hidden, so with one entry desc2 is cleared to drop the
            // text the recycled view last held.
            val size = data.contents!!.size
            if (size>=1) {
                desc1.text = "· ${data.contents!![0]}"
            }
            if (size>=2) {
                desc2.text = "· ${data.contents!![1]}"
            } else {
                desc2.text = ""
            }
            if (size>=3) {
                desc3.text = "· ${data.contents!![2]}"
                desc3.setVisible()
                // Three or more entries show the third line and use the taller 122dp row. Extra
                // entries are ignored, so four contents show items 0 to 2 at 122dp. One or two
                // entries hide the third line and use 105dp.
                layout.layoutParams.height = getDp(122)
            } else {
                desc3.setGone()
                layout.layoutParams.height = getDp(105)
            }

        } else {
            // Null or empty contents blank both upper lines, hide the third and use the same 105dp
            // height as the short case.
            desc1.text = ""
            desc2.text = ""
            desc3.setGone()
            layout.layoutParams.height = getDp(105)
        }

        //找他/找她
        findButton.text = if (data.user?.gender == 0) "找他" else "找她"
        // The tag is always a Long and falls back to 0L when user is null, so the listeners' v.tag
        // as Long cast holds; with no user, a click passes id 0. The button label uses gender 0
        // for the first text, and any other gender or a missing user for the second.
        findButton.tag = data.user?.userId ?: 0L
        // Setting the shared listener on every bind replaces whatever a recycled view had. The
        // listener holds no row state; only the tag tells it which user was clicked.
        findButton.setOnClickListener(findClickListener)

        avatar.tag = data.user?.userId ?: 0L
        avatar.setOnClickListener(profileClickListener)

        userName.tag = data.user?.userId ?: 0L
        userName.setOnClickListener(profileClickListener)

        MethodTracer.o(25648);


    }

    /**
     * Reads the user id from the clicked view's tag, opens the private chat with source "message",
     * then tracks the click with that id as the business id. startTrace and reportSafely bracket
     * the handler for click reporting.
     */
    private val findClickListener = View.OnClickListener { v ->
        CobraClickReport.startTrace(v)
        val userId = v.tag as Long
        ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(
            v.context, userId, "message"
        )
        Cobuber.trackAppClick(elementName = "找他", title = "用户管理", elementBusinessId = userId.toString())
        CobraClickReport.reportSafely(0)
    }

    /**
     * Follows the same tag-driven pattern as findClickListener, but opens the user's home page and
     * tracks a different element name; the avatar and the name share this one instance.
     */
    private val profileClickListener = View.OnClickListener { v ->
        CobraClickReport.startTrace(v)
        val userId = v.tag as Long
        UserPlusHomeActivityIntent(v.context, userId).start()
        Cobuber.trackAppClick(elementName = "头像昵称", title = "用户管理", elementBusinessId = userId.toString())
        CobraClickReport.reportSafely(0)
    }



}
