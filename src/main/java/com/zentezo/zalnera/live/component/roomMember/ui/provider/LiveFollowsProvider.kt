/*
 * This adapter item provider fills in one followed-user row and handles taps on it. convert and
 * onClick cast the generic holder and bean to LzViewHolder and LiveFollowUser, then pass them to
 * bindFollowUser and handleItemClick. A tap is first tracked for analytics. If the user has no
 * action string, the tap opens the user's home page. Otherwise the string is parsed as JSON into
 * an Action and run through the host action service.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zentezo.zalnera.live.component.common.widget.LiveUserLevelLayout
import com.zentezo.zalnera.live.component.roomMember.ui.widget.LiveFollowUserAvaterView
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEvents
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubUtils
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.module.host.UserPlusHomeActivityIntent
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONException
import org.json.JSONObject

class LiveFollowsProvider : LzItemProvider() {
    fun bindFollowUser(context: Context, helper: LzViewHolder, data: LiveFollowUser, position: Int) {
        helper.setTextVisible<TextView?>(R.id.tv_city, data.city)
        // The visibility flags for the city icon and the signature come from whether those strings
        // are non-empty, and a null string counts as empty.
        helper.setGone(
            R.id.tv_city_icon,
            !(data.city == null || data.city.isEmpty())
        )
        helper.setGone(
            R.id.tv_sign,
            !(data.signature == null || data.signature.isEmpty())
        )
        helper.setText(R.id.tv_sign, data.signature)
        val tvTitle = helper.getView(R.id.tv_username) as TextView
        UserNoteManager.setNoteNameText(tvTitle, data.id, data.name)
        val tv_sex = helper.getView(R.id.tv_sex) as ShapeTextView
        // When genderConfig is 0, the gender tag is hidden. Otherwise a gender of 0 shows the male
        // label on the primary color, and any other gender value shows the female label on the
        // deeper pink color.
        if (data.genderConfig == 0) {
            tv_sex.setGone()
            tv_sex.setNormalBackgroundColor(R.color.nb_primary)
        } else {
            tv_sex.setVisible()
            if (data.gender == 0) {
                tv_sex.setText(context.resources.getString(R.string.live_usr_gender_man))
                tv_sex.setNormalBackgroundColor(R.color.nb_primary)
            } else {
                tv_sex.setText(context.resources.getString(R.string.live_usr_gender_women))
                tv_sex.setNormalBackgroundColor(R.color.nb_pink_deeper)
            }
        }

        val iv_avater_view =
            helper.getView(R.id.iv_avater_view) as LiveFollowUserAvaterView
        iv_avater_view.setAvater(data.portrait)
        iv_avater_view.setLiveState(data.statusCode, data.status)
        //设置勋章
        val liveUserLevel = helper.getView(R.id.liveUserLevel) as LiveUserLevelLayout
        // Badges appear only when the list is non-null and non-empty; otherwise the level layout
        // is set to GONE, so it takes no space.
        if (data.badgeImages != null && data.badgeImages.isNotEmpty()) {
            liveUserLevel.visibility = View.VISIBLE
            liveUserLevel.setBadgeList(data.badgeImages)
        } else {
            liveUserLevel.visibility = View.GONE
        }
    }

    fun handleItemClick(context: Context, helper: LzViewHolder, data: LiveFollowUser, position: Int) {
        // The base click handling runs first, before tracking and navigation.
        super.onClick(context, helper, data, position)
        // The event is sent before either branch runs, so it is tracked even when parsing later
        // fails.
        CobubUtils.get().trackEventWithUserId(CobubEvents.EVENT_PUBLIC_HOME_FOLLOW_CLICK, data.id)
        // TextUtils.isEmpty treats null and "" the same way, so in both cases the home page opens
        // with the source "followlist".
        if (TextUtils.isEmpty(data.action)) {
            val userPlusActivityIntent = UserPlusHomeActivityIntent(context, data.id, "followlist")
            userPlusActivityIntent.start()
        } else {
            val actionService = ModuleServiceUtil.HostService.actionService
            var action: Action? = null
            try {
                // If the JSON is malformed, a JSONException is thrown before the assignment, so
                // action stays null and only the error is logged.
                action = Action.parseJson(JSONObject(data.action), "")
                // For type 16 the exposure source is set to "follow" before the action runs, using
                // a map whose tgtUid holds the target user id, with source type 4.
                if (action.type == 16) {
                    val map: MutableMap<String, Any> = HashMap()
                    map.put("tgtUid", data.id)
                    LiveHomeExposureUtil.updateSource(
                        "",
                        "follow",
                        LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(
                            4,
                            map
                        )
                    )
                }
            } catch (e: JSONException) {
                Logz.e(e)
            }
            // The action runs only when parsing succeeded and the host action service is
            // available.
            if (action != null && actionService != null) {
                actionService.action(action, context, "")
            }
        }
    }

    /**
     * This provider accepts every item it is asked about, whatever its type or position.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        return true
    }

    override fun layout(): Int {
        return R.layout.item_live_follow_user
    }

    /**
     * The layout resource id is also used as the view type.
     */
    override fun viewType(): Int {
        return R.layout.item_live_follow_user
    }

    /**
     * Because isInstance accepts everything, the adapter must supply only LiveFollowUser beans and
     * LzViewHolder holders; any other type makes these casts throw ClassCastException.
     */
    override fun convert(context: Context, holder: DevViewHolder, bean: ItemBean, i: Int) {
        val lzViewHolder = holder as LzViewHolder
        val data = bean as LiveFollowUser
        bindFollowUser(context, lzViewHolder, data, i)
    }

    /**
     * This uses the same casts as convert, and the tap is then handled by handleItemClick.
     */
    override fun onClick(context: Context, holder: DevViewHolder, bean: ItemBean, i: Int) {
        val lzViewHolder = holder as LzViewHolder
        val data = bean as LiveFollowUser
        handleItemClick(context, lzViewHolder, data, i)
    }
}
