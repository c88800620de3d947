package app.common.mvvm.callback.core

/**
 * A callback that is handed one untyped result. Declared nowhere in the tree; written from its
 * subclass `user.mvvm.viewmodel.BooleanResultCallback`, which overrides `onResult` and narrows the
 * result to a Boolean.
 */
abstract class ResultCallback {
    abstract fun onResult(protocol: Any?)
}
