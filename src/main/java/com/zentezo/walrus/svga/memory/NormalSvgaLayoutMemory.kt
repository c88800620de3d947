/*
 * Keeps the current SVGA entity and an unbounded HashMap of entities by key, with no eviction and
 * no bitmap release.
 */
package com.zentezo.walrus.svga.memory

import com.opensource.svgaplayer.SVGAVideoEntity

class NormalSvgaLayoutMemory : ISvgaLayoutMemory {
    override var mySVGAVideoEntity: SVGAVideoEntity? = null

    private val TAG = "LiveSvgaLayoutMemory-NormalSvgaLayoutMemory"

    private val mCacheSvgaEntityMap: MutableMap<String, SVGAVideoEntity> = HashMap()

    override fun addSVGAVideoEntityCache(key: String, svgaVideoEntity: SVGAVideoEntity) {
    }

    /**
     * Only drops the references; unlike LowSvgaLayoutMemory, the entities' images maps are not
     * emptied here.
     */
    override fun clear() {
        mCacheSvgaEntityMap.clear()
        mySVGAVideoEntity = null
    }

    override fun getSVGAVideoEntityCache(key: String): SVGAVideoEntity? {
        return mCacheSvgaEntityMap[key]
    }

    override fun isMySVGAVideoEntityNull(): Boolean {
        return mySVGAVideoEntity == null
    }


}
