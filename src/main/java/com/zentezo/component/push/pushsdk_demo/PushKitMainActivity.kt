/*
 * Demo screen that sends a test push to the current device through an HTTP admin endpoint.
 * onCreate requests storage and phone-state permissions, wires two send buttons and a radio group,
 * and warns when notifications are off. onResume refreshes the token through PushSdkManager.
 * sendPushText picks a registered PushBean and checks the SDK config. It then builds a query URL
 * from the config, the chosen channel and the typed text, and sends it with TextOkHttpUtil.
 * Results come back through an OkHttp Callback and are shown as toasts through runOnUiThread.
 */
package com.zentezo.component.push.pushsdk_demo

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.push.lzpushsdk.PushSdkManager
import com.zentezo.component.push.pushsdk_demo.network.TextOkHttpUtil
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class PushKitMainActivity : Activity() {
  private val TAG: String = "PushKitMainActivity"
  /**
   * Bound in onCreate; sendPushText dereferences it with !!, so that method must only run after
   * onCreate.
   */
  private var editText: EditText? = null
  /**
   * Stays 0 until a radio button is checked.
   */
  private var action = 0
  override fun onCreate(savedInstanceState: Bundle?) {
    MethodTracer.i(76276)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_push_kit_main)
    requestPermissions()
    editText = findViewById<View>(R.id.test_push_et) as EditText
    findViewById<View>(R.id.test_push_btn_push).setOnClickListener {
      MethodTracer.i(76279)
      CobraClickReport.startTrace(it)
      // Immediate send: the request carries DelaySeconds=0.
      sendPushText(0)
      CobraClickReport.reportSafely(0)
      MethodTracer.o(76279)

    }
    findViewById<View>(R.id.test_push_btn_push_delay).setOnClickListener {
      MethodTracer.i(76280)
      CobraClickReport.startTrace(it)
      // Same request, but with DelaySeconds=6.
      sendPushText(6)
      CobraClickReport.reportSafely(0)
      MethodTracer.o(76280)
    }
      (findViewById<View>(R.id.test_push_rg) as RadioGroup) .setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
          MethodTracer.i(76281)
          // Only the three known ids change action; any other id keeps the previous value.
          if (checkedId == R.id.test_push_rb_1) {
              action = 0
          } else if (checkedId == R.id.test_push_rb_2) {
              action = 1
          } else if (checkedId == R.id.test_push_rb_3) {
              action = 2
          }
          MethodTracer.o(76281)
      })
    // Only warns; nothing else changes when notifications are disabled.
    if(!SystemUtil.isNotificationEnabled(this)){
      Toast.makeText(applicationContext, "没有开启通知栏", Toast.LENGTH_LONG).show()
    }
    MethodTracer.o(76276)
  }

    override fun onResume() {
        MethodTracer.i(76277)
        super.onResume()
        PushLogzUtil.logE(TAG,"onResume")
        // Runs on every resume, so returning to this screen, for example after the permission
        // dialog, calls frushToken again.
        PushSdkManager.instance.frushToken()
        MethodTracer.o(76277)
    }
  /**
   * delay becomes the DelaySeconds query value; every outcome is reported by toast rather than
   * returned.
   */
  private fun sendPushText(delay:Int) {
    MethodTracer.i(76278)
    val registerBeans: List<PushBean> = PushSdkManager.instance.getRegisterBeans()
    var pushBean: PushBean? = null
    // A single registration is used as is. With several, the first whose pushType equals
    // DeviceUtils.phoneModel wins, otherwise the first entry; two beans with no match give
    // registerBeans[0].
    if (registerBeans.size > 0) {
          if (registerBeans.size == 1) {
                  pushBean = registerBeans[0]
          } else {
                  for (i in registerBeans.indices) {
                          val result: PushBean = registerBeans[i]
                          if (result.pushType.equals(DeviceUtils.phoneModel)) {
                                  pushBean = result
                                  break
                          }
                  }

                  if (pushBean == null) {
                          pushBean = registerBeans[0]
                  }
          }

    }
    // An empty registerBeans list leaves pushBean null, so no request is made.
    if (pushBean == null) {
      runOnUiThread {
        Toast.makeText(applicationContext, "当前设备没有注册成功，请检查配置或者重新启动", Toast.LENGTH_LONG).show();
      }
      // Each early return closes the tracer span itself, because the closing call at the end of
      // the method is skipped.
      MethodTracer.o(76278)
      return

    }
    val pushConfig = PushSdkManager.instance.getConfig()
    if (pushConfig == null) {
      runOnUiThread {
        Toast.makeText(applicationContext, "pushConfig is NULL，请检查配置或者重新启动", Toast.LENGTH_LONG).show();
      }
      MethodTracer.o(76278)
      return
    }
      // isNullOrBlank rejects null, empty and whitespace-only values; both pushAppId and deviceId
      // are required query values.
      if (pushConfig.pushAppId.isNullOrBlank()) {
        runOnUiThread {
          Toast.makeText(applicationContext, "pushConfig pushAppId is NULL，请检查配置或者初始化函数", Toast.LENGTH_LONG).show();
        }
        MethodTracer.o(76278)
        return
      }
      if (pushConfig.deviceId.isNullOrBlank()) {
        runOnUiThread {
          Toast.makeText(applicationContext, "pushConfig deviceId is NULL，请检查配置或者初始化函数", Toast.LENGTH_LONG).show();
        }
        MethodTracer.o(76278)
        return
      }
    //内容
    var pushContext: String? = "我是Android推送"
    val string = editText!!.text.toString()
    // An empty field keeps the default content; whitespace-only text is not empty and is sent as
    // typed.
    if (!TextUtils.isEmpty(string)) {
      pushContext = string
    }
    try { //拼接推送参数
    System.out.println(pushConfig.deviceId)
      val contentPath = "http://push-admin.example/message/sendTest?"
      var urlBuilder = Uri.parse(contentPath)
              .buildUpon()
              .apply {
                      // appendQueryParameter URL-encodes each value, and toString on a null value
                      // yields the text "null". channelType is the bean's pushType converted by
                      // PushType.changePushTypeToService.
                      for( entry in mapOf(
                              "pushAppId" to pushConfig.pushAppId,
                              "channelType" to PushType.changePushTypeToService(pushBean?.pushType),
                              "pushDeviceId" to pushConfig.deviceId,
                              "pushTitle" to "我是Android推送标题",
                              "pushContent" to pushContext,
                              "DelaySeconds" to delay.toString()
                      )) appendQueryParameter(entry.key,entry.value.toString())
              }
      PushLogzUtil.logD(TAG, "url =" + urlBuilder );
      // The method returns before either callback runs, and the callbacks post their toasts with
      // runOnUiThread because they may arrive off the main thread.
      TextOkHttpUtil.getInstance().getData(urlBuilder.toString(), object : Callback {
        override fun onFailure(call: Call, e: IOException) {
          MethodTracer.i(75928)
          runOnUiThread {
            MethodTracer.i(75930)
            Toast.makeText(applicationContext, "发送失败", Toast.LENGTH_LONG).show();
            MethodTracer.o(75930)
          }
          MethodTracer.o(75928)
        }

        // Only status 200 counts as success; any other code, including other 2xx codes, is
        // reported as a failure together with the code.
        override fun onResponse(call: Call, response: Response) {
          MethodTracer.i(75929)
          if (response.code == 200) { //不能再子线程里弹出Toast
            PushLogzUtil.logD(TAG, "response=$response")
            runOnUiThread {
              MethodTracer.i(75931)
              Toast.makeText(applicationContext, "发送成功:使用" +
                      DeviceUtils.getPhoneName(pushBean?.pushType) +
                      "通道推送", Toast.LENGTH_LONG).show();
              MethodTracer.o(75931)
            }
          } else {
            runOnUiThread {
              MethodTracer.i(75932)
              Toast.makeText(applicationContext, "发送失败:" + response.code, Toast.LENGTH_LONG).show();
              MethodTracer.o(75932)
            }
          }
          // Closed on both branches so the response is released; the body itself is never read.
          response.close()
          MethodTracer.o(75929)
        }
      })
    } catch (e: Exception) {
      e.printStackTrace()
      runOnUiThread { MethodTracer.i(76286)
        Toast.makeText(applicationContext, "发送异常：" + e.message, Toast.LENGTH_LONG).show(); MethodTracer.o(76286) }
    }
    MethodTracer.o(76278)
  }

  private fun requestPermissions() {
    MethodTracer.i(76275)
    var hasWritePermission = true
    var hasPhonePermission = true
    val pkManager = packageManager
    // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
    if (pkManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
          packageName) == PackageManager.PERMISSION_GRANTED) {
      hasWritePermission = true
    } else {
      hasWritePermission = false
    }
    if (pkManager.checkPermission(Manifest.permission.READ_PHONE_STATE, packageName) == PackageManager.PERMISSION_GRANTED) {
      hasPhonePermission = true
    } else {
      hasPhonePermission = false
    }

    //   没有授权，编写申请权限代码弹出权限申请框 参数1 为权限的数组 参数2 为请求码
    if (Build.VERSION.SDK_INT >= 23 && (!hasWritePermission || !hasPhonePermission)) {
      requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE), 2)
    }
    MethodTracer.o(76275)
  }

    override fun onBackPressed() {
        MethodTracer.i(76287)
        super.onBackPressed()
        // Reported after the superclass has handled the back press.
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(76287)
    }
}
