package com.dorvinia.lizhi.lzsign.views.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 认证状态页的 ViewModel：页面所示结果都由启动参数带入，无需额外状态
 */
class LZSAuthStatusViewModel : ViewModel()
