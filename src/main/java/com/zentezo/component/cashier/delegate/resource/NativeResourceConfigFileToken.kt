/*
 * Gives Gson a concrete TypeToken subclass that captures NativeResourceConfigFile, so the type
 * survives erasure during deserialization.
 */
package com.zentezo.component.cashier.delegate.resource

import com.google.gson.reflect.TypeToken
import com.zentezo.component.cashier.delegate.bean.NativeResourceConfigFile

internal class NativeResourceConfigFileToken : TypeToken<NativeResourceConfigFile>()
