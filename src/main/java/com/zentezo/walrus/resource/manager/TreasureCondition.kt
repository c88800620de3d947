/*
 * Holds whether the avatar package and walrus effect resources each reported success, and logs
 * both values on construction.
 */
package com.zentezo.walrus.resource.manager

import com.zentezo.walrus.common.utils.WalrusLog
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * 动效特效资源 下载条件
 */
class TreasureCondition(walrusEffectResourceResult: Boolean, avatarPackageResult: Boolean) {

    /**
     * Runs before the fields below are initialized, and reads only the constructor parameters.
     */
    init {
        WalrusLog.i(this, "count info avatarPackageResult=$avatarPackageResult walrusEffectResourceResult=$walrusEffectResourceResult")
    }

    private val typeSet = HashSet<Type>()

    /**
     * Concurrent map seeded with one entry per Type from the constructor arguments.
     */
    private val resultMap = ConcurrentHashMap<Type, Boolean>().apply {
        this[Type.AvatarPackageResource] = avatarPackageResult
        this[Type.WalrusEffectResource] = walrusEffectResourceResult
    }

    enum class Type {
        AvatarPackageResource,//头像框jsonBean 基础包
        WalrusEffectResource,//动效 资源包
    }

}
