/*
 * Builds short text digests of chat messages and creates the cache files that image and voice
 * messages are sent from. A digest depends on the body's kind: text passes through, and the other
 * kinds map to string resources. saveBitmap and copyToCache both name their output through
 * newCacheFile under the cache's chat directory, and they report failure as null instead of
 * throwing.
 */
package cn.galvoro.zua.library.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.galvoro.zua.R;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers of the chat screens: message digests and the files behind image and voice messages.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /** A one-line text for the conversation's last message; "" when it has none. */
    public static String getMessageDigest(EMConversation conversation, Context context) {
        // A missing conversation, or one with no last message, gives the empty string rather than
        // null, so callers can set the result on a text view directly.
        if (conversation == null) return "";
        EMMessage message = conversation.getLastMessage();
        return message == null ? "" : getBodyDigest(message.getBody(), context);
    }

    /** Text bodies give their text; the other kinds a bracketed label such as "[图片]". */
    public static String getBodyDigest(EMMessageBody body, Context context) {
        // A null body fails every instanceof test and falls through to the empty string, as do
        // body kinds not listed here.
        if (body instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) body).getMessage();
            return text == null ? "" : text;
        }
        if (body instanceof EMImageMessageBody) return context.getString(R.string.chat_digest_picture);
        if (body instanceof EMVoiceMessageBody) return context.getString(R.string.chat_digest_voice);
        if (body instanceof EMLocationMessageBody) return context.getString(R.string.chat_digest_location);
        return "";
    }

    /** A new file in the app's cache directory for an outgoing image or voice message. */
    public static File newCacheFile(Context context, String prefix, String suffix) {
        // Only the File object is made here; the file itself comes into being when someone writes
        // to it. Two calls with the same prefix in the same millisecond get the same name.
        File dir = new File(context.getCacheDir(), "chat");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    /** Saves a camera picture as a JPEG in the cache; null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = newCacheFile(context, "img", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100; the try-with-resources closes the stream on both success and
            // failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies a picked picture into the cache; null when it can't be read. */
    public static String copyToCache(Context context, Uri uri) {
        if (uri == null) return null;
        // A file URI already names a local path, which is returned as it is with no copy; other
        // schemes are read through the ContentResolver.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = newCacheFile(context, "img", ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1 at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
