/*
 * Defines only a file-private constant holding a bridge method name.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

private const val METHOD_NAME = "requestNativePayRechargeOrder"
