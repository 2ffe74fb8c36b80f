/*
 * Reads cached bytes from one file per key in the ACache folder under the app cache directory. get
 * creates a new instance on every call, and instances hold nothing but that directory.
 */
package com.app.shanjiang.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 下
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * 缓存的字节，没有时为 null
     */
    public byte[] getAsBinary(String key) {
        // The file name is the decimal hashCode of the key; for example, "a" gives "97". Keys with
        // equal hash codes map to the same file.
        File file = new File(mDir, String.valueOf(key.hashCode()));
        try {
            // A missing file and a read failure both return null, so callers cannot tell the two
            // apart.
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
