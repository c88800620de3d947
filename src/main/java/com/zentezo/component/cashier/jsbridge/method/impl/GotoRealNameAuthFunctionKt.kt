/*
 * Holds only a private constant naming the bridge method gotoRealNameAuth.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

private const val METHOD_NAME = "gotoRealNameAuth"
