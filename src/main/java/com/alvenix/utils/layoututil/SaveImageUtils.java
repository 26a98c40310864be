/*
 * Downloads the image whose URL is the ImageView's tag, writes it as a JPEG into a public Pictures
 * subfolder, registers it with MediaStore and a media-scan broadcast, and reports success or
 * failure to the callback on the activity's UI thread. Glide's get() blocks until the bitmap is
 * ready, so run() belongs on a background thread.
 */
package com.alvenix.utils.layoututil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageUtils implements Runnable {

    private File currentFile;
    private String url;
    private ImageDownLoadCallBack callBack;

    private Activity context;

    public SaveImageUtils(Context context, ImageView iv, ImageDownLoadCallBack callBack) {
        // The tag must be non-null, and the context must be an Activity, since it is cast to one.
        url = iv.getTag().toString();
        this.context = (Activity) context;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        Bitmap myBitmap = null;
        try {

            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the bitmap is
            // not scaled down.
            myBitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            if (myBitmap != null)
                saveImageToGallery(context, myBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs a loaded bitmap and a file still on disk; the write-failure path
            // deletes the file, so that case reports failure.
            if (myBitmap != null && currentFile.exists()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onDownLoadSuccess();
                    }
                });
            } else {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onDownLoadFailed();
                    }
                });
            }
        }
    }


    //保存文件到指定路径
    public void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File fileDir = new File(appDir, "xmh");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        // Named by the current time in milliseconds, so two saves in the same millisecond get the
        // same name.
        currentFile = new File(fileDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // FileNotFoundException is caught first, when no stream was opened; any other write
            // error closes the stream and deletes the partial file.
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException ignored) {
            }
            currentFile.delete();
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), currentFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }

    /**
     * One of the two methods is called per run, always on the UI thread.
     */
    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess();

        void onDownLoadFailed();
    }


}
