/*
 * Gson TypeToken subclass that keeps the generic type ITResponse<ResponseLaunchAppPopup> available
 * at runtime.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseLaunchAppPopup

class LaunchAppPopupAsyncTypeToken: TypeToken<ITResponse<ResponseLaunchAppPopup>>()
