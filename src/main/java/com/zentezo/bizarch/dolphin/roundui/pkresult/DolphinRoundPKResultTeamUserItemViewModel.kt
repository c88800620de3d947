/*
 * Wraps one team member's avatar URL as a list item view model.
 */
package com.zentezo.bizarch.dolphin.roundui.pkresult

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel

data class DolphinRoundPKResultTeamUserItemViewModel(
    val avatarURL: String
) : IDolphinViewModel
