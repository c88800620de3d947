package com.zentezo.bizarch.dolphin.commonui.protocol

// 用于通用 UI 实现 ViewModel, mvvm 的时候使用
interface IDolphinViewModel {

}
