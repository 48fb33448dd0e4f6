/*
 * Calls the page's saveAlbumRes function with isSave written as 'true' or 'false'.
 */
package com.rennobex.mobile.ui.web

class SaveAlbumResultAction(private val activity: WebActivity, private val isSave: Boolean) {

    operator fun invoke() {
        activity.binding.webView.loadUrl("javascript:saveAlbumRes('$isSave')")
    }
}
