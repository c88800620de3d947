package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct

class GetSystemPlaylistCategoryRequest(
) : Struct {
    // Instances carry no fields, so any two are equal
    override fun equals(other: Any?): Boolean = other is GetSystemPlaylistCategoryRequest

    /**
     * Derived from the class alone, so it stays consistent with equals, which treats every
     * instance as equal.
     */
    override fun hashCode(): Int = GetSystemPlaylistCategoryRequest::class.java.hashCode()

    override fun toString(): String = "GetSystemPlaylistCategoryRequest()"
}
