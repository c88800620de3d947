/*
 * Binds follow-list rows of a multi-type list adapter to FollowLiveTrendPlayerBean items and
 * handles taps on them. create hands the optional item callback to each new holder; convert fills
 * the portrait, name, gender badge, age, online state and description from the bean. onClick
 * either opens a private chat or runs the action parsed from the bean, then always sends click
 * tracking. It then records the tapped user locally as followed by the logged-in user when no such
 * relation is known yet.
 */
package zalnera.kotlin.livetrend.providers

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.cobub.Cobuber
import com.zalnera.login.R
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.lzlogan.Logz

import org.json.JSONException
import org.json.JSONObject

import zalnera.kotlin.livetrend.bean.FollowLiveTrendPlayerBean
import zalnera.kotlin.livetrend.holder.NormalFollowLiveTrendHolder
import zalnera.kotlin.livetrend.weight.LiveTrendStateView

/**
 * Optional per-item callback; create passes it unchanged to every holder, including when it is
 * null.
 */
class NormalFollowLiveTrendProvider(private var mCallBack: ((itemView:View, bean: FollowLiveTrendPlayerBean) -> Unit)?): LzItemProvider<FollowLiveTrendPlayerBean>() {
    /**
     * One options instance shared by all rows: centre-cropped portraits with fixed placeholder and
     * error images, decoded as RGB_565.
     */
    private val imageOptions = ImageLoaderOptions.Builder().centerCrop().setPlaceholderRes(R.drawable.default_user_cover)
            .setErrorRes(R.drawable.default_user_cover_error).setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565).build()

    override fun create(view: View): LzViewHolder<FollowLiveTrendPlayerBean> {
        return NormalFollowLiveTrendHolder(view).also {
            it.setItemAction(mCallBack)
        }
    }

    /**
     * The layout resource id also serves as the view type, so both methods return the same value.
     */
    override fun layout() = com.dorvinia.cylavik.R.layout.view_item_normal_follow_player

    override fun viewType() = com.dorvinia.cylavik.R.layout.view_item_normal_follow_player

    /**
     * Accepts any FollowLiveTrendPlayerBean at any position; the casts in convert and onClick rely
     * on this check.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        return item is FollowLiveTrendPlayerBean
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        // Both casts throw ClassCastException if the adapter passes a holder or item this provider
        // did not accept.
        val helper = holder as LzViewHolder<*>
        val data = item as FollowLiveTrendPlayerBean
        helper.setImageUrl(R.id.ivUserPortrait, data.user.portrait.getThumbUrl(), imageOptions)
        helper.setText(R.id.tvNickname, data.user.name)
        // Only gender 0 gets the man text and its badge background; every other value, such as 1
        // or -1, takes the women branch.
        if (data.user.gender == 0){
            helper.setText(com.dorvinia.cylavik.R.id.iconGender, context.getString(com.dorvinia.cylavik.R.string.live_trend_player_gender_man))
            helper.setBackgroundRes(R.id.llAge, com.dorvinia.cylavik.R.drawable.bg_raduis_01c3ff)
        }else{
            helper.setText(com.dorvinia.cylavik.R.id.iconGender, context.getString(com.dorvinia.cylavik.R.string.live_trend_player_gender_women))
            helper.setBackgroundRes(R.id.llAge, R.drawable.bg_raduis_ff528b)
        }
        // The state view picks its own layout from the code, and the avatar overlay is shown only
        // for codes 1 and 2, e.g. code 3 shows the free state with no overlay.
        helper.getView<LiveTrendStateView>(com.dorvinia.cylavik.R.id.liveStateView).updateStatus(data.onlineStatusCode, data.onlineStatusDesc)
        //直播中、播放中
        if (data.onlineStatusCode == 1 || data.onlineStatusCode == 2) {
            helper.setVisible(com.dorvinia.cylavik.R.id.ivPortraitAvatar, true)
        }else{
            helper.setVisible(com.dorvinia.cylavik.R.id.ivPortraitAvatar, false)
        }
        //年龄
        helper.setText(com.dorvinia.cylavik.R.id.tvAge, "${data.user.age}")
        //描述
        if (!TextUtils.isEmpty(data.desc)){
            // TextUtils.isEmpty treats null and "" alike, so a missing description hides tvDesc;
            // both branches set visibility so the row reflects only the current item.
            helper.getView<TextView>(com.dorvinia.cylavik.R.id.tvDesc).show()
            helper.setText(com.dorvinia.cylavik.R.id.tvDesc, data.desc)
        }else{
            helper.getView<TextView>(com.dorvinia.cylavik.R.id.tvDesc).hide()
        }
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        // The base click handling runs before this provider's own handling.
        super.onClick(context, holder, item, position)
        val data = item as FollowLiveTrendPlayerBean
        // With no action string, the tap opens a private chat with the user, tagged with the
        // "live_trend" source.
        if (TextUtils.isEmpty(data.action)){
            ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(context, data.user.userId, "live_trend")
        }else{
            var action : Action? = null
            try {
                // A malformed JSON string is only logged and leaves action null, so nothing is
                // dispatched and the type check below is skipped.
                action = Action.parseJson(JSONObject(data.action), "")
            } catch (e: JSONException) {
                Logz.e(e)
            }
            val actionService = ModuleServiceUtil.HostService.actionService
            // The action is dispatched only when parsing succeeded and the host action service is
            // available.
            if (null != action && null != actionService) {
                actionService.action(action, context, "")
            }

            // After dispatch, an action of type 16 also resets the live home report with source
            // type 5.
            if (null != action && action.type == 16) {
                ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("", "live_trend", LiveHomeExposureSource.ComeServerSource.ofType(5))
            }
        }
        // Tracking runs after either branch, e.g. status code 3 for user 1001 reports type "3" and
        // id "1001".
        Cobuber.trackAppClick("关注的人",
                "直播动态页",
                // 主播在线状态编码
                elementBusinessType = data.onlineStatusCode.toString(),
                // 主播 ID
                elementBusinessId = data.user.userId.toString())
        //未关注的用户在本地记为已关注
        try {
            // The local relation is written only when the user is not already followed and a
            // logged-in user with a positive id exists; any error is swallowed so the tap itself
            // still completes.
            if (!UserUtil.isFollowedUser(data.user.userId) && LoginUserInfoUtil.isLoggedIn() && LoginUserInfoUtil.getUserId() > 0){
                UsersRelationStorage.getInstance().saveRelation(
                        UsersRelation.mergeFlag(LoginUserInfoUtil.getUserId(),
                                data.user.userId,
                                1))
            }
        }catch (ignore:Throwable){
        }
    }
}
