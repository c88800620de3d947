/*
 * Declares a Type exposing its type arguments, raw type and owner.
 */
package com.dorvinia.lizhi.lzsign.network

import java.lang.reflect.Type

interface ParameterizedType : Type {

    fun getActualTypeArguments(): Array<Type>?

    fun getRawType(): Type?

    fun getOwnerType(): Type?

}
