/*
 * Base for observables that, on subscription, attach a change listener and then at once emit the
 * current value, so subscribers never wait for a first change.
 */
package rxbinding

import io.reactivex.Observable
import io.reactivex.Observer

abstract class InitialValueObservable<T> : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(getInitialValue())
    }

    protected abstract fun subscribeListener(observer: Observer<in T>)
    protected abstract fun getInitialValue(): T
}
