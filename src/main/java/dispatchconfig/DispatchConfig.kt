package dispatchconfig

import com.zentezo.itnet.configure.ConfigCenter

/**
 * The dispatch center's switch and fallback addresses as DispatchCenterMgr reads them (written
 * from its calls): on when the config center's dispatch config has enable 1; the default
 * request addresses are the config's short-link URLs.
 */
object DispatchConfig {

    @JvmStatic
    fun isEnable(): Boolean = ConfigCenter.getConfigBean().getDispatchConfig()?.getEnable() == 1

    @JvmStatic
    fun getDefaultUrls(): List<String>? = ConfigCenter.getConfigBean().getShortLinkURLs()
}
