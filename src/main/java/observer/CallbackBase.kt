package observer

import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.life.base.ILifeCycleDelgate

/**
 * An Rx observer of one request, tied to the repository that sent it (declared nowhere; written from
 * `UserInfoHomeRespository`'s calls): each answer goes to `onSuccess`; the subscription is released with
 * the repository's life, or at the first error or completion (the base's `TcpBaseObserver`).
 */
abstract class CallbackBase<T : Any>(repository: ILifeCycleDelgate) : TcpBaseObserver<T>(repository) {

    abstract fun onSuccess(o: T)

    override fun handleNext(model: T) {
        onSuccess(model)
    }
}
