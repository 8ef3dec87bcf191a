package com.elsaria.writing.pad.huawei.drag.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Provider of the animators that {@link ItemAnimator} runs on an item view.
 */

public interface AnimatorProvider {

    /**
     * Method get invoke when an item view is to be animated.
     *
     * @param view the item view to animate.
     * @return Animators array to start on the view.
     */
    Animator[] getAnimators(View view);


}
