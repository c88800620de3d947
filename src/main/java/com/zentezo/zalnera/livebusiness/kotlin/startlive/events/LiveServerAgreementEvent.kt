/*
 * Event whose payload type is Boolean, built on BaseEvent.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.events

import com.dorvinia.cylavik.common.base.events.BaseEvent

class LiveServerAgreementEvent : BaseEvent<Boolean>()
