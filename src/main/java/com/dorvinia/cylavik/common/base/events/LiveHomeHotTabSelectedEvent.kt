/*
 * Carries one immutable selected flag, set by the constructor.
 */
package com.dorvinia.cylavik.common.base.events

class LiveHomeHotTabSelectedEvent(val selected: Boolean)
