/*
 * Lists LiveInteractivePlayWay entries in rows backed by LiveInteractivePlayHolder, which create
 * builds with a reference to this provider. convert fills in the name, description, icon,
 * participant-limit text and an optional styled tag. A click runs the holder's own handling, then
 * the itemClick callback, and then reportPlayWay. That call queues an exposure report on
 * MyTaskExecutor, deduplicated by playWayId through reportedWayIds, a set that lasts as long as
 * the provider.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.provider

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.dorvinia.cylavik.livebusiness.interactiveplay.holder.LiveInteractivePlayHolder
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Lists interactive play ways; a click is forwarded and reported once per play way.
 */
class LiveInteractivePlayProvider(private val itemClick: (position: Int, data: LiveInteractivePlayWay?) -> Unit) :
    ItemProvider<LiveInteractivePlayWay, LiveInteractivePlayHolder>() {
    // play way ids whose click has already been reported
    private var reportedWayIds = HashSet<Long>()
    override fun layout(): Int {
        return R.layout.live_dialog_interative_player_item_ist
    }

    override fun viewType(): Int {
        return R.layout.live_dialog_interative_player_item_ist
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveInteractivePlayWay
    }

    override fun onClick(
        context: Context,
        helper: LiveInteractivePlayHolder,
        data: LiveInteractivePlayWay,
        position: Int
    ) {
        // The order is fixed: base handling, then the holder, then the caller's callback, and the
        // report last, so the callback never waits on the report.
        super.onClick(context, helper, data, position)
        helper.onClick()
        itemClick.invoke(position, data)
        reportPlayWay(data, position)
    }

    override fun convert(
        context: Context,
        helper: LiveInteractivePlayHolder,
        data: LiveInteractivePlayWay,
        position: Int
    ) {
        helper.setText(R.id.interactName, data.name)
        helper.setText(R.id.interactContent, data.describe)
        // A null icon URL is passed as an empty string.
        GlideUtils.loadSimple(context, data.icon ?: "", helper.getView(R.id.interactiveIcon) as ImageView)
        helper.setText(R.id.interactNumberLimit, data.joinUserDesc)
        // The tag view is cast to TextView, so tvTag must be a TextView in the layout.
        bindTag(helper.getView(R.id.tvTag) as TextView, data.tag)
    }

    /**
     * Hides the tag when it is null; otherwise sets its text, its text color from the first color
     * entry, and a background with 11f top corners and 8f bottom corners. Two or more background
     * colors give a left-to-right gradient and one gives a solid fill. runCatching logs failures
     * such as a malformed color string from Color.parseColor instead of letting the bind crash.
     */
    private fun bindTag(tvTag: TextView, tag: LiveIconText?) {
        runCatching {
            tvTag.visibleOrGone(tag != null)
            if (tag == null) return@runCatching
            tvTag.text = tag.desc ?: ""
            // Only the first text color is used; a null or empty list leaves the current text
            // color unchanged.
            tag.textColors?.takeIf { it.isNotEmpty() }?.let {
                tvTag.setTextColor(Color.parseColor(it.first()))
            }
            // With no background colors the method ends here, keeping the text and visibility
            // already set.
            val bgColor = tag.bgColor?.takeIf {
                it.isNotEmpty()
            } ?: return@runCatching
            if (bgColor.size > 1) {
                ShapeUtils.of(0)
                    .gradientColors(*bgColor.toTypedArray())
                    .gradientOrientation("LEFT_RIGHT")
                    .topLeftRadius(11f).topRightRadius(11f)
                    .bottomLeftRadius(8f).bottomRightRadius(8f)
                    .into(tvTag)
            } else {
                ShapeUtils.of(0)
                    .topLeftRadius(11f).topRightRadius(11f)
                    .bottomLeftRadius(8f).bottomRightRadius(8f)
                    .solidColor(bgColor.first())
                    .into(tvTag)
            }
        }.getOrElse { Logz.e(it) }
    }

    /**
     * The holder gets this provider so it can call back into it.
     */
    override fun create(view: View): LiveInteractivePlayHolder {
        return LiveInteractivePlayHolder(view, this)
    }

    fun reportPlayWay(data: LiveInteractivePlayWay?, position: Int) {
        // Reporting runs through MyTaskExecutor instead of on the caller's path; the position is
        // not passed on.
        MyTaskExecutor.execute {
            reportWayBuriedPoint(data, this@LiveInteractivePlayProvider)
        }
    }

    /**
     * Stops early when data or playWayId is null. The id is added to the set before tracking, so a
     * second click on the same play way sends nothing. The role label comes from the first
     * matching check: role type 1 is tested before role type 6, and a user with both gets the
     * first label.
     */
    private fun reportWayBuriedPoint(data: LiveInteractivePlayWay?, provider: LiveInteractivePlayProvider) {
        if (data == null) return
        val objectId = data.playWayId ?: return
        if (provider.reportedWayIds.contains(objectId)) return
        provider.reportedWayIds.add(objectId)
        val userRoleLabel: String
        userRoleLabel = if (MyselfPermissions.hasRoleType1()) {
            "房主"
        } else if (MyselfPermissions.hasRoleType6()) {
            "主持"
        } else "普通用户"
        // The live id and category are read from the LivePlayerHelper singleton when the task
        // runs, and a null name is sent as an empty string.
        LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackGameListExposure(
            LivePlayerHelper.getInstance().liveId,
            LivePlayerHelper.getInstance().categoryDesc,
            data.name?: "",
            userRoleLabel
        )

    }

}
