/*
 * Configures a quick-gift button for one team. It stores the team type, resolves five PAG
 * animation URIs that fall back to bundled asset paths when an argument is null, and prepares an
 * effect entity that carries the price text.
 */
package com.zentezo.bizarch.dolphin.roundui.quickgift

import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerDynamicEntity
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType

class DolphinRoundQuickGiftButtonViewModel(
    val teamType: DolphinRoundUITeamType,
    priceText: String? = null,
    buttonTeamAPagURI: String? = null,
    buttonTeamBPagURI: String? = null,
    effectTeamAPagURI: String? = null,
    effectTeamBPagURI: String? = null,
    otherUserEffectPagURI: String? = null,
) : IDolphinViewModel {

    /**
     * A null price falls back to "10".
     */
    private val priceText: String = priceText ?: "10"

    /**
     * Only null triggers the fallback here; a non-null URI is kept exactly as given.
     */
    val buttonTeamAPagURI: String = buttonTeamAPagURI ?: "assets://pag/roundui_quickgiftbutton_redteam.pag"
    val buttonTeamBPagURI: String = buttonTeamBPagURI ?: "assets://pag/roundui_quickgiftbutton_blueteam.pag"
    val effectTeamAPagURI: String = effectTeamAPagURI ?: "assets://pag/roundui_quickgifteffect_redteam.pag"
    val effectTeamBPagURI: String = effectTeamBPagURI ?: "assets://pag/roundui_quickgifteffect_blueteam.pag"
    val otherUserEffectPagURI: String = otherUserEffectPagURI ?: "assets://pag/roundui_quickgifteffect_other_alpha50.pag"

    /**
     * Built once at construction, with the price stored under the key "price"; because priceText
     * is a private val, this text cannot change afterwards.
     */
    val effectEntity: DolphinEffectPlayerDynamicEntity = DolphinEffectPlayerDynamicEntity().apply {
        addText("price", this@DolphinRoundQuickGiftButtonViewModel.priceText)
    }

    companion object
}
