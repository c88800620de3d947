package com.dorvinia.cylavik.event.record

/**
 * A web page asks the web screen's recording to be uploaded (UploadRecordVoiceFunction).
 */
class RecordUploadEvent
