/*
 * Holds only the file-private bridge method name "verifyAdditional".
 */
package com.zentezo.component.cashier.jsbridge.method.impl

private const val METHOD_NAME = "verifyAdditional"
