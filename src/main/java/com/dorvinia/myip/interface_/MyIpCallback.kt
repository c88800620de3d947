/*
 * A callback that passes a LocationModel to the implementer through one success method.
 */
package com.dorvinia.myip.interface_

import com.dorvinia.myip.bean.LocationModel

interface MyIpCallback {

    fun myipCallbackSuccess(mLocationModel: LocationModel)
}
