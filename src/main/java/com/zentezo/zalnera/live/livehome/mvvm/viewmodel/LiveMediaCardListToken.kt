/*
 * Subclassing TypeToken keeps the List<LiveMediaCard> element type available to Gson at runtime.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard

class LiveMediaCardListToken : TypeToken<List<LiveMediaCard>>()
