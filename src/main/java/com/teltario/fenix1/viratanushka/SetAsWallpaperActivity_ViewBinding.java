/*
 * Binds cropImageView to the view with id setaswallpaper in source, throwing with a message naming
 * the field when the view is missing or is not a CropImageView. unbind drops the target and clears
 * the field.
 */
package com.teltario.fenix1.viratanushka;

import android.view.View;

import butterknife.Unbinder;

import com.kinghtsapp.rohitritikawallpaper.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SetAsWallpaperActivity_ViewBinding implements Unbinder {
  private SetAsWallpaperActivity target;

  public SetAsWallpaperActivity_ViewBinding(SetAsWallpaperActivity target, View source) {
    this.target = target;

    target.cropImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.setaswallpaper, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  public void unbind() {
    SetAsWallpaperActivity target = this.target;
    this.target = null;

    target.cropImageView = null;
  }
}
