/*
 * Extension that exposes a TextView's text as an observable that starts with the current text.
 */
package rxbinding.textview

import android.widget.TextView
import rxbinding.InitialValueObservable

fun TextView.textChanges(): InitialValueObservable<CharSequence> {
    return TextViewTextChanges(this)
}
