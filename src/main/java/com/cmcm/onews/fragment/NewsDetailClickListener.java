package com.cmcm.onews.fragment;

import android.view.View;

final class NewsDetailClickListener implements View.OnClickListener {
   final NewsDetailStyleFragment fragment;

   NewsDetailClickListener(NewsDetailStyleFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Every click is forwarded to NewsDetailStyleFragment.submitStyle; the clicked view itself
      // is ignored.
      NewsDetailStyleFragment.submitStyle(this.fragment);
   }
}
