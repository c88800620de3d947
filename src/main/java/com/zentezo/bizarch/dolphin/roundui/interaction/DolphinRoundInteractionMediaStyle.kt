/*
 * Builds fixed styling for the round interaction layer: a pitch-line configuration in which only
 * the line color comes from the caller, and a team color read from color resources. Both methods
 * keep no state, and each pairs a tracer enter with an exit of the same id before returning.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.zentezo.bizarch.dolphin.commonui.pitchview.DolphinPitchLineStyleConfig
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object DolphinRoundInteractionMediaStyle {

    fun buildPitchLineStyle(hitColor: Int): DolphinPitchLineStyleConfig {
        MethodTracer.i(59519)
        // Guide and edge lines use fixed translucent white, so only hitColor changes between
        // calls.
        val pitchLineStyle = DolphinPitchLineStyleConfig(
            scaleGuideLineColor = Color.argb(77, 255, 255, 255),
            lineColor = hitColor,
            lineEdgeColor = Color.argb(179, 255, 255, 255),
            bezierPointSpacing = 1f,
            curveFriction = 4f,
            isDebug = false,
            lineViewRightPadding = 0,
            voiceLineTopMargin = 0,
            pendantSize = -1
        )
        MethodTracer.o(59519)
        return pitchLineStyle
    }

    //根据队伍选择方使用的popularityView进行颜色设置
    fun getTeamColor(context: Context, teamSide: DolphinRoundUITeamType?): Int{
        MethodTracer.i(59518)
        val data =
            when (teamSide) {
            DolphinRoundUITeamType.TEAM_B -> {
                ContextCompat.getColor(context, R.color.roundui_interaction_view_model_popularity_team_b)
            }
            // TEAM_A, UNKNOWN and a null side all get the team A color. With no else branch, a new
            // enum constant would make this when non-exhaustive and stop it compiling.
            DolphinRoundUITeamType.TEAM_A, DolphinRoundUITeamType.UNKNOWN, null -> {
                ContextCompat.getColor(context, R.color.roundui_interaction_view_model_popularity_team_a)
            }
        }
        MethodTracer.o(59518)
        return data
    }
}
