// Stand-in for a view animation helper library, done with the framework's property animators.
package anim.view;

import android.view.View;

public class ViewAnimator {
    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
