package app.common.base.session

/**
 * Keys of the signed-in user's session values (SessionDBHelper ids) that the user module stores
 * from a profile answer: fans/jockey level and their icons, and the diamond count. Declared nowhere
 * in the tree; written from its caller (`user.mvvm.viewmodel.saveLocalUserInfo`). The numbers are
 * new ids beside those the tree already uses (2, 4, 7, 68-70, 1000-1004).
 */
object SessionUtilsKt {
    const val SESSION_FANS_LEVEL = 1010
    const val SESSION_FANS_LEVEL_ICON = 1011
    const val SESSION_JOCKEY_LEVEL = 1012
    const val SESSION_JOCKEY_LEVEL_ICON = 1013
    const val SESSION_USER_DIAMOND_CNT = 1014
}
