package com.zentezo.zalnera.user.profile.ui.fragment

/**
 * What the relation tab's "recover relation" entry does (resolveUserProfileRelationRecoverAction):
 * nothing, open the list of relations that can be recovered, or show the VIP guide first. Written
 * from its callers in UserProfileRelationFragment.
 */
enum class UserProfileRelationRecoverAction {
    NONE,
    OPEN_RECOVER_LIST,
    SHOW_VIP_GUIDE,
}
