/*
 * Failure of a resource load, with a code and message rendered as "(code,message)".
 */
package com.zentezo.walrus.download.bean

/** 加载资源失败 -- 错误信息 */
class WalrusResourceError(val code: Int, val message: String) {

    override fun toString(): String {
        return "($code,$message)"
    }
}
