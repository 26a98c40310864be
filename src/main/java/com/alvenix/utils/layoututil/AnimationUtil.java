/*
 * Fades views in and out over 200 ms with the view's ViewPropertyAnimator. Fading in makes the
 * view VISIBLE at once. Fading out sets it GONE only when the animation ends.
 */
package com.alvenix.utils.layoututil;

import android.animation.Animator;
import android.view.View;

public class AnimationUtil  {

    /**
     * 淡入
     */
    static public void setViewFadeIn(View view) {
        // Alpha is reset to 0 first, so the fade always starts fully transparent, even if the view
        // was partly visible.
        view.setAlpha(0);
        view.animate()
                .alpha(1)
                .setDuration(200)
                .setListener(null);
        view.setVisibility(View.VISIBLE);
    }
    /**
     * 淡出
     */

    static public void setViewFadeOut(final View view){
        view.animate()
                .alpha(0)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This runs only on a normal end, because onAnimationCancel does nothing;
                        // a cancelled fade-out leaves the view visible.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }
}
