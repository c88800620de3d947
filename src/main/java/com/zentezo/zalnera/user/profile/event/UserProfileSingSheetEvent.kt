package com.zentezo.zalnera.user.profile.event

/**
 * Posted on the EventBus when the profile's song sheets were changed elsewhere (written from its callers: the
 * sing preview posts type 2 after deleting sheets; the sing tab reloads its sheets on type 2).
 */
class UserProfileSingSheetEvent(val operationType: Int)
