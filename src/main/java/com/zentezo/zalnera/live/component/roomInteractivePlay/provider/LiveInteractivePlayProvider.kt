/*
 * Binds play-way list items into LiveInteractivePlayHolder and records one exposure event per
 * play-way id. create builds the custom holder with a reference back to this provider. That lets
 * the holder's visibility callbacks, and a click, call reportPlayWayAsync, which runs
 * reportPlayWay on MyTaskExecutor. reportPlayWay keeps the ids it has seen in reportedWayIds,
 * which lasts as long as the provider. It sends the live id, the category, the play-way name and a
 * role label to the buried-point service. Clicks are cast to the play-way type, passed to the
 * itemClick lambda with their position, and then reported.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.provider

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.zalnera.live.component.roomInteractivePlay.holder.LiveInteractivePlayHolder
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

class LiveInteractivePlayProvider(
    private val itemClick: (Int, LiveInteractivePlayWay) -> Unit
) : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {


    override fun layout(): Int {
        return R.layout.live_dialog_interative_player_item_ist
    }
    /**
     * Ids of play ways already reported. Every holder this provider creates shares this set, so
     * each id is reported at most once for the provider's lifetime.
     */
    private val reportedWayIds = hashSetOf<Long>()

    override fun viewType(): Int {
        return R.layout.live_dialog_interative_player_item_ist
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveInteractivePlayWay
    }

    // Each play way is reported only once per provider
    private fun reportPlayWay(data: LiveInteractivePlayWay?, provider: LiveInteractivePlayProvider) {
        // A null item or a null playWayId produces no report and is not recorded.
        data?.playWayId?.let { wayId ->
            if (provider.reportedWayIds.contains(wayId)) {
                return
            }
            // The id is recorded before tracking, so any later call with the same id returns early
            // at the contains check above.
            provider.reportedWayIds.add(wayId)

            // The first matching check wins: role type 1 is tested before role type 6, and a user
            // with neither gets the default label.
            val role = when {
                MyselfPermissions.hasRoleType1() -> "房主"
                MyselfPermissions.hasRoleType6() -> "主持"
                else -> "普通用户"
            }
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackGameListExposure(
                LivePlayerHelper.getInstance().liveId,
                LivePlayerHelper.getInstance().categoryDesc,
                data.name ?: "", role
            )
        }
    }

    private fun bindTag(tvTag: TextView, tag: LiveIconText?) {
        // Any exception while styling the tag, such as Color.parseColor rejecting a colour string,
        // is logged rather than thrown.
        runCatching {
            // Visibility is set first, so a null tag hides the view before the early return leaves
            // bindTag.
            tvTag.quickVisible(tag != null)
            if (tag == null) {
                return
            }
            tvTag.text = tag.desc.orEmpty()
            // Only the first text colour is used; a null or empty list leaves the current text
            // colour as it is.
            tag.textColors?.takeIf { it.isNotEmpty() }?.first()?.let { color ->
                tvTag.setTextColor(Color.parseColor(color))
            }
            tag.bgColor?.takeIf { it.isNotEmpty() }?.let { color ->
                if (color.size > 1) {
                    ShapeUtils.of(0).gradientColors(*color.toTypedArray())
                        .gradientOrientation("LEFT_RIGHT")
                        .topLeftRadius(11f)
                        .bottomRightRadius(8f)
                        .into(tvTag)
                } else {
                    ShapeUtils.of(0).topLeftRadius(11f)
                        .bottomRightRadius(8f).solidColor(color.first()).into(tvTag)
                }
            }
        }.onFailure {
            Logz.e(it)
        }
    }

    fun bindPlayWay(context: Context, helper: LiveInteractivePlayHolder, data: LiveInteractivePlayWay, position: Int) {
        helper.setText(R.id.interactName, data.name)
        helper.setText(R.id.interactContent, data.describe)
        GlideUtils.loadWithDefault(
            context,
            data.icon.orEmpty(),
            helper.getView(R.id.interactiveIcon) as ImageView
        )
        helper.setText(R.id.interactNumberLimit, data.joinUserDesc)
        ((helper.getView(R.id.tvTag) as TextView)).let { tvTag ->
            bindTag(tvTag, data.tag)
        }
    }

    override fun convert(context: Context, holder: DevViewHolder<ItemBean>, bean: ItemBean, i: Int) {
        bindPlayWay(context, holder as LiveInteractivePlayHolder, bean as LiveInteractivePlayWay, i)
    }

    override fun create(view: View): DevViewHolder<ItemBean> {
        // Returns the custom holder, which is why convert and onClick can cast the holder to
        // LiveInteractivePlayHolder.
        return createHolder(view)
    }

    fun createHolder(view: View): LiveInteractivePlayHolder {
        return LiveInteractivePlayHolder(view, this)
    }

    fun reportPlayWayAsync(data: LiveInteractivePlayWay?, position: Int) {
        // The report runs through MyTaskExecutor instead of on the calling thread; only the item
        // is passed on.
        MyTaskExecutor.execute(Runnable { reportPlayWay(data, this) })
    }

    fun onPlayWayClick(context: Context, helper: LiveInteractivePlayHolder, data: LiveInteractivePlayWay, position: Int) {
        super.onClick(context, helper, data, position)
        // The lambda gets the click before the report is queued. A click also counts as exposure,
        // and the reportedWayIds check drops it if that id was already reported.
        itemClick.invoke(position, data)
        reportPlayWayAsync(data, position)
    }

    override fun onClick(context: Context, holder: DevViewHolder<ItemBean>, bean: ItemBean, i: Int) {
        onPlayWayClick(context, holder as LiveInteractivePlayHolder, bean as LiveInteractivePlayWay, i)
    }
}
