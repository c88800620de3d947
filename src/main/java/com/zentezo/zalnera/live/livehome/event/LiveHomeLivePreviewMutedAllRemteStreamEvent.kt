/*
 * Holds no fields, so an instance signals only through its type.
 */
package com.zentezo.zalnera.live.livehome.event

class LiveHomeLivePreviewMutedAllRemteStreamEvent()
