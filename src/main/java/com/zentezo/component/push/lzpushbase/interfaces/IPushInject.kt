package com.zentezo.component.push.lzpushbase.interfaces

/**
 * A channel module's entry: inject adds the channel's proxy, built from its environment config.
 */
interface IPushInject {
    fun inject(envConfig: HashMap<String, Any>?)
}
