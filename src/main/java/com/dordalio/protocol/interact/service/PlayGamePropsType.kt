/*
 * Holds the same captured type as PlayGamePropsSuspendType, as its own subclass.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetPlayGameProps

class PlayGamePropsType : TypeToken<ITResponse<ResponseGetPlayGameProps>>()
