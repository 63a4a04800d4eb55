/*
 * Works out where the app keeps its files: shared external storage, app-specific external storage
 * or internal storage, chosen by mount state and Android version. Each getter creates its folder
 * on first use, so callers get back a directory that exists whenever creation succeeds.
 */
package com.obvadex.ecloud.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.obvadex.ecloud.ECloudApplication;

import java.io.File;

public class StorageUtil {

    private StorageUtil(){};

    /**
     * 内部存储目录
     * @return
     */
    public static String getFileSharePath(){
        File sharedPhotoFile;
        // Builds files/share in internal storage; mkdir is enough here because getFilesDir already
        // exists.
        File myFile = new File(ECloudApplication.context.getFilesDir(),"share");
        if (!myFile.exists()){
            myFile.mkdir();
        }
        // Only the path is returned; the file itself is created later by whoever writes to it.
        sharedPhotoFile = new File(myFile.getAbsolutePath()+File.separator+"shared.jpeg");
        return sharedPhotoFile.getAbsolutePath();
    }



    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount reports a different state and so yields false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }


    /**
     * 类型
     */
    private enum TYPE{
        FILEDIR,
        FILEIMG,
        FILECACHE,
        FILEAUDIO
    }

    /**
     * 应用存储目录
     * @param context
     * @return
     */
    private static File getAppDir(Context context, TYPE type){
        File root = null;
        if(isExternalStorageWritable()){
            // Below API 30 the folder sits at the top of shared external storage; from 30 on it
            // goes under the app's own external files directory.
            if(Build.VERSION.SDK_INT < 30){
                root = new File(Environment.getExternalStorageDirectory(),"ecloud");
            }else{
                root = new File(context.getExternalFilesDir(null),"ecloud");
            }
        }else{
            // Falls back to internal storage when external storage is not mounted writable.
            root = new File(context.getFilesDir(),"ecloud");
        }

        File file;
        switch (type){
            case FILEDIR:
                file = new File(root,"fs");
                break;
            case FILEIMG:
                file = new File(root,"images");
                break;
            case FILECACHE:
                file = new File(root,"caches");
                break;
            case FILEAUDIO:
                file = new File(root,"audios");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

        // mkdirs also creates a missing ecloud root, e.g. ecloud/images on the first image call.
        if(!file.exists()){
            file.mkdirs();
        }

        return file;
    }

    public static File getFileDir(Context context){
        return getAppDir(context,TYPE.FILEDIR);
    }

    public static File getImageDir(Context context){
        return getAppDir(context,TYPE.FILEIMG);
    }

    public static File getCacheDir(Context context){
        return getAppDir(context,TYPE.FILECACHE);
    }
}
