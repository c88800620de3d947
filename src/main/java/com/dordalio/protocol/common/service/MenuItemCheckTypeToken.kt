/*
 * Holds the generic type ITResponse<ResponseMenuItemCheck> for Gson, identical to
 * MenuItemCheckSuspendTypeToken.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseMenuItemCheck

class MenuItemCheckTypeToken : TypeToken<ITResponse<ResponseMenuItemCheck>>() {
}
