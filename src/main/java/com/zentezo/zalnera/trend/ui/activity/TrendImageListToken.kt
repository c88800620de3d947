/*
 * Subclassing captures List<TrendImage> as a runtime type for Gson list deserialization.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.trend.bean.TrendImage

class TrendImageListToken : TypeToken<List<TrendImage>>()
