/*
 * Carries LocationBean's type so Gson can deserialize the response's data field.
 */
package com.zentezo.component.itnet.myip.data.source.impl

import com.google.gson.reflect.TypeToken
import com.zentezo.component.itnet.myip.data.LocationBean

internal class LocationBeanToken : TypeToken<LocationBean>()
