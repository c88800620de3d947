package com.zentezo.walrus.common.life

/**
 * Lifecycle callbacks of the host page that a walrus listener may take; each defaults to nothing.
 */
interface ILifecycleListener {
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onDetach() {}
}
