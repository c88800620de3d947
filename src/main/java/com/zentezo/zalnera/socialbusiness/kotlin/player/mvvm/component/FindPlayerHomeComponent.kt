/*
 * Declares the contract for loading the player type list: the view model asks for the list, and
 * the repository fetches it.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback

/**
 * 陪玩首页协议
 *
 */
interface FindPlayerHomeComponent {

    interface IViewModel {
        /**
         * 请求陪玩大类型列表
         */
        fun requestPlayerTypeList()
    }

    /**
     * Methods here return nothing, so results reach the caller only through the passed callback.
     */
    interface IRespository {
        /**
         * 获取陪玩大类型列表
         */
        fun fetchPlayerTypeList(callback: NetResultCallback<ZalneRaBusiness.ResponsePPPlayerTypeList>)
    }
}
