/*
 * Declares the platform value sent in the request's platform header.
 */
package com.zentezo.component.cloudconfig.data

internal const val PLATFORM = "android"
