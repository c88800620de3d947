package com.zentezo.zalnera.user.profile.bean

/**
 * How well the viewer matches the profile's user, shown as the personal-tag card above the
 * relation list: the user's [portrait] url, the match degree in [matcherDegree] (-1 while the
 * viewer has not unlocked it) and the common-tag [tips].
 *
 * Written from its caller (UserProfileRelationFragment.setMatchDegree): every field may be absent.
 */
data class UserMatchDegreeInfo(
    val portrait: String? = null,
    val matcherDegree: Int? = null,
    val tips: List<String>? = null,
)
