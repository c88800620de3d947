/*
 * Callback contract through which a loaded user, possibly null, is delivered.
 */
package com.zalnera.base.listeners

import com.dorvinia.cylavik.common.base.models.bean.User

interface IUserLoadListener {
    fun loadUser(user: User?)

}
