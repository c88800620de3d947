/*
 * Declares a file-private constant holding -1, visible only inside this file.
 */
package com.zentezo.component.cashier.jsbridge

private const val ERR_CODE_UNKNOWN = -1
