package netinfo

import android.content.Context
import com.zentezo.component.basetool.network.ConnectivityUtils

/**
 * The active network as the long link's report reads it (ConnectivityUtils does the work).
 */
object NetworkInfoUtils {

    /** Whether a network is up (any type but "none"). */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = ConnectivityUtils.getNetworkType(context) != "none"

    /** The active network's type ("wifi", "4G", ..., "none"). */
    @JvmStatic
    fun networkType(context: Context): String = ConnectivityUtils.getNetworkType(context)
}
