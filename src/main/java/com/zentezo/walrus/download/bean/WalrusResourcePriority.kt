/*
 * Download priorities with numeric values from Low at 0 up to Immediately at 3.
 */
package com.zentezo.walrus.download.bean

enum class WalrusResourcePriority(val value: Int) {
    Immediately(3),//立即下载
    Top(2),//需要置顶的任务
    Normal(1),
    Low(0)
}
