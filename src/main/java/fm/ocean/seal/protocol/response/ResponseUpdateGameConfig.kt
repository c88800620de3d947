/*
 * An empty response struct with no fields: any two instances compare equal, all share the class's
 * hash, and it prints with empty parentheses.
 */
package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct

class ResponseUpdateGameConfig : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseUpdateGameConfig
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseUpdateGameConfig()"
    }
}
