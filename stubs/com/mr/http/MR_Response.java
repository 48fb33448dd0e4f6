// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http;

import com.mr.http.error.MR_VolleyError;

/** Callbacks of one request; both get the tag the request was queued under. */
public class MR_Response {

    public interface Listener<T> {
        void onResponse(T response, String tag);
    }

    public interface ErrorListener {
        void onErrorResponse(MR_VolleyError error, String tag);
    }
}
