/*
 * Stores emoji cache beans as byte arrays in a lazily created store named "emotion", choosing the
 * key from an integer type: 1 and 3 use fixed keys, while 2 and 4 use keys that end with the
 * current user id. saveCache writes a bean's bytes under the key for its type, and clearCache
 * removes that key. loadCache reads the bytes back through readBean, which returns a bean only
 * when the bytes can be unmarshalled and both trailing ints match. If nothing usable is stored,
 * loadCache returns a new bean whose first value is -100.
 */
package com.zalnera.common.emotion.disk.datastore

import android.os.Parcel

import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.ext.toBytes
import com.zalnera.common.emotion.bean.EmojiCacheBean
import com.zalnera.base.utils.LoginUserInfoUtil

object EmojiDataStoreServiceProvider {

    /**
     * The store is built on first access, not when the object is initialised.
     */
    private val commonStore = lazy {
        BaseDataStoreImpl("emotion")
    }

    private fun getCommonStore(): BaseDataStoreImpl {
        return commonStore.value
    }

    // Cache keys below are scoped to the logged-in user
    private fun favCacheKey() : String{
        return "emoji_fav_cache@${LoginUserInfoUtil.getUserId()}"
    }

    private fun latelyCacheKey() : String{
        return "emoji_lately_cache@${LoginUserInfoUtil.getUserId()}"
    }

    /**
     * A type outside 1 to 4 matches no branch, so nothing is removed.
     */
    fun clearCache(type: Int){
        when (type) {
            1 -> {
                getCommonStore().remove( "emoji_def_cache")
            }
            2 -> {
                getCommonStore().remove( favCacheKey())
            }
            3 -> {
                getCommonStore().remove( "emoji_fav_cache")
            }
            4 -> {
                getCommonStore().remove( latelyCacheKey())
            }
        }
    }

    /**
     * Returns null if the bytes are empty, if unmarshalling or reading throws, or if a marker does
     * not match. The finally block recycles the Parcel on every path.
     */
    private fun readBean(bytes : ByteArray): EmojiCacheBean<*>? {
        if (!bytes.isEmpty()) {
            val newPiece = Parcel.obtain()
            try {
                newPiece.unmarshall(bytes,0,bytes.size)
                // unmarshall leaves the read position at the end of the data, so it must be reset
                // before reading.
                newPiece.setDataPosition(0)
                val newBean = newPiece.readParcelable<EmojiCacheBean<*>>(EmojiCacheBean::class.java.classLoader)
                // These ints are read after the parcelable, so the stored bytes must place them
                // after the bean.
                val header = newPiece.readInt()
                val footer = newPiece.readInt()
                // Data is only accepted when both trailing marker ints match
                if (header == 0x6B63 && footer == 0x5E38) {
                    return newBean
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                newPiece.recycle()
            }
        }
        return null
    }

    fun loadCache(type:Int) : EmojiCacheBean<*>{
        // Type 3 has no branch of its own and falls into else, along with every other value. With
        // nothing stored, type 3 therefore gives EmojiCacheBean(-100,1), and only type 1 falls
        // back with 2 as its second value.
        return when (type) {
            1 -> {
                readBean(getCommonStore().getBytes("emoji_def_cache"))?:EmojiCacheBean(-100,2)
            }
            2 -> {
                readBean(getCommonStore().getBytes(favCacheKey()))?:EmojiCacheBean(-100,1)
            }
            4 -> {
                readBean(getCommonStore().getBytes(latelyCacheKey()))?:EmojiCacheBean(-100,1)
            }
            else -> {
                readBean(getCommonStore().getBytes("emoji_fav_cache"))?:EmojiCacheBean(-100,1)
            }
        }
    }


    /**
     * Per-user keys are built at call time, so saving after the user id changes writes under a
     * different key.
     */
    fun saveCache(type:Int, emojiData: EmojiCacheBean<*>){
        when (type) {
            1 -> {
                getCommonStore().putBytes("emoji_def_cache", emojiData.toBytes())
            }
            2 -> {
                getCommonStore().putBytes( favCacheKey(), emojiData.toBytes())
            }
            3 -> {
                getCommonStore().putBytes("emoji_fav_cache", emojiData.toBytes())
            }
            4 -> {
                getCommonStore().putBytes( latelyCacheKey(), emojiData.toBytes())
            }
        }
    }

}
