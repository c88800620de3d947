package com.zentezo.itnet.lthrift.service

import androidx.annotation.Keep
import java.lang.reflect.Type

/**
 * One IDL call: the service method's path, its named parameters, and the type to decode the reply to.
 */
@Keep
class Requester(val path: String, val parameters: Map<String, Any?>, val returnType: Type)
