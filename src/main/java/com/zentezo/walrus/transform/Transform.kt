/*
 * Single entry point each loader implements to start loading a request.
 */
package com.zentezo.walrus.transform

import com.zentezo.walrus.request.WalrusRequest
import java.io.IOException

interface Transform {

    @Throws(IOException::class)
    fun load(request: WalrusRequest)

}
