/*
 * Tells the loaded page that saving to the album failed, via saveAlbumRes.
 */
package com.rennobex.mobile.ui.web

class SaveAlbumFalseAction(private val activity: WebActivity) {

    operator fun invoke() {
        activity.binding.webView.loadUrl("javascript:saveAlbumRes('false')")
    }
}
