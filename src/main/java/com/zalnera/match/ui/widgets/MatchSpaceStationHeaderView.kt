/*
 * Shows a header with the user's own constellation, up to two listed constellations, a rule link,
 * an action button and a recommend toggle, all filled from one SpaceStationHeaderInfo. The view
 * stays GONE until bindHeaderInfo makes it visible and sets the click handlers. The host supplies
 * onSwitchListener and onConsClickListener. applySwitchState and setSwitchOff then update the
 * embedded SwitchView.
 */
package com.zalnera.match.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.zalnera.base.ext.isNotNull
import com.zalnera.common.glide.GlideUtils
import com.zalnera.match.bean.SpaceStationHeaderInfo
import com.zalnera.match.databinding.ViewMatchSpaceStationHeaderBinding
import com.zalnera.match.utils.MatchCobubEventUtil
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz

import org.json.JSONObject

class MatchSpaceStationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this FrameLayout in init, so every child view is reached through
     * this binding.
     */
    private val binding: ViewMatchSpaceStationHeaderBinding
    private var headerInfo: SpaceStationHeaderInfo? = null
    /**
     * Parsed from recommendRuleUrl during a bind and read when the rule view is clicked; it stays
     * null until a parse succeeds.
     */
    private var recommendAction: Action? = null

    /**
     * Copied onto the SwitchView only at the end of bindHeaderInfo, so it must be set before
     * binding; a later assignment does not reach the switch until the next bind.
     */
    var onSwitchListener: SwitchView.OnSwitchListener? = null
    /**
     * Read when a constellation entry is clicked, so it may be set before or after binding.
     */
    var onConsClickListener: OnConsClickListener? = null

    init {
        binding =
            ViewMatchSpaceStationHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        // Hidden until bindHeaderInfo has data to show.
        visibility = View.GONE
    }

    fun setSwitchOff(isOff: Boolean) {
        binding.switchView.setOffState(!isOff)
    }

    /**
     * Calling this again with new data replaces the click listeners set on the child views.
     */
    fun bindHeaderInfo(spaceStationHeaderInfo: SpaceStationHeaderInfo, activity: FragmentActivity) {
        visibility = View.VISIBLE
        this.headerInfo = spaceStationHeaderInfo

        // recommendRuleUrl holds JSON for an Action rather than a plain link; a failed parse is
        // logged and leaves recommendAction unchanged.
        if (spaceStationHeaderInfo.recommendRuleUrl.isNotNull()) {
            try {
                recommendAction = Action.parseJson(JSONObject(spaceStationHeaderInfo.recommendRuleUrl), "")
            } catch (e : Exception) {
                Logz.e(e)
            }
        }

        // A click does nothing while recommendAction is null.
        binding.recommendRuleView.setOnClickListener {
            recommendAction?.let {
                ModuleServiceUtil.HostService.actionService.action(it, context)
            }
        }
        // The empty hint shows only while consSettingState is false, the same flag that picks the
        // header button's behaviour below.
        binding.emptyLayout.visibility = if (spaceStationHeaderInfo.consSettingState) View.GONE else View.VISIBLE
        val mineCons = spaceStationHeaderInfo.mineConsInfo
        if (mineCons != null) {
            GlideUtils.loadWithDefault(
                this.context,
                mineCons.iconUrl ?: "",
                binding.mineConstellationIcon
            )
            binding.mineConstellationText.text = "我是${mineCons.name}"
            binding.mineConstellationLayout.setOnClickListener { onConsClickListener?.onConsClick(mineCons.action) }
        }

        val cons = spaceStationHeaderInfo.spaceStationCons
        // Example: one entry hides the second slot, while two or more entries show it with
        // cons[1], and entries past index 1 are not shown; an empty list matches neither branch.
        when {
            cons.size == 1 -> {
                binding.constellation2Layout.visibility = View.GONE
            }
            cons.size == 2 || cons.size > 2 -> {
                binding.constellation2Layout.visibility = View.VISIBLE
                GlideUtils.loadWithDefault(
                    this.context,
                    cons[1].iconUrl ?: "",
                    binding.constellation2Icon
                )
                binding.constellation2Text.text = cons[1].name
                binding.constellation2Layout.setOnClickListener {
                    onConsClickListener?.onConsClick(cons[1].action)
                }
            }
        }

        // The first slot is filled for any non-empty list; its layout's visibility is not changed
        // here.
        if (cons.size > 0) {
            binding.constellation1Text.text = cons[0].name
            GlideUtils.loadWithDefault(
                this.context,
                cons[0].iconUrl ?: "",
                binding.constellation1Icon
            )
            binding.constellation1Layout.setOnClickListener {
                onConsClickListener?.onConsClick(cons[0].action)
            }
        }
        GlideUtils.loadWithDefault(
            this.context,
            spaceStationHeaderInfo.buttonImg ?: "",
            binding.headerButton
        )
        // consSettingState is read from the bound info at click time. false opens the user info
        // editor on the given activity. true starts a match with 0 and 0L and tracks it with the
        // user's constellation name, which may be null.
        binding.headerButton.setOnClickListener {
            if (!spaceStationHeaderInfo.consSettingState) {
                ModuleServiceUtil.UserService.userModuleService.startChangeUserInfoActivity(activity)
            } else {
                ModuleServiceUtil.MatchService.matchModuleService.startHeartUserMatch(0, 0L)
                MatchCobubEventUtil.trackQuickMatch(spaceStationHeaderInfo.mineConsInfo?.name)
            }
        }
        binding.switchView.onSwitchListener = onSwitchListener
    }

    /**
     * Example: null maps to -1, so the row is shown and the switch is drawn in its normal state; 0
     * hides the row; 2 shows the row with the switch off.
     */
    fun applySwitchState(switchState: Int?) {
        when (switchState ?: -1) {
            0 -> binding.recommendedSwitchLayout.visibility = View.GONE
            else -> binding.recommendedSwitchLayout.visibility = View.VISIBLE
        }
        binding.switchView.setOffState(switchState == 2)
    }


    /**
     * Receives the Action of the tapped constellation entry, which may be null.
     */
    interface OnConsClickListener {
        fun onConsClick(action: Action?)
    }
}
