/*
 * When a view's property animation ends, it clears itself as the animator's listener and restores
 * the view's alpha and translation. It then reports the holder as finished to the ItemAnimator,
 * removes it from the running animations and asks the host to report once everything is done.
 */
package com.dorvonix.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

final class ViewRemovalListener extends AnimatorListenerAdapter {
  final ItemAnimator host;
  final ChildHolder holder;
  final ViewPropertyAnimator animator;
  final View view;

  ViewRemovalListener(ItemAnimator host, ChildHolder holder, ViewPropertyAnimator animatorCompat,
      View view) {
    this.host = host;
    this.holder = holder;
    this.animator = animatorCompat;
    this.view = view;
  }

  @Override public final void onAnimationEnd(Animator animator) {
    this.animator.setListener(null);
    view.setAlpha(1);
    view.setTranslationX(0);
    view.setTranslationY(0);
    host.dispatchAnimationFinished(holder.viewHolder);
    host.runningAnimations.remove(holder.viewHolder);
    host.dispatchFinishedWhenDone();
  }

  @Override public final void onAnimationStart(Animator animator) {
  }
}
