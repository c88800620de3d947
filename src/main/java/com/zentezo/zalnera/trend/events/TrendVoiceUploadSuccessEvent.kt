/*
 * Event holding a local path and a duration, both private to the class.
 */
package com.zentezo.zalnera.trend.events

class TrendVoiceUploadSuccessEvent(private val localPath: String, private val duration: Long)
