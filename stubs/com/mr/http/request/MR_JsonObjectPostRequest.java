// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mr.http.MR_Response;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POSTs the params as one JSON object, with the headers given to MR_ApplicationController, and
 * reads the reply as a JSON object (see MR_ApplicationController for its common part).
 */
public class MR_JsonObjectPostRequest extends Request<JSONObject> {
    private final MR_Response.Listener<JSONObject> listener;
    private final MR_Response.ErrorListener errorListener;
    protected final Map<String, String> params;
    /** Taken when the request is made (on the main thread, where the header map is written). */
    private final Map<String, String> headers = MR_ApplicationController.getHeaders();

    public MR_JsonObjectPostRequest(String url, MR_Response.Listener<JSONObject> listener,
                                    MR_Response.ErrorListener errorListener, Map<String, String> params) {
        super(Method.POST, url, null);
        this.listener = listener;
        this.errorListener = errorListener;
        this.params = params;
        // a POST may place an order: never sent twice
        setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        MR_ApplicationController.responseCommon.parse(response);
        listener.onResponse(response, (String) getTag());
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(new MR_VolleyError(error), (String) getTag());
    }
}
