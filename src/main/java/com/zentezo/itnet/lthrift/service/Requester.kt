package com.zentezo.itnet.lthrift.service

import java.lang.reflect.Type

/**
 * One IDL call: the method path ("package.Service/method"), its named arguments (sent as the JSON
 * body) and the type the reply is decoded to.
 */
class Requester(val path: String, val parameters: Map<String, Any?>, val returnType: Type)
