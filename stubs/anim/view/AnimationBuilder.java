// Stand-in for a view animation helper library: builds and starts a property animation on one view.
package anim.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;

    AnimationBuilder(View view) {
        this.view = view;
    }

    // Scales the view through the given values, e.g. 1.0f, 1.2f, 1.0f for a pulse.
    public AnimationBuilder scale(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, "scaleX", values));
        animators.add(ObjectAnimator.ofFloat(view, "scaleY", values));
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
