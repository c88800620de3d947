package android.os.tekiapm

import android.os.Build
import android.os.Handler
import android.os.Message
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.tracer.page.activity.launch.ActivityTimeCounterManager

/**
 * Stands between ActivityThread's handler (mH) and its callback: before and after each message
 * that launches or pauses an activity it tells [ActivityTimeCounterManager], so the page-load
 * timing sees when the system started and finished those steps. The message itself is handled as
 * before: by the callback that was there ([origin]), else by [handler]. Written from its caller
 * (HandlerHooker).
 */
class ProxyHandlerCallback(
    private val origin: Handler.Callback?,
    private val handler: Handler,
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        val kind = try {
            kindOf(msg)
        } catch (e: Throwable) {
            ApmLog.w(TAG, "kindOf failed: $e")
            OTHER
        }
        when (kind) {
            LAUNCH -> ActivityTimeCounterManager.onActivityLaunch()
            PAUSE -> ActivityTimeCounterManager.onActivityPause()
        }
        try {
            if (origin?.handleMessage(msg) != true) {
                handler.handleMessage(msg)
            }
        } finally {
            when (kind) {
                LAUNCH -> ActivityTimeCounterManager.onActivityLaunched()
                PAUSE -> ActivityTimeCounterManager.onActivityPaused()
            }
        }
        return true
    }

    /**
     * From Android 9 one message (EXECUTE_TRANSACTION) carries a transaction whose items say what
     * happens: a LaunchActivityItem launches, a PauseActivityItem as the final state pauses.
     * Before, the message codes said it.
     */
    private fun kindOf(msg: Message): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (msg.what != EXECUTE_TRANSACTION) return OTHER
            val transaction = msg.obj ?: return OTHER
            val items = ArrayList<Any?>()
            for (name in arrayOf("mActivityCallbacks", "mTransactionItems")) {
                (fieldOf(transaction, name) as? List<*>)?.let { items.addAll(it) }
            }
            if (items.any { it?.javaClass?.simpleName == "LaunchActivityItem" }) return LAUNCH
            val state = fieldOf(transaction, "mLifecycleStateRequest")
            if (state?.javaClass?.simpleName == "PauseActivityItem" ||
                items.any { it?.javaClass?.simpleName == "PauseActivityItem" }
            ) {
                return PAUSE
            }
            return OTHER
        }
        return when (msg.what) {
            LAUNCH_ACTIVITY -> LAUNCH
            PAUSE_ACTIVITY, PAUSE_ACTIVITY_FINISHING -> PAUSE
            else -> OTHER
        }
    }

    private fun fieldOf(obj: Any, name: String): Any? {
        var type: Class<*>? = obj.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(obj)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }

    private companion object {
        const val TAG = "ProxyHandlerCallback"
        const val OTHER = 0
        const val LAUNCH = 1
        const val PAUSE = 2

        // ActivityThread.H message codes
        const val LAUNCH_ACTIVITY = 100
        const val PAUSE_ACTIVITY = 101
        const val PAUSE_ACTIVITY_FINISHING = 102
        const val EXECUTE_TRANSACTION = 159
    }
}
