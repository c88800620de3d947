/*
 * Defines the abstract shape of file-chooser parameters and a companion that turns a chooser
 * activity's result into content URIs. parseResult prefers the X5 parseResult found by reflection
 * and uses the platform WebChromeClient.FileChooserParams.parseResult only when that lookup
 * failed. The reflective lookup runs once, lazily, and its outcome, a method or null, is kept for
 * the life of the process.
 */
package com.dorvinia.cylavik.sdk.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.lang.reflect.Method

abstract class LFileChooserParams {
  abstract fun getAcceptTypes(): Array<String>

  abstract fun getMode(): Int

  abstract fun isCaptureEnabled(): Boolean

  companion object {
    // X5's parseResult looked up by reflection; null when the X5 SDK is not available
    private val x5Method: Lazy<Method?> = lazy {
      MethodTracer.i(71136)
      // Any exception, including a missing class or method, becomes null; because the lazy value
      // is cached, a failed lookup is never retried.
      val method = try {
        val clazz = Class.forName("com.tencent.smtt.sdk.WebChromeClient.FileChooserParams")
        clazz.getMethod("parseResult", Int::class.java, Intent::class.java)
      } catch (e: Exception) {
        null
      }
      MethodTracer.o(71136)
      method
    }

    private fun getX5Method(): Method? {
      MethodTracer.i(71270)
      val value = x5Method.value
      MethodTracer.o(71270)
      return value
    }

    private fun parseResultFromX5(resultCode: Int, data: Intent?): Array<Uri>? {
      MethodTracer.i(71271)
      val result = try {
        // The method is invoked as static with a null receiver; the safe cast turns a result of
        // any other type into null instead of throwing.
        getX5Method()?.invoke(null, resultCode, data) as? Array<Uri>
      } catch (e: Exception) {
        LogUtils.logDebug(e.message ?: "")
        null
      }
      MethodTracer.o(71271)
      return result
    }

    fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? {
      MethodTracer.i(71272)
      val result = try {
        // When the X5 method exists, its result is used even if it is null; the platform parser is
        // not tried as a second attempt.
        if (getX5Method() != null) {
          parseResultFromX5(resultCode, data)
        } else {
          WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        }
      } catch (e: Exception) {
        null
      }
      MethodTracer.o(71272)
      return result
    }
  }
}
