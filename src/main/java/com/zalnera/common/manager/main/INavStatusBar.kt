package com.zalnera.common.manager.main

/**
 * nav  tab 的对应的状态栏 设置接口
 */
interface INavStatusBar {

  /**
   * 是否设置状态界面上面图标为深色，
   * true 上面的图标为 黑色，false 上面图标为 白色
   */
  fun isDarkStatusBar():Boolean
}
