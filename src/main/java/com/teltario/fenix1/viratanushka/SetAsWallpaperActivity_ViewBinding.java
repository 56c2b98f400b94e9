package com.teltario.fenix1.viratanushka;

import android.view.View;

import butterknife.Unbinder;

import com.kinghtsapp.rohitritikawallpaper.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SetAsWallpaperActivity_ViewBinding implements Unbinder {
  private SetAsWallpaperActivity target;

  public SetAsWallpaperActivity_ViewBinding(SetAsWallpaperActivity target, View source) {
    this.target = target;

    target.cropImageView = butterknife.a.a_2.a(source, R.id.setaswallpaper, "field 'cropImageView'", CropImageView.class);
  }
}
