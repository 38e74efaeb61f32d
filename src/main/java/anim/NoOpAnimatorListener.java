/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, so attaching it
 * changes nothing about how an animation starts, runs, repeats or ends.
 */
package anim;

import android.animation.Animator;

/**
 * Listener on Wallet's slide-in animation; the slide needs nothing done at its start, end, cancel
 * or repeat.
 */
public final class NoOpAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
