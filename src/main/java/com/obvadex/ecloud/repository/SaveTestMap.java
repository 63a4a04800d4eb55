package com.obvadex.ecloud.repository;

import android.graphics.Bitmap;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the pictures of Wi-Fi test maps and results as PNG files in the app's own storage.
 */
public class SaveTestMap {
    private static final String FOLDER = "test_map";
    private static SaveTestMap instance;

    public static synchronized SaveTestMap getInstance() {
        if (instance == null) {
            instance = new SaveTestMap();
        }
        return instance;
    }

    /**
     * Saves the picture as name.png and returns its path, or null when it cannot be written.
     */
    public String saveImage(Bitmap bitmap, String name) {
        File folder = new File(ECloudApplication.context.getFilesDir(), FOLDER);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e(String.valueOf(e.getMessage()));
            return null;
        }
    }
}
