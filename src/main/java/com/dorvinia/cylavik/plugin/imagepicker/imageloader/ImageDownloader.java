/*
 * Fetches one url through Glide on the calling thread and returns an ImageDownloadBean with the
 * url and the file from FileUtils.copyFileWithTimestamp. downLoadImage calls download on an io
 * thread.
 */
package com.dorvinia.cylavik.plugin.imagepicker.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.ImageDownloadBean;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.io.File;

public class ImageDownloader {

    private String url ;

    private Context context;


    public ImageDownloader(Context context,String url) {
        this.url = url;
        this.context = context;
    }


    /**
     * Blocks on the Glide future, so it must not run on the main thread. Returns null on any
     * exception, and a bean with a null file when Glide gives no file. The finally block clears
     * the target in every case.
     */
    public ImageDownloadBean download(){
        MethodTracer.i(74840);
        ImageDownloadBean imageDownloadBean = new ImageDownloadBean();
        imageDownloadBean.url = url;
        FutureTarget<File> futureTarget = null;
        try{
            Ln.debug("ImageDownloader start");
            futureTarget = Glide.with(context)
                    .download(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            File file = futureTarget.get();
            if (file != null) {
                Ln.debug("ImageDownloader copyToPhotoFile");
                file = FileUtils.copyFileWithTimestamp(file);
            }else {
                Ln.debug("ImageDownloader file == null");
            }
            imageDownloadBean.file = file;
        }catch (Exception e){
            Ln.debug("ImageDownloader Exception =%s",e.getMessage());
            e.printStackTrace();
            MethodTracer.o(74840);
            return null;
        }finally {
            if (futureTarget != null) {
                Glide.with(context).clear(futureTarget);
            }
        }
        MethodTracer.o(74840);
        return imageDownloadBean;
    }
}
