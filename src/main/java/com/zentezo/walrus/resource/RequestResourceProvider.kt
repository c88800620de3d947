/*
 * Contract for turning a source of type T into a string, or null.
 */
package com.zentezo.walrus.resource

import android.content.Context

interface RequestResourceProvider<T> {
    fun load(context: Context,  source: T): String?
}
