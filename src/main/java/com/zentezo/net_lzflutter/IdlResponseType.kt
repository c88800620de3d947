package com.zentezo.net_lzflutter

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

/**
 * The type an IDL request of the Flutter network plugin is decoded into (written from
 * `NetLzflutterPlugin.sendIdlRequest`, which hands its `type` to the request): the response with
 * its data as a plain map for the Dart side.
 */
class IdlResponseType : TypeToken<ITResponse<Map<String, Any>>>()
