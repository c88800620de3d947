/*
 * Event type carrying one private boolean about showing a pre-dialog.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.event

class LiveInteractivePreDialogEvent(private val shouldShow: Boolean)
