/*
 * Subclassing TypeToken keeps the generic response type available at runtime, so Gson can
 * deserialize ITResponse<ResopnseReportedAudioClient> despite erasure.
 */
package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResopnseReportedAudioClient

class ReportedAudioClientTypeToken : TypeToken<ITResponse<ResopnseReportedAudioClient>>()
