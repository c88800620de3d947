package com.zentezo.seal.preload

import com.zentezo.seal.model.SealGameParams

/**
 * Des:  预加载游戏参数配置
 */
class SealPreloadGameParams : SealGameParams() {

}
