/*
 * Receives grid cell taps, with the adapter position of the tapped image.
 */
package com.teltario.fenix1.viratanushka;

public interface OnItemClickListener {
    void onItemClick(int position);
}
