/*
 * Checks that textChanges on a TextView emits the current text at subscription, then each later
 * change, and that disposing removes its TextWatcher. An anonymous TextView subclass logs watcher
 * attachment and removal, and text reads while subscribing is set. These go into the same events
 * list the Observer writes to, so one list shows the exact order of subscription, attachment, read
 * and emissions.
 */
package rxbinding;

import static org.junit.Assert.assertEquals;

import android.text.TextWatcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rxbinding.textview.TextViewBindingKt;

@RunWith(RobolectricTestRunner.class)
public class TextViewTextChangesTest {
    private final List<String> events = new ArrayList<>();
    private Disposable disposable;
    /**
     * Limits read logging to the subscribe call, so reads made at other times do not enter the
     * expected lists.
     */
    private boolean subscribing;

    @Test
    public void emitsInitialTextThenChangesUntilDisposed() {
        TextView view = new TextView(RuntimeEnvironment.getApplication()) {
            @Override
            public void addTextChangedListener(TextWatcher watcher) {
                events.add("attach");
                super.addTextChangedListener(watcher);
            }

            @Override
            public void removeTextChangedListener(TextWatcher watcher) {
                events.add("remove");
                super.removeTextChangedListener(watcher);
            }

            @Override
            public CharSequence getText() {
                if (subscribing) {
                    events.add("read");
                }
                return super.getText();
            }
        };
        view.setText("a");
        events.clear();
        subscribing = true;
        TextViewBindingKt.textChanges(view).subscribe(new Observer<CharSequence>() {
            @Override
            public void onSubscribe(Disposable d) {
                events.add("subscribe");
                // Kept for the dispose at the end of the test.
                disposable = d;
            }

            @Override
            public void onNext(CharSequence text) {
                events.add("next " + text);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        subscribing = false;
        // the watcher is on before the initial text is read, so no change can fall between
        assertEquals(List.of("subscribe", "attach", "read", "next a"), events);

        events.clear();
        // With the watcher attached, one setText gives one emission of the new text.
        view.setText("ab");
        assertEquals(List.of("next ab"), events);

        events.clear();
        disposable.dispose();
        view.setText("abc");
        // Disposing removes the watcher, so the later setText emits nothing.
        assertEquals(List.of("remove"), events);
    }
}
