/*
 * Turns a File into a Uri for handing to other apps, choosing the form by platform level.
 */
package com.app.shanjiang.tool;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件
 */
public class FileUtils {

    /**
     * 7.0 以上通过 FileProvider（见 AndroidManifest 与 res/xml/file_paths.xml）把文件交给其他应用
     */
    public static Uri getUriByFileProvider(Context context, File file) {
        // From Android 7.0 a plain file Uri passed to another app throws FileUriExposedException,
        // so a content Uri is built from the provider whose authority is the package name plus
        // ".fileprovider"; older versions get a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
