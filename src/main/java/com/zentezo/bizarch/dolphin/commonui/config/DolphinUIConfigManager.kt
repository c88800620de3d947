/*
 * Holds the host business type for the UI layer, starting as shuijingqiu and read through
 * getHostBusinessType.
 */
package com.zentezo.bizarch.dolphin.commonui.config

object DolphinUIConfigManager {
  private var hostBusinessType: DolphinUIHostBusinessType = DolphinUIHostBusinessType.shuijingqiu

  fun getHostBusinessType(): DolphinUIHostBusinessType = hostBusinessType
}
