package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 刷新提示状态变化监听。
 */
internal val refreshTipStateLogger: (Int) -> Unit = { state ->
    Logz.d("refreshTipLiveData更新内部状态，当前值state=$state")
}
