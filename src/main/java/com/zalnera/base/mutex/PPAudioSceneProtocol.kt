package com.zalnera.base.mutex

/**
 * Scene contract. Entry is decided per Resource through an extension receiver.
 */
interface PPAudioSceneProtocol {

    /**
     * 试图进入场景
     *
     * @receiver 要进入场景的资源
     * @return true:允许进入,false:不允许进入
     */
    fun Resource.shouldEnterScene(): Boolean

    /**
     * 短暂离开,当前展示的界面遮挡了当前场景
     */
    fun onBriefLeave(successor: PPAudioSceneType?)

}
