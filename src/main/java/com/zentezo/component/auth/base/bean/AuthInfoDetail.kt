package com.zentezo.component.auth.base.bean

/**
 * Extra detail a sign-in platform may attach to the user info; no platform fills it yet.
 */
class AuthInfoDetail {
    override fun toString(): String = "AuthInfoDetail()"
}
