package store

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Named MMKV stores of the network parts, obtained the way SharedPreferences are (context, name,
 * mode): the name is the store's id; mode 0 (private) opens a single-process store, any other mode
 * is passed to MMKV as its own mode.
 */
object MmkvStore {
    @JvmStatic
    fun obtain(context: Context, name: String, mode: Int): MMKV {
        MMKV.initialize(context)
        return MMKV.mmkvWithID(name, if (mode == 0) MMKV.SINGLE_PROCESS_MODE else mode)
    }
}
