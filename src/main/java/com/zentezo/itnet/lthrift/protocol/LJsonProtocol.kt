/*
 * Implements LProtocol with the shared Gson from GsonHelper, reading and writing UTF-8 JSON text.
 * Any failure is wrapped in an ITException that carries the original stack trace.
 */
package com.zentezo.itnet.lthrift.protocol

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.utils.GsonHelper
import java.lang.reflect.Type

class LJsonProtocol : LProtocol {
  override fun <T> decode(data: ByteArray, typeofT: Type): T? {
        try {
          return GsonHelper.gson.fromJson<T>(String(data, Charsets.UTF_8), typeofT)
        } catch (e:Exception) {
          // On the retry, the raw text is first written out as a JSON string literal and then
          // parsed. A payload that is not valid JSON can still decode when typeofT accepts a
          // string, e.g. text abc becomes "abc" and decodes to the String abc.
          try {
            //尝试再次解析一次
            return GsonHelper.gson.fromJson<T>(
                GsonHelper.gson.toJson(String(data, Charsets.UTF_8)),
                typeofT)
          } catch (e:Exception) {
              // Only the retry's error is reported, and the first attempt's message is dropped.
              val exception = ITException(ITException.DECODE_EXCEPTION,"decode error:${e.message}")
              // Copying the stack trace makes the ITException point to where Gson failed rather
              // than to this line.
              exception.stackTrace = e.stackTrace
              throw exception
          }
        }
      }


    override fun encode2Byte(parameters: Map<String, Any?>): ByteArray {
      try {
        return GsonHelper.gson.toJson(parameters).toByteArray(Charsets.UTF_8)
      } catch (e : Exception) {
        val exception = ITException(ITException.ENCODE_EXCEPTION,"encode error:${e.message}")
        exception.stackTrace = e.stackTrace
        throw exception
      }
    }

    override fun encode2String(parameters: Map<String, Any?>): String {
      try {
        return GsonHelper.gson.toJson(parameters)
      } catch (e : Exception) {
        val exception = ITException(ITException.ENCODE_EXCEPTION,"encode error:${e.message}")
        exception.stackTrace = e.stackTrace
        throw exception
      }
    }




}
