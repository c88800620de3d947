/*
 * Chooses proxy endpoints by region and environment: getWebConfig builds the region subclass,
 * whose URL lists override the base ones. It then copies the list for the chosen environment into
 * itNetUrls and sets a numeric envType and a test flag. Both regions share the base TOWER_URLS,
 * and the base PRE and PRODUCT lists are empty.
 */
package com.zentezo.bizarch.conch.network

@Suppress("PropertyName")
abstract class ConchWebConfig {
    var envType = 0

    internal var isTestEnv = false

    open val TOWER_URLS: List<String> = listOf(
        "http://tower-proxy.region-cn.example:7004"
    )

    open val PRE_URLS: List<String> = emptyList()

    open val PRODUCT_URLS: List<String> = emptyList()


    /**
     * Stays empty until getWebConfig assigns the list for the chosen environment.
     */
    internal var itNetUrls: List<String>? = emptyList()

    companion object {
        fun getWebConfig(@ConchRegionType region: Int, env: ConchEnvironmentType): ConchWebConfig {
            val config = when (region) {
                ConchRegionType.CHINA -> ChinaWebConfig()
                ConchRegionType.ASIA_PACIFIC -> AsiaPacificWebConfig()
                else -> {
                    // Unknown region codes fall back to the China endpoints, so region 5 gives
                    // ChinaWebConfig.
                    ChinaWebConfig()
                }
            }

            // envType numbering is 0 for product, 1 for pre and 2 for tower, and only tower sets
            // isTestEnv.
            when (env) {
                ConchEnvironmentType.PRODUCT -> {
                    config.isTestEnv = false
                    config.envType = 0
                    config.itNetUrls = config.PRODUCT_URLS
                }
                ConchEnvironmentType.PRETEST -> {
                    config.isTestEnv = false
                    config.envType = 1
                    config.itNetUrls = config.PRE_URLS
                }
                ConchEnvironmentType.TOWER -> {
                    config.isTestEnv = true
                    config.envType = 2
                    config.itNetUrls = config.TOWER_URLS
                }
            }

            return config
        }
    }

    open class ChinaWebConfig : ConchWebConfig() {

        override val PRE_URLS: List<String> = listOf(
            "https://pre-proxy.region-cn.example:4005"
        )

        override val PRODUCT_URLS: List<String> = listOf(
            "https://proxy1.region-cn.example",
            "https://proxy2.region-cn.example")
    }

    open class AsiaPacificWebConfig : ConchWebConfig() {

        override val PRE_URLS: List<String> = listOf(
            "https://pre-proxy.region-ap.example:4005"
        )

        override val PRODUCT_URLS: List<String> = listOf(
            "https://proxy1.region-ap.example",
            "https://proxy2.region-ap.example"
        )
    }
}
