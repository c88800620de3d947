/*
 * Immutable event holding one string, passed as share activities JSON.
 */
package com.dorvinia.cylavik.eventbus.share

class OpenShareDialogEvent(val shareActivitiesBeanJson: String)
