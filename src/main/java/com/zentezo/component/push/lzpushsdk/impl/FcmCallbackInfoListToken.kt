package com.zentezo.component.push.lzpushsdk.impl

import com.google.gson.reflect.TypeToken
import com.zentezo.component.push.lzpushbase.bean.FcmCallbackInfo

// Gson type token for deserializing a list of FCM callback info
internal class FcmCallbackInfoListToken : TypeToken<ArrayList<FcmCallbackInfo>>()
