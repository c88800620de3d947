package com.dorvinia.cylavik.common.base.router.provider.host.db

import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect

/**
 * Lookup of stored AnimEffect entries by id.
 */
interface IAnimEffectStorage {
    /**
     * Returns null when no effect exists for effectId.
     */
    fun getAnimEffect(effectId: Long): AnimEffect?
}
