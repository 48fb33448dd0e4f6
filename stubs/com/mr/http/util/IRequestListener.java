// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http.util;

import com.mr.http.error.MR_VolleyError;

import org.json.JSONObject;

/** What a screen hears of one service call: the service name, then the reply or the error, and the request tag. */
public interface IRequestListener {
    void onResponse(String service, JSONObject response, String tag);

    void onErrorResponse(String service, MR_VolleyError error, String tag);
}
