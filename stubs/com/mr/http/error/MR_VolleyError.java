// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http.error;

import com.android.volley.VolleyError;

/** A failed request: wraps Volley's error, which getCause() returns. */
public class MR_VolleyError extends VolleyError {

    public MR_VolleyError(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
