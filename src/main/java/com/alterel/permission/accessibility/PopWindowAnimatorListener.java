/*
 * Tracks a PopWindow's exit animation. dismissing is true while it runs and false again when it
 * ends or is cancelled, and only a normal end dismisses the window.
 */
package com.alterel.permission.accessibility;

import android.animation.Animator;

//设置退场动画
final class PopWindowAnimatorListener implements  Animator.AnimatorListener  {
    final PopWindow owner;
    PopWindowAnimatorListener(PopWindow owner) {
        this.owner = owner;
    }


    @Override
    public final  void onAnimationStart(Animator animation) {
        owner.dismissing = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.dismissing = false;
        owner.dismiss();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        owner.dismissing = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
