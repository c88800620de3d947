package com.zentezo.walrus.resource.callback

/**
 * 头像挂件资源简单监听回调
 */
interface WalrusSimpleAvatarResourceListener {

    /**
     * 整体完成(可能成功也可能失败)
     */
    fun onAvatarAllCompleted(isSuccess: Boolean)

    /**
     * 单个头像挂件文件结果成功
     */
    fun onAvatarItemResult(packageId: String)

    /**
     * 单个头像挂件文件结果失败
     */
    fun onAvatarItemFail(packageId: String, message: String)
}
