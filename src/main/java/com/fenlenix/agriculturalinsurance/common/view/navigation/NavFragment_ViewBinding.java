/*
 * Connects the tab views in NavFragment's layout to its fields and sends their clicks to
 * NavFragment.onClick. The constructor looks up each view by id, casts four of them into the
 * fragment's NavigationButton fields and gives all five a debouncing click listener. It keeps its
 * own view references so unbind can remove those listeners and clear the fragment's fields.
 */
package com.fenlenix.agriculturalinsurance.common.view.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class NavFragment_ViewBinding implements Unbinder {
  private NavFragment target;

  private View mNavTweetView;
  private View mNavExploreView;
  private View mNavFourView;
  private View mNavMeView;
  private View newsView;

  @UiThread
  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.nav_item_tweet, "field 'mNavTweet' and method 'onClick'");
    target.mNavTweet = Utils.castView(view, R.id.nav_item_tweet, "field 'mNavTweet'", NavigationButton.class);
    mNavTweetView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_explore, "field 'mNavExplore' and method 'onClick'");
    target.mNavExplore = Utils.castView(view, R.id.nav_item_explore, "field 'mNavExplore'", NavigationButton.class);
    mNavExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_four, "field 'mNavFour' and method 'onClick'");
    target.mNavFour = Utils.castView(view, R.id.nav_item_four, "field 'mNavFour'", NavigationButton.class);
    mNavFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClick'");
    target.mNavMe = Utils.castView(view, R.id.nav_item_me, "field 'mNavMe'", NavigationButton.class);
    mNavMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The home view gets only a listener and no field, because NavFragment looks it up itself in
    // initView.
    view = Utils.findRequiredView(source, R.id.nav_item_news, "method 'onClick'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavTweet = null;
    target.mNavExplore = null;
    target.mNavFour = null;
    target.mNavMe = null;

    // Clearing listeners stops the views from holding the fragment through the anonymous listeners
    // after unbind.
    mNavTweetView.setOnClickListener(null);
    mNavTweetView = null;
    mNavExploreView.setOnClickListener(null);
    mNavExploreView = null;
    mNavFourView.setOnClickListener(null);
    mNavFourView = null;
    mNavMeView.setOnClickListener(null);
    mNavMeView = null;
    newsView.setOnClickListener(null);
    newsView = null;
  }
}
