package com.rennobex.httplibrary;

import com.rennobex.httplibrary.singleton.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for any Retrofit response type: a 2xx response goes to onSuccess with the whole
 * response, and the caller reads the body's own result code; an HTTP error goes to onError with
 * the response and a message for its status; a failed call goes to onError with no response.
 */
public class SingleApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
        } else {
            onError(response, Tools.INSTANCE.getCodeString(response.code()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!call.isCanceled()) {
            onError(null, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response, String msg) {
    }
}
