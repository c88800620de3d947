package com.zentezo.component.share.lzsharebase.bean

import android.graphics.Bitmap

/** An image share: imageUrl (remote or local) or an in-memory bitmap. */
open class LzImageKeyShare : LzBaseKeyShare() {
    var bitmap: Bitmap? = null
}
