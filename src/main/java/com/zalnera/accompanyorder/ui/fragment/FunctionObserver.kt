/*
 * Adapts a lambda into a LiveData Observer; equality and hash follow the wrapped lambda, so two
 * wrappers of one lambda instance compare equal.
 */
package com.zalnera.accompanyorder.ui.fragment

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
    
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }
    
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
