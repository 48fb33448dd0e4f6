/*
 * Reports identifyNo and the start and end times to the page's write0015Res, each escaped as a
 * string.
 */
package com.rennobex.mobile.ui.web

import org.json.JSONObject

fun WebActivity.write0015(identifyNo: String?, startTime: String?, endTime: String?) {
    binding.webView.loadUrl("javascript:write0015Res(${JSONObject.quote(identifyNo)},${JSONObject.quote(startTime)},${JSONObject.quote(endTime)})")
}
