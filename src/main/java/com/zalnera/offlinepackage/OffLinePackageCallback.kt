/*
 * Callback interface that receives a list of offline package entries.
 */
package com.zalnera.offlinepackage

import java.util.ArrayList

interface OffLinePackageCallback {
    fun onResult(data: ArrayList<OffLinePackageData>)
}
