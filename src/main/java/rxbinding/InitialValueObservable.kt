package rxbinding

import vendor.reactive.stream.core.BaseObservable
import vendor.reactive.stream.core.StreamObserver

abstract class InitialValueObservable<T> : BaseObservable<T>() {
    /**
     * The listener is attached before the initial value is read, so a change between the two is
     * not lost.
     */
    override fun subscribeActual(observer: StreamObserver<in T>) {
        subscribeListener(observer)
        observer.onNext(getInitialValue())
    }

    protected abstract fun subscribeListener(observer: StreamObserver<in T>)
    protected abstract fun getInitialValue(): T
}
