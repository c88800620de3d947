package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * A live room as the live module caches it.
 */
public class Live {
}
