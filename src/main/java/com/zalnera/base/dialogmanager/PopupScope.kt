package com.zalnera.base.dialogmanager

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * 弹窗队列的协程作用域
 */
class PopupScope(override val coroutineContext: CoroutineContext) : CoroutineScope
