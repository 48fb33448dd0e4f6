/*
 * Receives progress, completion and failure reports from RetrofitHttp.downloadFile on its
 * background I/O thread.
 */
package com.rennobex.mobile.http.download.callback;

public interface DownloadCallBack {
    //下载中，回调下载的进度
    void onProgress(int progress);

    //下载完成
    void onCompleted();

    //下载失败
    void onError(String Info);

    void onProgress(long current, long total);
}
