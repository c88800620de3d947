package com.zalnera.common.bean.effect

/**
 * The kind of an effect resource, which EffectView plays with the matching service. The values
 * are CommonEffectInfo's type codes (1 image, 3 SVGA, 5 PAG); from() answers null for any other
 * code (web, VAP, unknown).
 */
enum class EffectType(val value: Int) {
    IMAGE(1),
    SVGA(3),
    PAG(5);

    companion object {
        @JvmStatic
        fun from(type: Int): EffectType? = values().firstOrNull { it.value == type }
    }
}
