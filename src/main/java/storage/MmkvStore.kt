package storage

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The network part's key-value store: one MMKV file ("itnet") shared by its processes.
 */
object MmkvStore {

    @JvmStatic
    fun create(context: Context): MMKV {
        MMKV.initialize(context)
        return MMKV.mmkvWithID("itnet", MMKV.MULTI_PROCESS_MODE)
    }
}
