/*
 * Builds a new UserInfoRepository on every invocation rather than sharing one instance.
 */
package com.zalnera.common.network.user.viewmodel

import com.zalnera.common.network.user.repository.UserInfoRepository

/**
 * 仓库提供者
 */
internal object UserInfoRepositoryProvider : () -> UserInfoRepository {
    override fun invoke() = UserInfoRepository()
}
