/*
 * Pairs an event identifier with an untyped payload value.
 */
package com.zentezo.component.itnet.upload.model

class PassEvent {
    var eventId: EventId = EventId.NONE
    var value: Any? = null

    constructor()

    /**
     * Delegates to this() first, then overwrites the NONE and null defaults.
     */
    constructor(
        id: EventId,
        value: Any?,
    ) : this() {
        this.eventId = id
        this.value = value
    }

    enum class EventId {
        NONE,
        APPLY_SESSION,
        CREATE_MULTIPART,
        UPLOAD_MULTIPART,
        ABORT_MULTIPART,
        COMPLETE_MULTIPART,
        TRY_NEXT_TASK,
    }
}
