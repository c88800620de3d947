package com.zentezo.component.share.lzsharebase.interfaces

/**
 * A share channel module's entry: inject adds the channel's proxy, built from its config JSON.
 */
interface IShareInject {
    fun inject(config: String?)
}
