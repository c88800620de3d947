/*
 * Lookup contract returning the AnimFont for a font id, or null.
 */
package com.dorvinia.cylavik.common.base.router.provider.host.db

import com.dorvinia.cylavik.common.base.models.bean.live.AnimFont

interface IAnimFontStorage {
    fun getAnimFont(fontId: Long): AnimFont?
}
