package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for android-image-cropper's CropImageView, which is not served here. There is no crop
 * gesture, so the crop window is the whole image.
 */
public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The part of the image inside the crop window: here, a copy of the whole image.
     */
    public Bitmap getCroppedImage() {
        // Without an image this stub throws, whereas the library's CropImageView returns null.
        Bitmap image = ((BitmapDrawable) getDrawable()).getBitmap();
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight());
    }
}
