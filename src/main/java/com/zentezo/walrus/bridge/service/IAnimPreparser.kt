package com.zentezo.walrus.bridge.service

import android.content.Context
import com.zentezo.walrus.bridge.listener.WalrusAnimPreparseCallback
import java.io.File

/**
 * Walrus 动画预解析器接口
 *
 * 用于对动画资源进行解析处理
 */
interface IAnimPreparser {
    /**
     * 解析指定的动画资源文件
     *
     * @param context 上下文对象
     * @param resource 要解析的资源文件
     * @param callback 解析完成后的回调
     */
    fun preparse(context: Context, resource: File, callback: WalrusAnimPreparseCallback)
}
