package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard

/**
 * Gson反序列化缓存卡片列表用的TypeToken
 */
internal class CacheListTypeToken : TypeToken<List<LiveMediaCard>>()
