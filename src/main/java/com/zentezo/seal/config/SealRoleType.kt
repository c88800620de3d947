package com.zentezo.seal.config

/**
 * Seal 中台游戏中的角色类型
 */
object SealRoleType
