package com.zentezo.bizarch.dolphin.commonui.protocol

// 用于通用 UI 实现 View, mvvm 的时候使用
interface IDolphinView<in VM: IDolphinViewModel>{

    /**
     * Called to attach a view model; unbindViewModel should release it.
     */
    fun bindViewModel(viewModel: VM)

    fun unbindViewModel()
}
