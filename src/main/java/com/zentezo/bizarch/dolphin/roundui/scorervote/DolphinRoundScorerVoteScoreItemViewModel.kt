/*
 * Holds one vote option: the image or animation source to show and its score value.
 */
package com.zentezo.bizarch.dolphin.roundui.scorervote

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes

data class DolphinRoundScorerVoteScoreItemViewModel(
    val imageRes: DolphinImageRes,
    val score: Int
) : IDolphinViewModel
