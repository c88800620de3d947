/*
 * Holds an optional event id paired with an optional error message.
 */
package com.dorvinia.cylavik.rds.protocal

data class ErrorEvent(val eventId: String?, val errMsg: String?)
