/*
 * Declares a class with no members; only its type carries information.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.event

class LiveInteractiveListDialogCloseEvent
