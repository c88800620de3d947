/*
 * Binds LiveFollowUser items into FollowUserHolder rows for a multi-type list adapter and routes
 * their clicks. convert hands off to bindUserView, which loads the avatar and name and then picks
 * the status badge, avatar ring and wave by statusCode. onClick hands off to handleClick. For
 * statuses 1 and 2 it parses the item's action JSON and dispatches it through the action service;
 * for any other status it opens the user's profile. Both click paths send the same click event.
 * isInstance and viewType tie this provider to LiveFollowUser items and one layout.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.provider

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.live.component.roomMember.holders.FollowUserHolder
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.ReportExtraBuilder
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.navigation.intents.user.UserProfileStarter
import com.dorvinia.cylavik.common.base.navigation.services.ModuleServices
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SvgaPlayUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.report.LiveReporter
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONException
import org.json.JSONObject

class FollowUserProvider : ItemProvider<LiveFollowUser, FollowUserHolder>() {
    /**
     * The options are built once, on the first avatar load, and shared by every row. They decode
     * to RGB_565 at a 62dp square with center crop, a load animation and the default cover as
     * placeholder.
     */
    private val options: ImageLoaderOptions by lazy {
        MethodTracer.i(101990)
        val imageOptions = ImageLoaderOptions.Builder()
                .decodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                .resize(DensityUtils.dpToPx(62f), DensityUtils.dpToPx(62f))
                .centerCrop()
                .animation(R.anim.anim_load_img)
                .placeholder(R.drawable.default_user_cover)
                .build()
        MethodTracer.o(101990)
        imageOptions
    }

    override fun layout(): Int {
        return R.layout.item_view_follow_user_bar
    }

    /**
     * The view type reuses the layout id, so one id both inflates and identifies this row type.
     */
    override fun viewType(): Int = R.layout.item_view_follow_user_bar

    override fun create(view: View): FollowUserHolder {
        MethodTracer.i(97693)
        val holder = createHolder(view)
        MethodTracer.o(97693)
        return holder
    }

    override fun isInstance(item: Any, viewtype: Int): Boolean {
        MethodTracer.i(97685)
        // Matching is by item type alone; the viewtype argument is not consulted.
        val isFollowUser = item is LiveFollowUser
        MethodTracer.o(97685)
        return isFollowUser
    }

    private fun startWhiteWave(svgaImageView: SVGAImageView) {
        MethodTracer.i(97689)
        // Only the delayed callback in bindUserView calls this, to replay the bundled white wave.
        SvgaPlayUtil.playAsset(svgaImageView, "svga/anim_wave_white.svga", true)
        MethodTracer.o(97689)
    }

    private fun startBlueWave(svgaImageView: SVGAImageView) {
        MethodTracer.i(97690)
        // Only the delayed callback in bindUserView calls this, to start the blue wave.
        SvgaPlayUtil.playAsset(svgaImageView, "svga/anim_wave_blue.svga", true)
        MethodTracer.o(97690)
    }

    override fun onClick(context: Context, holder: FollowUserHolder, item: LiveFollowUser, position: Int) {
        MethodTracer.i(97691)
        handleClick(
                context = context,
                holder = holder,
                user = item,
                position = position)
        MethodTracer.o(97691)
    }

    override fun convert(context: Context, holder: FollowUserHolder, item: LiveFollowUser, position: Int) {
        MethodTracer.i(97692)
        bindUserView(
                context = context,
                holder = holder,
                user = item,
                position = position)
        MethodTracer.o(97692)
    }

    fun handleClick(context: Context, holder: FollowUserHolder, user: LiveFollowUser, position: Int) {
        MethodTracer.i(97686)
        // The base click handling runs first, before the status-specific routing below.
        super.onClick(context, holder, user, position)
        when (user.statusCode) {
            // 1.and(0xFF) and 2.and(0xFF) evaluate to 1 and 2, so only those statuses take the
            // action path; for example, status 0 opens the profile instead.
            1.and(0xFF), 2.and(0xFF) -> {
                // liveId stays 0 unless an action of type 16 is parsed, so a parse failure or
                // another action type reports liveId "0".
                var liveId: Long = 0L
                var action: Action? = null
                try {
                    // Malformed JSON throws JSONException, which is caught below; action then
                    // stays null and nothing is dispatched.
                    action = Action.parseJson(JSONObject(user.action), "")
                    // Only a type-16 action supplies a live id and sends the follow report with
                    // the target user id as tgtUid.
                    if (action.type == 16) {
                        liveId = action.id
                        val keyMap = mapOf("tgtUid" to user.id)
                        LiveReporter.report(
                                "",
                                "follow",
                                ReportExtraBuilder.build(4, keyMap))
                    }
                } catch (e: JSONException) {
                    Logz.e(e)
                }
                val iActionService = ModuleServices.actionService
                // Any successfully parsed action is dispatched, whatever its type, as long as the
                // action service is available.
                if (action != null && iActionService != null) {
                    iActionService.action(action, context, "")
                }
                // runCatching absorbs any failure in the event report, so reporting can't break
                // the click.
                runCatching {
                    SpiderBuriedPointManager.get().reportEvent(
                            "EVENT_PUBLIC_FOLLOW_PEOPLE_CLICK",
                            JSONObject(mapOf("liveId" to liveId.toString(), "toUserId" to user.id.toString())),
                            false)
                }

            }
            else -> {
                // Other statuses open the profile with source "followlist" and report liveId "0".
                UserProfileStarter(context, user.id, "followlist").start()
                runCatching {
                    SpiderBuriedPointManager.get().reportEvent(
                            "EVENT_PUBLIC_FOLLOW_PEOPLE_CLICK",
                            JSONObject(mapOf("liveId" to "0", "toUserId" to user.id.toString())),
                            false)
                }

            }
        }
        MethodTracer.o(97686)
    }

    fun bindUserView(context: Context, holder: FollowUserHolder, user: LiveFollowUser, position: Int) {
        MethodTracer.i(97687)
        // The layout must hold an SVGAImageView at iv_svga, or this cast throws.
        val ivSvga = holder.getView(R.id.iv_svga) as SVGAImageView
        holder.loadImage(R.id.iv_avatar, user.portrait, options)
        holder.setText(R.id.tv_name, user.name)
        // Status 1 gets the bg_radius_12_live badge, white text and the streaming ring. Status 2
        // gets the white badge, color_3dbeff text and the playing ring. Any other status hides the
        // badge, the ring and the wave.
        when (user.statusCode) {
            1.and(0xFF) -> {
                holder.setVisible(R.id.ll_status, true)
                holder.setBackgroundResource(
                        R.id.ll_status,
                        R.drawable.bg_radius_12_live)
                // The white wave first plays from the local entity when one exists, otherwise from
                // the bundled asset.
                val filePath = SvgaLocalManager.getWaveWhiteEntity()
                if (filePath != null) {
                    val drawable = SVGADrawable(filePath)
                    ivSvga.setImageDrawable(drawable)
                    ivSvga.startAnimation()
                } else {
                    SvgaPlayUtil.playAsset(ivSvga, "svga/anim_wave_white.svga", true)
                }
                ivSvga.visible()
                // After 100 ms the bundled white asset is played again on the same view through
                // startWhiteWave.
                ivSvga.postDelayed({
                    startWhiteWave(ivSvga)
                }, 100L)
                // Both live statuses hide the online indicator; the else branch leaves
                // indicator_online as it was.
                holder.setVisible(R.id.indicator_online, false)
                holder.setVisible(R.id.iv_avatar_bg, true)
                holder.setImageResource(
                        R.id.iv_avatar_bg,
                        R.drawable.bg_avatar_streaming)
                holder.setText(R.id.tv_status, user.status)
                holder.setTextColor(
                        R.id.tv_status,
                        context.resources.getColor(R.color.white))
            }
            2.and(0xFF) -> {
                holder.setVisible(R.id.ll_status, true)
                holder.setBackgroundResource(
                        R.id.ll_status,
                        R.drawable.bg_radius_12_white)
                ivSvga.visible()
                // The blue wave starts only after the 100 ms delay, not at bind time.
                ivSvga.postDelayed({
                    startBlueWave(ivSvga)
                }, 100L)
                holder.setVisible(R.id.indicator_online, false)
                holder.setVisible(R.id.iv_avatar_bg, true)
                holder.setImageResource(
                        R.id.iv_avatar_bg,
                        R.drawable.bg_avatar_playing)
                holder.setText(R.id.tv_status, user.status)
                holder.setTextColor(
                        R.id.tv_status,
                        context.resources.getColor(R.color.color_3dbeff))
            }
            else -> {
                holder.setVisible(R.id.iv_avatar_bg, false)
                holder.setVisible(R.id.ll_status, false)
                // gone() takes the wave view out of the layout, so a recycled row that showed a
                // wave no longer shows it.
                ivSvga.gone()
            }
        }
        MethodTracer.o(97687)
    }

    // 创建viewholder
    open fun createHolder(view: View): FollowUserHolder {
        MethodTracer.i(97688)
        // A new holder is built for each inflated view; create() gets its holder from here.
        val holder = FollowUserHolder(view)
        MethodTracer.o(97688)
        return holder
    }
}
