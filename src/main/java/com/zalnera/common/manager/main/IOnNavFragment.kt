package com.zalnera.common.manager.main

/**
 * nav fragment  对登录状态时间的响应接口
 */
interface IOnNavFragment {

  /**
   * 登出 消息通知，用户登出的时 区做一些响应的处理
   */
  fun onLoginOutNotify()
}
