package com.zalnera.common.globaltips.manager

/**
 * 消失标识
 */
enum class DismissFlag(val reason: Int) {
    //显示超时
    TimeOut(1),
    //点击入口
    Click(2),
    //手动下滑
    Sliding(3),
    //当前页面隐藏或销毁
    ActivityDestroy(4)
}
