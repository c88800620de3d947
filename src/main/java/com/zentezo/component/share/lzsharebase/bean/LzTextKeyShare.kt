package com.zentezo.component.share.lzsharebase.bean

/** A text share. */
open class LzTextKeyShare : LzBaseKeyShare()
