/*
 * Stream and file helpers that never throw: close accepts null and swallows failures, and
 * isBlankFile accepts any path string.
 */
package cn.galvoro.zua.utils;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 *
 * IO辅助类
 */

public class IOUtils {

    /**
     * 关闭流，忽略null和关闭时的异常
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // An IOException on close is dropped, so a finally block calling this cannot replace
            // the exception it is handling.
            closeable.close();
        } catch (IOException e) {
            // Nothing more can be done with a stream that fails to close.
        }
    }

    /**
     * @return true 路径为空、文件不存在、不是文件或者文件长度为0
     */
    public static boolean isBlankFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        File file = new File(filePath);
        // isFile is false for directories as well as missing paths, so both count as blank.
        return !file.isFile() || file.length() == 0;
    }
}
