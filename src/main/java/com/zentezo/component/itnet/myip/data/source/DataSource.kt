/*
 * Contract for looking up a LocationBean by URL, reported through a nullable callback.
 */
package com.zentezo.component.itnet.myip.data.source

import com.zentezo.component.itnet.myip.data.LocationBean

interface DataSource {

    fun getIp(url:String,callBack:(LocationBean?) -> Unit)

}
