/*
 * Shows one followed user in a horizontal bar, using its own SocialFollowUserBarViewHolder.
 * Binding sets the display name through the user-note manager, loads the avatar with one lazily
 * built set of image options, and switches the live-status widgets on statusCode. Status 1 and 2
 * show a status panel with a white or blue wave animation, and any other value hides it. A click
 * on a live user runs the parsed server action, and other users open their profile page. A click
 * event carrying liveId and the user id is then reported.
 */
package com.zalnera.social.biz.chat.views.provider

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.ext.loadBlueWaveEffect
import com.zalnera.common.ext.loadWhiteWaveEffect
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.widget.effect.CommonWalrusAnimView
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.module.host.UserPlusHomeActivityIntent
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz

import org.json.JSONObject

class SocialFollowUserBarProvider : ItemProvider<LiveFollowUser, SocialFollowUserBarViewHolder>() {
    override fun layout(): Int {
        return R.layout.social_item_follow_user_bar
    }

    override fun viewType(): Int {
        return R.layout.social_item_follow_user_bar
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(25661);
        val result = item is LiveFollowUser
        MethodTracer.o(25661);
        return result
    }

    /**
     * Builds the holder for an inflated row by wrapping the view in a
     * SocialFollowUserBarViewHolder.
     */
    override fun create(view: View): SocialFollowUserBarViewHolder {
        MethodTracer.i(25664)
        val viewHolder = newViewHolder(view)
        MethodTracer.o(25664)
        return viewHolder
    }

    private fun newViewHolder(view: View): SocialFollowUserBarViewHolder {
        MethodTracer.i(25660);
        val result: SocialFollowUserBarViewHolder = SocialFollowUserBarViewHolder(view)
        MethodTracer.o(25660);
        return result
    }

    override fun convert(context: Context, helper: SocialFollowUserBarViewHolder, data: LiveFollowUser, position: Int) {
        MethodTracer.i(25662);
        val root = helper.itemView
        // The name is set through UserNoteManager, keyed by the user id, rather than assigned to
        // tvName directly.
        UserNoteManager.setNoteNameText(helper.getView<TextView>(R.id.tvName), data.id, data.name)
        LZImageLoader.getInstance().displayImage(data.portrait, helper.getView<ImageView>(R.id.ivAvatar), getOptions())
        val clLiveStatus = helper.getView<View>(R.id.clLiveStatus)
        val cewWave = helper.getView<CommonWalrusAnimView>(R.id.cewWave)
        val ivAvatarBg = helper.getView<ImageView>(R.id.ivAvatarBg)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val viewIndicatorLine = helper.getView<View>(R.id.viewIndicatorLine)
        // Each branch sets the visibility of clLiveStatus, cewWave, ivAvatarBg and
        // viewIndicatorLine, so a reused holder gets all four reset. The two live branches differ
        // only in panel background, wave colour and status text colour.
        when (data.statusCode) {
            // 可点击进入直播间的
            1 -> { // 开播中画面
                clLiveStatus.quickVisible(true)
                clLiveStatus.setBackgroundResource(R.drawable.shape_rect_gradient_0094ff_52ccff_radius_12dp)
                cewWave.quickVisible(true)
                cewWave.setPlaceholderImgRes(R.drawable.common_ic_playing_white_wave)
                cewWave.loadWhiteWaveEffect()
                // The indicator line is hidden only in the live branches; the else branch shows
                // it again.
                viewIndicatorLine.quickVisible(false)

                ivAvatarBg.quickVisible(true)
                ivAvatarBg.setImageResource(R.drawable.bg_avatar_streaming)
                tvStatus.text = data.status
                tvStatus.setTextColor(getColor(R.color.white))
            }
            2 -> { // 直播中画面
                clLiveStatus.quickVisible(true)
                // Status 2 builds a light-blue rounded background in code, while status 1 uses a
                // gradient drawable resource.
                clLiveStatus.background = ShapeUtils.of(Color.TRANSPARENT).cornerRadius(12f).solidColor("#DDF5FF").build()
                cewWave.quickVisible(true)
                cewWave.setPlaceholderImgRes(R.drawable.common_ic_playing_blue_wave)
                cewWave.loadBlueWaveEffect()
                viewIndicatorLine.quickVisible(false)

                ivAvatarBg.quickVisible(true)
                ivAvatarBg.setImageResource(R.drawable.bg_avatar_streaming)
                tvStatus.text = data.status
                tvStatus.setTextColor(getColor(R.color.color_1a9fff))
            }
            else -> { // 未开播
                clLiveStatus.quickVisible(false)
                cewWave.quickVisible(false)
                // The wave is stopped only if it is running, so a holder that last showed a live
                // user does not keep animating while hidden.
                if (cewWave.isRunning()) {
                    cewWave.stopAnim()
                }
                ivAvatarBg.quickVisible(false)
                viewIndicatorLine.quickVisible(true)
            }
        }

        MethodTracer.o(25662);
    }

