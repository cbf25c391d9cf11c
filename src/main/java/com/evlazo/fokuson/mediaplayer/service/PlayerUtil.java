package com.evlazo.fokuson.mediaplayer.service;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File locations of the player and the copying of its asset files
 */
public class PlayerUtil {
    private final static String TAG = PlayerUtil.class.getSimpleName();

    /**
     * Copies an asset to the user path. A missing asset is logged, not thrown.
     */
    public static void copyfile(Context context, String assetName, String fileName) {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(getUserPath(context), fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not copy asset " + assetName + " to " + fileName, e);
        }
    }

    /**
     * @return The app's private files folder, without a trailing slash
     */
    public static String getUserPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * @return The app's native library folder
     */
    public static String getUserNativeLibPath(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }
}
