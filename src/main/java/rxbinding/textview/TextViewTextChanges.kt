/*
 * Emits a TextView's text on subscription and again on every change. Each subscriber gets its own
 * listener, which serves as both the TextWatcher and the subscriber's Disposable. Disposing it
 * removes the watcher on the main thread.
 */
package rxbinding.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import rxbinding.InitialValueObservable

internal class TextViewTextChanges(private val view: TextView) : InitialValueObservable<CharSequence>() {


    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextChangesListener(view, observer)
        // onSubscribe must come before the initial onNext, which the base class sends after this
        // method returns.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    override fun getInitialValue(): CharSequence {
        return view.text
    }

    private class TextChangesListener(private val view: TextView, private val observer: Observer<in CharSequence>) :
        MainThreadDisposable(), TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Skips emissions that arrive after dispose() but before the watcher's removal has run
            // on the main thread.
            if (!isDisposed())
                observer.onNext(s)
        }

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
