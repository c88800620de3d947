package com.zentezo.component.paylauncher.interfaces

/**
 * Both helpers report through onPayFail: -2 for bad parameters, -4 when the user cancels.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OnPayListener.onParamError(orderId: Long) = onPayFail(orderId, -2)

@Suppress("NOTHING_TO_INLINE")
inline fun OnPayListener.onUserCancel(orderId: Long) = onPayFail(orderId, -4)
