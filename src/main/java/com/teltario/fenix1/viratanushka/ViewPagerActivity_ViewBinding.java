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

    target.viewPager = butterknife.a.a_2.a(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.nextButton = butterknife.a.a_2.a(source, R.id.nextbtn, "field 'nextButton'", Button.class);
    target.prevButton = butterknife.a.a_2.a(source, R.id.prevbtn, "field 'prevButton'", Button.class);
    target.fabButton = butterknife.a.a_2.a(source, R.id.setwallbtn, "field 'fabButton'", FloatingActionButton.class);
  }
}
