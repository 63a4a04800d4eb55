/*
 * Offers static entry points that open the EasyPhotos picker or camera and deliver the result to a
 * SelectCallback. Every method first checks the permission flag and, when it is false, shows a
 * toast asking for permission and returns without opening anything. Otherwise each one builds the
 * request with Glide loading and a FileProvider authority of the application id followed by
 * ".fileprovider". The overloads differ only in their editor, GIF, count and preselection
 * settings.
 */
package com.telrotec.ikui.album;

import android.app.Activity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.IKToast;

import java.util.ArrayList;

public class IKAlbumManager {
    /**
     * perms is unboxed, so passing null throws NullPointerException. number is passed to setCount,
     * and GIFs are always included.
     */
    public static void selectPhotos(Boolean perms, Activity activity, int number, SelectCallback selectCallback) {
        if (!perms) {
            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
            return;
        }
        EasyPhotos.createAlbum(activity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(IKBaseApplication.appConfigProvider.getAppLicationId() + ".fileprovider")
                .setGif(true).setCount(number).start(selectCallback);
    }

    /**
     * Same as the first overload, but with the editor toggled by isEdit.
     */
    public static void selectPhotos(Boolean perms, boolean isEdit, Activity activity, int number, SelectCallback selectCallback) {
        if (!perms) {
            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
            return;
        }
        EasyPhotos.createAlbum(activity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(IKBaseApplication.appConfigProvider.getAppLicationId() + ".fileprovider")
                .setEditor(isEdit)
                .setGif(true).setCount(number).start(selectCallback);
    }

    public static void selectPhotosGif(Boolean perms,boolean isEdit,boolean isGif, Activity activity, int number, SelectCallback selectCallback) {
        if (!perms) {
            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
            return;
        }
        // GIFs are shown only when isGif is true.
        EasyPhotos.createAlbum(activity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(IKBaseApplication.appConfigProvider.getAppLicationId() + ".fileprovider")
                .setEditor(isEdit)
                .setGif(isGif).setCount(number).start(selectCallback);
    }


    /**
     * Delegates to the five-argument overload with isEdit false, so GIFs stay enabled.
     */
    public static void selectPhotosGif(Boolean perms, Activity activity, int number, SelectCallback selectCallback) {
        selectPhotosGif(perms,false,activity,number,selectCallback);
    }

    public static void selectPhotosGif(Boolean perms, boolean isEdit, Activity activity, int number, SelectCallback selectCallback) {
        if (!perms) {
            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
            return;
        }
        EasyPhotos.createAlbum(activity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(IKBaseApplication.appConfigProvider.getAppLicationId() + ".fileprovider")
                .setGif(true).setCount(number).setEditor(isEdit).start(selectCallback);
    }

    /**
     * Passes the given photos as already selected, so the picker opens with them checked; the
     * count, GIF and editor settings match the other overloads.
     */
    public static void selectPhotosGif(Boolean perms, boolean isEdit, Activity activity, int number, ArrayList<Photo> selectedPhotos, SelectCallback selectCallback) {
        if (!perms) {
            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
            return;
        }
        EasyPhotos.createAlbum(activity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(IKBaseApplication.appConfigProvider.getAppLicationId() + ".fileprovider")
                .setGif(true).setCount(number)
                .setSelectedPhotos(selectedPhotos).setEditor(isEdit).start(selectCallback);
    }


    /**
     * Opens the camera with the editor turned off.
     */
    public static void openCamera(Boolean perms,  Activity activity, SelectCallback selectCallback) {
        openCamera(perms,false,activity,selectCallback);
    }

    /**
     * The camera path uses its own permission message; it sets no count or GIF option and only
     * toggles the editor.
     */
    public static void openCamera(Boolean perms, boolean isEdit, Activity activity, SelectCallback selectCallback) {
        if (!perms) {
            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相机));
            return;
        }
        EasyPhotos.createCamera(activity, false)
                .setFileProviderAuthority(IKBaseApplication.appConfigProvider.getAppLicationId() + ".fileprovider").setEditor(isEdit)
                .start(selectCallback);
    }

}
