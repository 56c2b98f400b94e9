package com.teltario.fenix1.viratanushka;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.kinghtsapp.rohitritikawallpaper.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.recyclerView = butterknife.a.a_2.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
