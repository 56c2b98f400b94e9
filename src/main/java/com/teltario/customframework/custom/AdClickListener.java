/*
 * Receives the adapter position of a tapped feed ad, counted from 0.
 */
package com.teltario.customframework.custom;

/**
 * Told which position of a feed ad list was tapped.
 */
public interface AdClickListener {
    void onAdClicked(int position);
}
