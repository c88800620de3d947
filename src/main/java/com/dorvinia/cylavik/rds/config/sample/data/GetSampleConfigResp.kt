package com.dorvinia.cylavik.rds.config.sample.data

/**
 * The server's sample config: events switched off (items with enable false) and events reported
 * at once (instants).
 */
data class GetSampleConfigResp(
    val rcode: Int? = null,
    val data: RdsSampleConfig? = null
) {
    data class RdsSampleConfig(
        val items: List<Item>? = null,
        val instants: List<String>? = null
    )

    data class Item(
        val name: String? = null,
        val enable: Boolean? = null
    )
}
