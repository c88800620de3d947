package com.zentezo.component.share.lzsharebase.bean

/** An image share of several pictures. */
open class LzMultiImageKeyShare : LzImageKeyShare()
