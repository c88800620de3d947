/*
 * Holds a local file path and a Long duration as payload.
 */
package com.zentezo.zalnera.user.profile.event

class EditVoiceUploadSuccessEvent(val localPath: String, val duration: Long)
