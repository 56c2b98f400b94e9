/*
 * Binds ViewPagerActivity's pager, its next and previous buttons and its floating button to their
 * view ids in source. Each lookup throws with a message naming the field when the view is absent
 * or of another type. unbind drops the target and nulls all four fields, so the activity must not
 * use them afterward.
 */
package com.teltario.fenix1.viratanushka;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.kinghtsapp.rohitritikawallpaper.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    this.target = target;

    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.nextButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nextbtn, "field 'nextButton'", Button.class);
    target.prevButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.prevbtn, "field 'prevButton'", Button.class);
    target.fabButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.setwallbtn, "field 'fabButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ViewPagerActivity target = this.target;
    // Clearing the reference first means the binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    target.viewPager = null;
    target.nextButton = null;
    target.prevButton = null;
    target.fabButton = null;
  }
}
