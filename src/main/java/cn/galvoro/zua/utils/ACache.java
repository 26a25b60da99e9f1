/*
 * Stores strings on disk, one file per key, under the ACache folder of the app's cache directory.
 * get hands out one shared instance per directory path. put, getAsString and clear are
 * synchronized on that instance, so calls on the same directory never interleave. I/O errors are
 * logged and not thrown: put stops where it failed, and getAsString returns null.
 */
package cn.galvoro.zua.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 文件缓存：每个key一个文件，保存在应用的缓存目录下
 */

public class ACache {

    private static final String CACHE_DIR = "ACache";

    /**
     * One instance per cache directory, shared by every caller.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        synchronized (sInstances) {
            // The map is keyed by absolute path, so callers passing different Context objects
            // share one instance for the same directory.
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * 保存字符串；null值等同于删除该key
     */
    public synchronized void put(String key, String value) {
        if (key == null) {
            return;
        }
        File file = newFile(key);
        if (value == null) {
            file.delete();
            return;
        }
        // The folder is created on the first write, because get never touches the disk.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so a shorter value fully replaces a longer
            // earlier one.
            out = new FileOutputStream(file);
            out.write(value.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            LogUtils.e("ACache", "put failed: " + e.getMessage());
        } finally {
            IOUtils.close(out);
        }
    }

    /**
     * @return 保存的字符串，没有则返回null
     */
    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
        File file = newFile(key);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length. The loop is needed because one read may
            // return fewer bytes than asked. If the file ends early, only the bytes actually read
            // are decoded.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length
                    && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("ACache", "read failed: " + e.getMessage());
            return null;
        } finally {
            IOUtils.close(in);
        }
    }

    /**
     * 清除所有缓存
     */
    public synchronized void clear() {
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    private File newFile(String key) {
        // The key's MD5 names the file, so any key is a valid file name.
        return new File(mCacheDir, Md5Tool.Md5(key));
    }
}
