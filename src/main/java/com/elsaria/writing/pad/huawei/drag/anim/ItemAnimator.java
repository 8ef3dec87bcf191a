package com.elsaria.writing.pad.huawei.drag.anim;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;

public class ItemAnimator {
    protected AnimatorProvider animatorProvider;
    protected boolean onlyFirstTime;
    /**
     * Starting at -1 means position 0 still animates on its first attach when onlyFirstTime is
     * set.
     */
    protected int lastPosition = -1;
    protected long duration = 400;
    protected Interpolator interpolator = new LinearInterpolator();
    protected boolean enabled;

    public void animateItem(@NonNull BaseViewHolder holder) {
        if (!enabled) {
            return;
        }
        // onlyFirstTime: true, means will animate only ViewHolder which at position greater than the last animate
        // onlyFirstTime: false, means will animate all ViewHolder which get attached
        if (onlyFirstTime && holder.getItemPosition() <= lastPosition) {
            // do nothing now
        } else {
            // animatorProvider must be set whenever enabled is true.
            Animator[] animators = animatorProvider.getAnimators(holder.itemView);
            for (Animator animator : animators) {
                startAnimator(animator);
            }
            // Remembering the last animated position means that, with onlyFirstTime, items
            // scrolled back into view do not animate again.
            lastPosition = holder.getItemPosition();
        }
    }

    protected void startAnimator(Animator animator) {
        animator
                .setDuration(duration)
                .start();
        animator.setInterpolator(interpolator);
    }
}
