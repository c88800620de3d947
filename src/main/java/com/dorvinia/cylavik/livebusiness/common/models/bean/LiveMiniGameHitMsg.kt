/*
 * Plain holder for a name that may be null, a numeric uid and non-null content text.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean

class LiveMiniGameHitMsg(val name: String?, val uid: Long, val content: String)
