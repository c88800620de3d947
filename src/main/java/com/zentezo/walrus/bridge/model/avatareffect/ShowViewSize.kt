package com.zentezo.walrus.bridge.model.avatareffect

/**
 *
 *@ClassName ShowViewSize
 *@Description 抽奖范围画框宽高
 */
class ShowViewSize{
    /**
     * 宽
     */
    var width: Int? = null

    /**
     * 高
     */
    var height: Int? = null

}