    private fun getOptions(): ImageLoaderOptions {
        MethodTracer.i(25659)
        val value = optionsLazy.value
        MethodTracer.o(25659)
        return value
    }

    /**
     * The options are built on the first getOptions call and reused for every later avatar in this
     * provider; images are decoded at a 62dp square in RGB_565.
     */
    private val optionsLazy = lazy {
        ImageLoaderOptions.Builder()
                .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                .setImageSize(ViewUtils.dpToPx(62f), ViewUtils.dpToPx(62f))
                .centerCrop()
                .setCenterInside()
                .setPlaceholderRes(R.anim.anim_load_img)
                .setFallbackDrawable(placeHolderGrayDrawable(32f, 1))
                .build()
    }

    override fun onClick(context: Context, helper: SocialFollowUserBarViewHolder, data: LiveFollowUser, position: Int) {
        MethodTracer.i(25666)
        handleItemClick(context, helper, data, position)
        MethodTracer.o(25666)
    }

    /**
     * The whole navigation sits inside runCatching, and failures are logged. An exception, such as
     * a malformed action string passed to JSONObject, skips both the navigation and the click
     * report.
     */
    private fun handleItemClick(context: Context, helper: SocialFollowUserBarViewHolder, data: LiveFollowUser, position: Int) {
        MethodTracer.i(25663)
        super.onClick(context, helper, data, position)
        runCatching {
            // liveId stays 0 unless a live user's action has type 16. For example, statusCode 2
            // with action type 16 and id 555 reports liveId "555", while a non-live user or
            // another action type reports "0".
            var liveId = 0L
            if (data.statusCode == 1 || data.statusCode == 2) {// 开播或者直播中，直接跳转到直播间
                val action = Action.parseJson(JSONObject(data.action), "")
                liveId = if (action.type == 16) {
                    action.id
                } else {
                    0L
                }
                // Only type-16 actions reset the live-home report, which is tagged with source
                // "follow" and the target user id in tgtUid.
                if (action.type == 16) {
                    ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("", "follow",
                            LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(4, mapOf("tgtUid" to data.id)))
                }
                // actionService is nullable, so when it is null no action is dispatched and no
                // error is raised.
                ModuleServiceUtil.HostService.actionService?.action(action, context, "")
            } else {
                UserPlusHomeActivityIntent(context, data.id, "followlist").start()
            }
            // The report has its own runCatching, so a failure here is swallowed without reaching
            // the logging onFailure below.
            runCatching {
                val map = mapOf("liveId" to liveId.toString(), "toUserId" to data.id.toString())
                SpiderBuriedPointManager.get().reportEvent(
                        "EVENT_PUBLIC_FOLLOW_PEOPLE_CLICK",
                        JSONObject(map),
                        false
                )

            }
        }.onFailure {
            Logz.e(it)
        }

        MethodTracer.o(25663)
    }


}
