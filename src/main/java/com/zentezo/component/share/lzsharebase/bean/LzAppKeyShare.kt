package com.zentezo.component.share.lzsharebase.bean

/** An app share (the app's own card). */
open class LzAppKeyShare : LzBaseKeyShare()
