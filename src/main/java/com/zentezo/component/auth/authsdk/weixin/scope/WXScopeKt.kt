/*
 * Exposes the user-info scope as a top-level default, reachable from Java through WXScopeKt.
 */
@file:JvmName("WXScopeKt")

package com.zentezo.component.auth.authsdk.weixin.scope

const val defaultScope = WXScope.UserInfo
