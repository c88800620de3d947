/*
 * Contract for the matching-page ViewModel, which only offers hanging up.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

/**
 * 匹配中页面组件内容定义
 */
interface MysteryMatchComponent {

    interface IViewModel {
        /**
         * 挂断电话
         */
        fun switchHangup()

    }

}
