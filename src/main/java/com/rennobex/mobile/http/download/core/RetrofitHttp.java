/*
 * Lazily builds one shared OkHttp/Retrofit client and uses its DownloadService to fetch a file
 * with an HTTP Range header. The response body is written into a file under Constant's download
 * directory, starting at the given byte offset. After each chunk, the running byte count is saved
 * in SPDownloadUtil under the file name, so a later call can pass it back as range to resume.
 * Subscription and all file work run on the RxJava io scheduler, so every DownloadCallBack call
 * arrives off the main thread.
 */
package com.rennobex.mobile.http.download.core;

import com.rennobex.mobile.BuildConfig;
import android.util.Log;

import com.rennobex.mobile.http.download.callback.DownloadCallBack;
import com.rennobex.mobile.http.download.utils.Constant;
import com.rennobex.mobile.http.download.utils.SPDownloadUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttp {
    /**
     * volatile stops another thread from seeing a half-built instance through the unsynchronized
     * first null check in getInstance.
     */
    private static volatile RetrofitHttp sIsntance;
    private final static String TAG = "RetrofitClient";
    private static final int DEFAULT_TIMEOUT = 30;
    private final OkHttpClient okHttpClient;
    private final DownloadService apiService;
    //默认BASE_URL
    public static String baseUrl = "http://cdn.example/";

    // 获取单例
    public static RetrofitHttp getInstance() {
        // Double-checked locking: only the first callers take the lock, and the inner check stops
        // two of them from each building a client.
        if (sIsntance == null) {
            synchronized (RetrofitHttp.class) {
                if (sIsntance == null) {
                    sIsntance = new RetrofitHttp();
                }
            }
        }
        return sIsntance;
    }

    private RetrofitHttp() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BuildConfig.SERVER_URL != null ? BuildConfig.SERVER_URL : baseUrl)
                .build();
        apiService = retrofit.create(DownloadService.class);
    }

    public void downloadFile(final long range, final String fileName, final DownloadCallBack downloadCallback) {
        File file = new File(Constant.APP_ROOT_PATH + Constant.DOWNLOAD_DIR, fileName);
        String start = "-";
        // Header trace: range 0 gives "bytes=0-". Range 500 with an existing 1000-byte file gives
        // "bytes=500-999". Range 500 with no file gives "bytes=500-".
        if (range > 0 && file.exists()) {
            //获取文件大小
            start += file.length() - 1;
        }
        Observable<ResponseBody> responseBodyObservable = apiService.executeDownload
                ("bytes=" +
                        range
                        + start);
        responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept, so this method returns no handle for cancelling
                    // the transfer.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        InputStream inputStream = null;
                        RandomAccessFile savedFile = null;
                        // Starts at range, so progress counts bytes already on disk from an
                        // earlier attempt.
                        long currentLength = range;//当前读到长度
                        try {
                            byte[] data = new byte[2048];//用来存储每次读取到的数据
                            // This is the length of this response only. It is used just to
                            // preallocate the file on a fresh download.
                            long total = body.contentLength();//文件的总长度
                            inputStream = body.byteStream();//得到输入字节流
                            File file = new File(Constant.APP_ROOT_PATH + Constant.DOWNLOAD_DIR, fileName);//将下载的文件存放在新建的文件中
                            // The directory must exist before RandomAccessFile opens the file, or
                            // opening fails.
                            File fileIsExists = new File(Constant.APP_ROOT_PATH + Constant.DOWNLOAD_DIR);//如果目录不存在则创建一个目录 创建此抽象路径名指定的目录
                            if (!fileIsExists.exists()) {
                                fileIsExists.mkdirs();
                            }
                            savedFile = new RandomAccessFile(file, "rwd");//将下载的文件存放在新建的文件中 "r"以只读的方式打开文件（不能使用write的方法）；"rw"以读/写的方式打开文件；"rws" 读写的方式打开文件，并要求对文件的内容或元数据都执行同步写操作；"rwd"读写的方式打开文件，并要求对文件的内容的每个更新都同步写 入到底层存储设备
                            if (range == 0) {
                                // On a fresh download the file is sized to the full body up front,
                                // so savedFile.length() is the total used for percentages. When
                                // resuming, the existing length is kept.
                                savedFile.setLength(total);
                            }
                            //跳过已下载的字节,即从range处开始写文件
                            savedFile.seek(range);//移动文件指针到指定位置
                            int len;//用来存储每次读取的长度
                            int preProgress = 0;//上一次的下载进度
                            // 推算出本次下载的进度
                            while ((len = inputStream.read(data)) != -1) {
                                savedFile.write(data, 0, len);//赋值到本地file
                                currentLength += len;//当前读取的长度
                                // 将文件本地保存历史记录，以便续传
                                SPDownloadUtil.getInstance().save(fileName, currentLength);
                                // 计算已经下载的百分比
                                downloadCallback.onProgress(currentLength, savedFile.length());
                                // Multiplying as a long avoids int overflow on large files.
                                // Example: 5,000 of 20,000 bytes gives 25.
                                int progress = (int) (currentLength * 100 / savedFile.length());
                                // The byte-count callback fires on every 2048-byte read, while the
                                // percentage callback fires only when the whole percent changes
                                // and is above zero.
                                if (progress > 0 && progress != preProgress) {
                                    //回调下载进度
                                    downloadCallback.onProgress(progress);
                                }
                                preProgress = progress;
                            }
                            //回调下载完成
                            downloadCallback.onCompleted();
                        } catch (Exception e) {
                            // getMessage may be null; String.valueOf keeps the log call from
                            // receiving null, but onError still gets it as is.
                            Log.d(TAG, String.valueOf(e.getMessage()));
                            downloadCallback.onError(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            // Both streams are closed whether the loop finished or failed. The
                            // byte count saved so far stays in SPDownloadUtil for resuming.
                            try {
                                if (savedFile != null) {
                                    savedFile.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request-level failures reach the callback as e.toString(), whereas read
                        // and write failures inside onNext pass only the message.
                        downloadCallback.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
