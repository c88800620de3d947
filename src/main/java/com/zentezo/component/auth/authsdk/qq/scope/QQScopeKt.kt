/*
 * Exposes the default QQ scope, QQScope.all, as a top-level constant.
 */
@file:JvmName("QQScopeKt")

package com.zentezo.component.auth.authsdk.qq.scope

const val defaultScope: String = QQScope.all
