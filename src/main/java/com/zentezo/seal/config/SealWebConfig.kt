/*
 * Holds web endpoint settings per service region. The base class has empty primary and backup
 * lists and a default list. The China and Asia-Pacific subclasses override the primary and backup
 * lists, and getWebConfig picks the subclass for a region code.
 */
package com.zentezo.seal.config

abstract class SealWebConfig {
    var enabled = false
    var region: Int = SealRegionType.CHINA
    open val primaryUrls: List<String> = emptyList()
    open val backupUrls: List<String> = emptyList()
    open val defaultUrls: List<String> = listOf("http://proxy-dev.region-cn.example:7004")
    var customUrls: List<String> = emptyList()

    companion object {
        fun getWebConfig(@SealRegionType region: Int): SealWebConfig {
            // Any code other than CHINA or ASIA_PACIFIC falls back to the China config; for
            // example, 5 gives ChinaWebConfig.
            return when (region) {
                SealRegionType.CHINA -> ChinaWebConfig()
                SealRegionType.ASIA_PACIFIC -> AsiaPacificWebConfig()
                else -> ChinaWebConfig()
            }
        }
    }

    open class AsiaPacificWebConfig : SealWebConfig() {
        override val primaryUrls: List<String> = listOf("https://proxy-pre.region-ap.example:4005")
        override val backupUrls: List<String> = listOf(
            "proxy101.region-ap.example",
            "proxy102.region-ap.example",
        )
    }

    open class ChinaWebConfig : SealWebConfig() {
        override val primaryUrls: List<String> = listOf("https://proxy-cn-pre.region-ap.example:4005")
        override val backupUrls: List<String> = listOf(
            "https://proxy101.region-cn.example",
            "https://proxy102.region-cn.example",
        )
    }
}
