package com.dorvinia.cylavik.sdk.platformtools.db.storage.session

/**
 * Hands out the signed-in user's session store (the helper `LoginUserInfoUtil` reads the user id and
 * the user's values from). Null until the session database is set. Declared nowhere in the tree;
 * written from its callers (profile repository and card title), which ask it for the session's uid
 * and the user's stored values.
 */
object SessionDBHelperProvider {

    @JvmStatic
    fun getHelper(): SessionDBHelper? = LzSession.getUserHelper()

    @JvmStatic
    fun getSessionDBHelper(): SessionDBHelper? = getHelper()
}
