/*
 * Custom ConstraintLayout that shows the viewer's wealth level in the gift panel: a progress bar
 * toward the next level, a remaining-value hint, a level number and icon, and a preview of the
 * wealth a pending gift would add. setWealthValue fills the bar and the hint, then passes level,
 * icon, color and privilege action to updateLevelView, which stores the action used by the
 * level-container click. showAddWealthValue reads the bar's current progress, so its preview only
 * makes sense after setWealthValue has run.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftUserWealthAndPrivilegeBean
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.toDrawable
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveGiftUserInfoShowViewBinding

class LiveGiftUserWealthAndPrivilegeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var privilegeAction: String? = null

    /**
     * Inflated with attach-to-parent set to true, so the layout's views become children of this
     * view itself.
     */
    private val binding: LiveGiftUserInfoShowViewBinding = LiveGiftUserInfoShowViewBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        setPadding(8.getDp(), 4.getDp(), 12.getDp(), 4.getDp())
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnNobleEnter.click {
            PPLogUtil.logDebug("礼物面板-贵族入口")

            // The noble-page action is looked up on every click; when it is empty or null, nothing
            // opens and no click is tracked.
            val action = ModuleServiceUtil.HostService.connectBridgeService.getActionGroupData("newvippage")
            if (!TextUtils.isEmptyOrNull(action)) {
                val params = HashMap<String, String>()
                params["liveId"] = LivePlayerHelper.getInstance().liveId.toString()
                params["source"] = "gift"
                ActionJumpUtils.openActionWithParams(context, action, params)
                GiftPanelCobuber.trackNobleEntryClick()
            }
        }

        binding.clWealLeftContainer.click {
            // privilegeAction stays null until setWealthValue runs, so clicks before then do
            // nothing.
            privilegeAction?.let {
                ActionJumpUtils.openActionWithParams(
                    context,
                    it,
                    mapOf("source" to "gift", "liveId" to LivePlayerHelper.getInstance().liveId.toString())
                )
            }
        }
    }

    private fun updateLevelView(
        level: Int,
        imgUrl: String?,
        privilegeAction: String?,
        color: String?
    ) {
        this.privilegeAction = privilegeAction
        // A level of zero or below leaves the number view's visibility as it was; it is never
        // hidden here.
        if (level > 0) {
            binding.tvWealthValue.setVisible()
            binding.tvWealthValue.text = "$level"
        }

        if (color.matchHexColor()) {
            // runCatching swallows any parse failure, which keeps the previous text color.
            runCatching {
                binding.tvWealthValue.setTextColor(
                    color?.let { Color.parseColor(it) } ?: R.color.nb_white_90
                )
            }
        }

        // The icon loads only for a non-empty URL, with the no-level drawable as placeholder.
        imgUrl.takeUnless { TextUtils.isEmptyOrNull(it) }?.let {
            GlideUtils.loadWithDrawable(context, it, binding.ivWealthIcon, R.drawable.live_gift_wealth_no_level.toDrawable())
        }
    }

    fun showAddWealthValue(value: Int) {
        binding.tvAddWealthValue.apply {
            if (value > 0) {
                setVisible()
            } else {
                setInVisible()
            }
        }

        binding.pbWealthValue.apply {
            // Secondary progress previews the total after the gift; for example, progress 50 plus
            // value 20 shows 70 behind the main bar.
            secondaryProgress = progress + value
        }

        binding.tvAddWealthValue.text = "+$value"
    }

    fun setWealthValue(wealth: LiveGiftUserWealthAndPrivilegeBean) {
        // The bar spans only the current level: with current 100, next 300 and experience 150, max
        // is 200 and progress is 50; abs keeps both values non-negative.
        binding.pbWealthValue.max =
            kotlin.math.abs(wealth.nextLevelTotalExperience.minus(wealth.currentLevelTotalExperience))
        binding.pbWealthValue.progress =
            kotlin.math.abs(wealth.experience.minus(wealth.currentLevelTotalExperience))
        // This is the amount left to the next level, 300 - 150 = 150 above; if experience is past
        // the next total, the hint's visibility and text stay unchanged.
        val result: Int = wealth.nextLevelTotalExperience - wealth.experience
        if (result >= 0) {
            binding.tvWealthDesc.setVisible()
            // Status 1 or level 0 shows the remaining value; every other case shows the lit-up
            // coin experience instead.
            if (wealth.status == 1 || wealth.level == 0) {
                binding.tvWealthDesc.text = PPResUtil.getString4(
                    R.string.live_gift_wealth_update_remain_value,
                    result.toString()
                )
            } else {
                //点亮金币体验
                binding.tvWealthDesc.text = PPResUtil.getString4(
                    R.string.live_gift_wealth_light_remain_value,
                    wealth.litUpCoinExperience.toString()
                )
            }
        }
        updateLevelView(
            wealth.level ?: 0,
            wealth.imgUrl,
            wealth.levelPrivilegeAction,
            wealth.fontColor
        )
    }

}
