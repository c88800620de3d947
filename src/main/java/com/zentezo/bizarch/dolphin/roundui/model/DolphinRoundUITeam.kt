/*
 * Pairs a team's name with the list of its member users.
 */
package com.zentezo.bizarch.dolphin.roundui.model

data class DolphinRoundUITeam(
    /// 团队名字。
    val name: String,
    /// 队员信息。
    val members: List<DolphinRoundUIUser>,
)
