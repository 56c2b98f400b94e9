/*
 * Holds one drawable resource id for a gallery image.
 */
package com.teltario.fenix1.viratanushka;

class ImageItem {
    private int imageRes;

    ImageItem(int imageRes) {
        this.imageRes = imageRes;
    }
    int getImageRes() {
        return imageRes;
    }
}
