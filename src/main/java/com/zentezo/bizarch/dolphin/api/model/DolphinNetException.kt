/*
 * Exception carrying a response code and message, both also formatted into its message text.
 */
package com.zentezo.bizarch.dolphin.api.model

class DolphinNetException(val responseCode: Int, val responseMessage: String) : Exception(
    "code=$responseCode, msg=$responseMessage",
)
