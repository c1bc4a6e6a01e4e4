package com.tl.mailaimai.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tl.mailaimai.GlobalFun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK into FILE_PATH with a progress dialog, then opens the system installer on it.
 * When the base URL setting (system property "mailaimai.baseUrl") is set, the file is fetched from
 * that server under the address's path: runs and tests point it at the server replacement.
 */
public class DownloadManager {

    public static final String FILE_PATH = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "download.apk")
            .getAbsolutePath();

    /**
     * Fetches url into FILE_PATH while a dialog titled title shows the progress. On success the
     * installer opens; on failure the partial file is removed and a toast says so.
     */
    public static void showDownloadDialog(Activity activity, String url, String title) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage("正在下载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();

        File file = new File(FILE_PATH);
        Request request = new Request.Builder().url(served(url)).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(dialog, file);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(dialog, file);
                        return;
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                GlobalFun.getHandler().post(() -> dialog.setProgress(progress));
                            }
                        }
                    }
                    GlobalFun.getHandler().post(() -> {
                        dialog.dismiss();
                        installApk(file);
                    });
                } catch (IOException e) {
                    fail(dialog, file);
                }
            }
        });
    }

    private static String served(String url) {
        String base = System.getProperty("mailaimai.baseUrl");
        HttpUrl u = HttpUrl.parse(url);
        if (base == null || u == null) {
            return url;
        }
        HttpUrl b = HttpUrl.get(base);
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }

    /**
     * Opens the system installer on the APK file.
     */
    public static void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalFun.getContext().startActivity(intent);
    }

    private static void fail(ProgressDialog dialog, File file) {
        file.delete();
        GlobalFun.getHandler().post(() -> {
            dialog.dismiss();
            ToastUtils.showShort("下载失败");
        });
    }
}
