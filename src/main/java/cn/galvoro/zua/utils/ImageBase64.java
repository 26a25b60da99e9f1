/*
 * Reads a whole file into memory and returns it as one Base64 string, for sending an image as
 * text.
 */
package cn.galvoro.zua.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 *
 * 图片转Base64
 */

public class ImageBase64 {

    /**
     * 读取文件并编码为Base64（不换行）
     * @return Base64字符串，文件不存在或读取失败返回null
     */
    public static String GetImageStr(String imgFilePath) {
        // Missing, empty or directory paths return null before any stream is opened.
        if (IOUtils.isBlankFile(imgFilePath)) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(imgFilePath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The file is copied in 8 KB chunks until read returns -1; the whole file is held in
            // memory twice, as raw bytes and as the encoded string.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // NO_WRAP keeps the result on one line, with no line breaks inserted every 76
            // characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.e("ImageBase64", "read failed: " + e.getMessage());
            return null;
        } finally {
            // Runs on success and failure alike; in stays null when the open itself failed, which
            // close accepts.
            IOUtils.close(in);
        }
    }
}
