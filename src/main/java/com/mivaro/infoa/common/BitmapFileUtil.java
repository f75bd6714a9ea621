/*
 * Loads image files from local storage into BitmapDrawable objects, and deletes directory trees.
 * The three loaders share one path: if the file exists, they read it in 4096-byte chunks into a
 * ByteArrayOutputStream, decode the bytes with BitmapFactory, optionally transform the bitmap
 * through a Matrix, and wrap it with the Context's Resources. Streams are closed in finally
 * blocks, and I/O exceptions are printed and swallowed, so callers get null instead of an
 * exception. Directory deletion works bottom-up, emptying each subdirectory before removing it.
 */
package com.mivaro.infoa.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.pp.sports.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapFileUtil {

    /**
     * 加载Drawable本地文件输出可用的Drawable
     * the method include to close InputStream, release ByteArrayOutputStream
     *
     * @param context the context
     * @param path    load image path
     * @return the available Drawable,or null
     */
    public static BitmapDrawable loadDrawable(Context context, String path) {
        // Stays null when the file is missing or reading throws, and that null is what the caller
        // receives in those cases.
        BitmapDrawable bitmapDrawable = null;
        File imgFile = new File(path);
        // A missing file skips all the work and returns null without opening any stream.
        if (imgFile.exists()) {
            //准备ByteArrayOutputStream对象来保存读取到的图片字节流数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            //准备一个4096的byte数组，做为加载文件时的缓冲
            byte[] buffer = new byte[4096];
            //用都读取到-1来判断是否读取结束
            int len = -1;
            //声明InputStream
            InputStream inputStream = null;
            try {
                //用文件创建一个inputStream,准备去读取该文件内容
                inputStream = new FileInputStream(imgFile);
                //边读边写到ByteArrayOutputStream对象
                while ((len = inputStream.read(buffer)) != -1) {
                    // read can fill less than the whole buffer, so only len bytes are copied; a
                    // 10000-byte file arrives as chunks of 4096, 4096 and 1808.
                    outputStream.write(buffer, 0, len);
                }
                //取到ByteArrayOutputStream的字节数组
                byte[] imgByte = outputStream.toByteArray();
                // decodeByteArray returns null for bytes it cannot decode, and that null is passed
                // to the BitmapDrawable as is.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                //关闭inputStream
                if (inputStream != null) {
                    try {
                        // Runs in finally, so the file handle is released whether decoding
                        // succeeded or an exception was caught.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //关闭ByteArrayOutputStream
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmapDrawable;
    }

    /**
     * 加载Drawable本地文件输出可用的Drawable
     * the method include to close InputStream, release ByteArrayOutputStream
     *
     * @param context the context
     * @param path    load image path
     * @param w       指定宽度
     * @param h       指定高度
     * @return the available Drawable,or null
     */
    public static BitmapDrawable loadScaledDrawable(Context context, String path, int w, int h) {
        BitmapDrawable bitmapDrawable = null;
        File imgFile = new File(path);
        if (imgFile.exists()) {
            //准备ByteArrayOutputStream对象来保存读取到的图片字节流数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            //准备一个4096的byte数组，做为加载文件时的缓冲
            byte[] buffer = new byte[4096];
            //用都读取到-1来判断是否读取结束
            int len = -1;
            //声明InputStream
            InputStream inputStream = null;
            try {
                //用文件创建一个inputStream,准备去读取该文件内容
                inputStream = new FileInputStream(imgFile);
                //边读边写到ByteArrayOutputStream对象
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                //取到ByteArrayOutputStream的字节数组
                byte[] imgByte = outputStream.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the image header: with inJustDecodeBounds set, no pixels
                // are allocated and outWidth and outHeight receive the source size.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
                int oldWidth = options.outWidth;
                int oldHeight = options.outHeight;
                // Resets the same Options object so the second pass decodes real pixels.
                options.inJustDecodeBounds = false;
                Matrix matrix = new Matrix();
                // Each axis is scaled by target over source, using float to avoid integer
                // division. For example, a 400x200 image with w=100 and h=100 gets factors 0.25
                // and 0.5 and comes out 100x100, so the aspect ratio is not preserved.
                matrix.postScale((float) w / oldWidth, (float) h / oldHeight);
                Bitmap oldBitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
                if (oldBitmap == null) {
                    // Returning from inside try still runs the finally block, so both streams are
                    // closed on this path as well.
                    return null;
                }
                // Applies the matrix to the whole source, from 0,0 to oldWidth by oldHeight; the
                // true flag turns on filtering when the matrix does more than translate.
                Bitmap bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldWidth, oldHeight, matrix, true);
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                //关闭inputStream
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //关闭ByteArrayOutputStream
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmapDrawable;
    }


    /**
     * 加载Drawable本地文件输出可用的Drawable
     * the method include to close InputStream, release ByteArrayOutputStream
     *
     * @param context the context
     * @param path    load image path
     * @return the available Drawable,or null
     */
    public static BitmapDrawable loadTransformedDrawable(Context context, String path, Matrix matrix) {
        // Same read-and-decode steps as loadScaledDrawable, but the caller's matrix is applied
        // unchanged, so it can rotate, flip or scale, and the output size follows from that
        // matrix.
        BitmapDrawable bitmapDrawable = null;
        File imgFile = new File(path);
        if (imgFile.exists()) {
            //准备ByteArrayOutputStream对象来保存读取到的图片字节流数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            //准备一个4096的byte数组，做为加载文件时的缓冲
            byte[] buffer = new byte[4096];
            //用都读取到-1来判断是否读取结束
            int len = -1;
            //声明InputStream
            InputStream inputStream = null;
            try {
                //用文件创建一个inputStream,准备去读取该文件内容
                inputStream = new FileInputStream(imgFile);
                //边读边写到ByteArrayOutputStream对象
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                //取到ByteArrayOutputStream的字节数组
                byte[] imgByte = outputStream.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();

                //will set to 'true' if u just want to get bounds of the image
                options.inJustDecodeBounds = true;
                // The bounds-only pass supplies the source width and height that createBitmap
                // below uses as the region to transform.
                BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
                int oldWidth = options.outWidth;
                int oldHeight = options.outHeight;

                //this option allow android to decode the image
                options.inJustDecodeBounds = false;
                Bitmap oldBitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
                if (oldBitmap == null) {
                    return null;
                }
                Bitmap bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldWidth, oldHeight, matrix, true);
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                //关闭inputStream
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //关闭ByteArrayOutputStream
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmapDrawable;
    }


    //递归删除文件及文件夹
    public static void deleteRecursively(File file) {
        // Returns quietly for null, for paths that do not exist and for plain files. A file passed
        // in directly is therefore never deleted; only directories are processed.
        if (null == file || !file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        // Files are deleted directly and subdirectories are handled by recursion first, so each
        // directory is empty when its own delete runs; File.delete does not remove a non-empty
        // directory.
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteRecursively(f);
            }
        }
        // Removes the now-empty directory itself after its children. The boolean results of delete
        // are ignored, so an entry that cannot be removed stays without any report.
        file.delete();
        // Logs once for each directory processed, nested ones included, because this line runs at
        // every level of recursion.
        LogUtils.log("DownloadUtil", "delete");
    }


}
