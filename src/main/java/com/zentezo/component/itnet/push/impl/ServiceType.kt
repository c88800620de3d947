/*
 * Names the kinds of push-service messages and maps text to them. Each object carries its wire
 * name in value, plus a reportDef that equals value unless given. fromOperation maps a known
 * operation name directly. getServiceType parses a raw JSON message and chooses a type by its
 * "service" or "type" field. Both throw IllegalArgumentException for anything they do not
 * recognise.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONObject

/**
 * Only UnsetAlias, Subscribe and Unsubscribe give a reportDef that differs from value. For
 * example, UnsetAlias has value "unsetAlias" and reportDef "clearAlias".
 */
internal sealed class ServiceType(
    val value: String,
    val reportDef: String = value
) {
    object RegDevice : ServiceType("regDevice")
    object SetAlias : ServiceType("setAlias")
    object UnsetAlias : ServiceType("unsetAlias", "clearAlias")
    object Subscribe : ServiceType("subscribe", "subscribeTopic")
    object Unsubscribe : ServiceType("unsubscribe", "unSubscribeTopic")
    object Pong : ServiceType("pong")
    object Push : ServiceType("push")
    object Ack : ServiceType("ack")
    object ClientState : ServiceType("clientState")
    object Ping : ServiceType("ping")

    companion object {
        /**
         * Accepts all ten objects but matches only against value, never reportDef. So "unsetAlias"
         * returns UnsetAlias, while "clearAlias" throws.
         */
        fun fromOperation(operation: String): ServiceType {
            MethodTracer.i(75918)

            val repValue =  when (operation) {
                RegDevice.value -> RegDevice
                SetAlias.value -> SetAlias
                UnsetAlias.value -> UnsetAlias
                Subscribe.value -> Subscribe
                Unsubscribe.value -> Unsubscribe
                Ack.value -> Ack
                ClientState.value -> ClientState
                Ping.value -> Ping
                Pong.value -> Pong
                Push.value -> Push
                else  -> {
                    LogUtils.error("ServiceType", "cannot find service type: $operation")
                    throw IllegalArgumentException("unknown service type: $operation")
                }
            }
            MethodTracer.o(75918)

            return repValue
        }

        /**
         * Checks "service" first, and when that key is present only its value decides. A message
         * holding both keys is therefore never classified by "type". For example,
         * {"service":"ping"} gives Ping and {"type":"pong"} gives Pong.
         */
        @Throws(IllegalArgumentException::class)
        fun getServiceType(content: String):ServiceType{
            MethodTracer.i(75919)

            try{
                val obj = JSONObject(content)
                // Service replies cover eight of the types. Pong and Push are absent here, so
                // {"service":"push"} falls through to the final throw.
                if(obj.has("service")){ // 收到服务器服务类响应
                    when (obj.getString("service")){
                        RegDevice.value -> {
                           // Every early return calls MethodTracer.o first so that it pairs with
                           // the MethodTracer.i at entry.
                           MethodTracer.o(75919)

                            return RegDevice
                        }
                        SetAlias.value-> {
                           MethodTracer.o(75919)

                            return SetAlias
                        }
                        UnsetAlias.value-> {
                           MethodTracer.o(75919)

                            return UnsetAlias
                        }
                        Subscribe.value-> {
                           MethodTracer.o(75919)

                            return Subscribe
                        }
                        Unsubscribe.value-> {
                           MethodTracer.o(75919)

                            return Unsubscribe
                        }
                        Ack.value-> {
                           MethodTracer.o(75919)

                            return Ack
                        }
                        ClientState.value-> {
                           MethodTracer.o(75919)

                            return ClientState
                        }
                        Ping.value-> {
                           MethodTracer.o(75919)

                            return Ping
                        }
                    }
                }else if(obj.has("type")){ // 收到服务器推送类消息，这里只识别Pong和Push
                    // Only pong and push are recognised by type. Any other type value, or a
                    // message with neither key, ends in the throw below.
                    when (obj.getString("type")){
                        Pong.value->{
                           MethodTracer.o(75919)

                            return Pong
                        }
                        Push.value->{
                           MethodTracer.o(75919)

                            return Push
                        }
                    }
                }
            }catch (e:Exception){
                // Invalid JSON is only logged here, and control then reaches the same throw as an
                // unknown name.
                LogUtils.error("ServiceType",e)
            }
            MethodTracer.o(75919)

            throw IllegalArgumentException("unknown service type: $content")

        }
    }
}
