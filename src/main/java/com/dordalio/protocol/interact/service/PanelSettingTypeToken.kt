/*
 * Gson type token holding ITResponse<ResponsePanelSetting?>? so the generic type survives erasure
 * for deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponsePanelSetting

class PanelSettingTypeToken : TypeToken<ITResponse<ResponsePanelSetting?>?>()
