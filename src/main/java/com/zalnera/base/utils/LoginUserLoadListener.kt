/*
 * Loads the logged-in user's record from UserStorage as a PPRxDB data listener. getData does the
 * lookup, and onSucceed or onFail passes the user, or null on failure, to the optional callback,
 * which is skipped if it is not set.
 */
package com.zalnera.base.utils

import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.utils.PPRxDB

class LoginUserLoadListener : PPRxDB.RxGetDBDataListener<Any> {

    var callback: ((User?) -> Unit)? = null

    fun loadUser(): User? {
        return UserStorage.getInstance().getUser(LoginUserInfoUtil.getUserId())
    }

    override fun getData(): Any? = loadUser()

    override fun onSucceed(data: Any?) {
        onUserLoaded(data as User?)
    }

    fun onUserLoaded(user: User?) {
        callback?.invoke(user)
    }

    override fun onFail() {
        callback?.invoke(null)
    }
}
