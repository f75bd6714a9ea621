/*
 * Downloads a URL to a file with OkHttp and extracts ZIP archives into a directory. download
 * enqueues the request and, on OkHttp's callback thread, streams the body into dirPath/fileName.
 * It reports progress, success or error through a DownloadListener. unzip writes each file entry
 * under dstDir via copyStream, skipping entries that would land outside it, and returns the bytes
 * written. One lazily created instance shares a single OkHttpClient across calls.
 */
package com.mivaro.infoa.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件的下载与解压
 */

public class FileDownloader {
    /**
     * Created on the first getInstance call; the private constructor keeps getInstance as the only
     * way to obtain it.
     */
    private static FileDownloader instance;
    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    private FileDownloader() {
    }

    /**
     * 下载文件
     *
     * @param dirPath  目录
     * @param fileName 文件名称
     */
    public void download(String url, final String dirPath, final String fileName, final DownloadListener listener) {
        // Returns at once; the listener methods run later on OkHttp's background thread, not on
        // the caller's thread.
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure before any response arrives: only onError is called, and no file is
                // created.
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录

                File dir = new File(dirPath);
                // A missing target directory is created; an existing file with the same name is
                // overwritten by the FileOutputStream.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent is bytes read so far over Content-Length; for example, 2048 of
                        // 10000 bytes gives 20. onProgress fires once per read of up to 2048
                        // bytes, often with repeated values.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    // onSuccess runs inside the try, so an exception thrown by the listener itself
                    // is then passed to onError.
                    listener.onSuccess(file);

                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    // Both streams are closed separately, and close errors are ignored so they
                    // don't replace the earlier outcome.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * @return 解压出的文件的总字节数
     */
    public long unzip(File src, File dstDir) {
        // Returns the total bytes extracted before any failure; ZIP and IO errors are logged and
        // end extraction early, so a partial size can come back. Directory entries are skipped,
        // and their folders come from mkdirs on each file's parent.
        ZipFile zip = null;
        long size = 0;
        try {
            zip = new ZipFile(src);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    File destFile = new File(dstDir, entry.getName());
                    // Entry names such as '../x' resolve outside dstDir and are skipped instead of
                    // written.
                    if (!isInsideDir(dstDir, destFile)) {
                        continue;
                    }
                    if (!destFile.getParentFile().exists()) {
                        destFile.getParentFile().mkdirs();
                    }
                    FileOutputStream baos = new FileOutputStream(destFile);
                    int l = copyStream(zip.getInputStream(entry), baos);
                    baos.close();
                    // copyStream returns -1 on a read or write error; the partial file is deleted,
                    // and the thrown IOException ends the loop through the catch below.
                    if (l < 0) {
                        destFile.delete();
                        throw new IOException("Failed to extract " + entry.getName());
                    }
                    size += l;
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zip != null) {
                    zip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Compares canonical paths with a trailing separator added, so '/data/out/f' counts as inside
     * '/data/out' but '/data/outside/f' does not.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    // write source bytes to output stream
    private int copyStream(InputStream source, OutputStream target) {
        // Returns the number of bytes copied, or -1 on an IOException; both streams are closed in
        // finally, including the caller's target and the entry's input stream.
        int result = 0;
        BufferedInputStream bin = null;
        BufferedOutputStream bout = null;
        byte[] ba = new byte[8192];
        int n;
        try {
            bin = new BufferedInputStream(source, 8192);
            bout = new BufferedOutputStream(target, 8192);
            while ((n = bin.read(ba, 0, 8192)) != -1) {
                bout.write(ba, 0, n);
                result += n;
            }
            bout.flush();
        } catch (IOException e) {
            e.printStackTrace();
            result = -1;
        } finally {
            try {
                bout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Callbacks for download: onProgress may fire many times, followed by onSuccess or onError.
     */
    public interface DownloadListener {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Exception e);

    }
}
