package com.zentezo.zalnera.search.constant

/**
 * 搜索模块使用OP
 */
object ITSearchOP {
    /**
     * 搜索相关用户
     */
    const val OP_FETCH_SEARCH_RELATED_USERS = 12342
}
