package com.ralsadex.pay.sdk.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

/**
 * Images the SDK keeps in its own hidden store, looked up by number. That store is not part of
 * this build (and is not to be decoded), so no image is found and callers draw none.
 */
public class BinHelprClass {

    public BitmapDrawable Bytes2BitmapDrawable(Context context, int key) {
        return null;
    }
}
