/*
 * Holds one search page tab's id, name and client sort order.
 */
package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

data class SearchPageTab(
    @JvmField var tabId: Long?, //分类ID
    @JvmField var tabName: String?, //分类名称
    @JvmField var tabOrder: Int?, //客户端排序

) : Struct
