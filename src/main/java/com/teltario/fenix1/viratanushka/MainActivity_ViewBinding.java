/*
 * Binds MainActivity's recyclerView field to the R.id.recyclerView view in source, throwing with a
 * message naming the field when the view is missing or of another type. unbind drops the target
 * reference and clears the field.
 */
package com.teltario.fenix1.viratanushka;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.kinghtsapp.rohitritikawallpaper.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    this.target = null;

    target.recyclerView = null;
  }
}
