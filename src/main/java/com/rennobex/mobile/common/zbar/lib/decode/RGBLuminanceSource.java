/*
 * Copies a Bitmap's pixels once into a byte plane and serves ZXing rows and the full matrix from
 * that one array.
 */
package com.rennobex.mobile.common.zbar.lib.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * LuminanceSource backed by an Android Bitmap; each pixel's low byte is used as its luminance.
 */
public final class RGBLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels =  new int[bitmap.getWidth()*bitmap.getHeight()];
        luminances =  new byte[bitmap.getWidth()*bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for(int i =0;i<pixels.length;i++){
            // The cast keeps only the low 8 bits, which is the blue channel of Android's packed
            // ARGB int.
            luminances[i] = (byte)pixels[i];
        }

    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at offset y * width; row must be non-null and at least width long.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so writes by the caller change this source.
        return luminances;
    }
}
