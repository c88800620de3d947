/*
 * Base class holding its listener only through a weak reference.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.service

import java.lang.ref.WeakReference

abstract class WeakRefCallback(listener: WeakRefCallbackListener) {
    private val listenerRef: WeakReference<WeakRefCallbackListener> = WeakReference(listener)

}
