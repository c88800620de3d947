package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal fun resolveUserProfileRelationRecoverAction(
    isMyself: Boolean,
    vipRestoreRelationFlag: Boolean?,
): UserProfileRelationRecoverAction {
    // Entry and exit trace calls bracket the body with the same id.
    MethodTracer.i(32886)
    // Only the profile owner gets a recover action; a null flag, meaning the VIP state is unknown,
    // also yields NONE rather than the VIP guide.
    val action = when {
        !isMyself -> UserProfileRelationRecoverAction.NONE
        vipRestoreRelationFlag == true -> UserProfileRelationRecoverAction.OPEN_RECOVER_LIST
        vipRestoreRelationFlag == false -> UserProfileRelationRecoverAction.SHOW_VIP_GUIDE
        else -> UserProfileRelationRecoverAction.NONE
    }
    MethodTracer.o(32886)
    return action
}
