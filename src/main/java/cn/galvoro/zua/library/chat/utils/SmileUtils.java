/*
 * Turns bracket emoji codes in message text into Unicode emoji and supplies the emoji list for the
 * input panel. Both use the one static table, so its insertion order is both the order codes are
 * replaced in and the order the panel shows them.
 */
package cn.galvoro.zua.library.chat.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Emoji support. The emoji panel inserts Unicode emoji; text from older clients may still carry
 * the bracket codes such as "[):]", which are shown as the matching emoji.
 */
public class SmileUtils {
    /**
     * LinkedHashMap keeps insertion order, which getEmojis hands on to the panel.
     */
    private static final Map<String, String> sEmoticons = new LinkedHashMap<>();

    static {
        sEmoticons.put("[):]", "\uD83D\uDE0A");
        sEmoticons.put("[:D]", "\uD83D\uDE03");
        sEmoticons.put("[;)]", "\uD83D\uDE09");
        sEmoticons.put("[:-o]", "\uD83D\uDE2E");
        sEmoticons.put("[:p]", "\uD83D\uDE1B");
        sEmoticons.put("[(H)]", "\uD83D\uDE0E");
        sEmoticons.put("[:@]", "\uD83D\uDE21");
        sEmoticons.put("[:s]", "\uD83D\uDE16");
        sEmoticons.put("[:$]", "\uD83D\uDE33");
        sEmoticons.put("[:(]", "\uD83D\uDE1E");
        sEmoticons.put("[:'(]", "\uD83D\uDE2D");
        sEmoticons.put("[:|]", "\uD83D\uDE10");
        sEmoticons.put("[(a)]", "\uD83D\uDE07");
        sEmoticons.put("[8o|]", "\uD83D\uDE2C");
        sEmoticons.put("[|-)]", "\uD83D\uDE34");
        sEmoticons.put("[+o(]", "\uD83E\uDD22");
        sEmoticons.put("[*-)]", "\uD83E\uDD14");
        sEmoticons.put("[(Y)]", "\uD83D\uDC4D");
        sEmoticons.put("[(N)]", "\uD83D\uDC4E");
        sEmoticons.put("[(L)]", "\u2764\uFE0F");
        sEmoticons.put("[(F)]", "\uD83C\uDF39");
    }

    private SmileUtils() {
    }

    /** The text with every emoji code replaced by its emoji; null gives "". */
    public static CharSequence getSmiledText(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Text with no '[' can hold no code, so the table scan is skipped.
        if (TextUtils.isEmpty(text) || text.indexOf('[') < 0) return builder;
        for (Map.Entry<String, String> entry : sEmoticons.entrySet()) {
            int start;
            // Each pass finds the first remaining occurrence and replaces it, so "[:D] hi [:D]"
            // takes two passes; no emoji value contains a code, so replacing never brings back the
            // key being searched.
            while ((start = builder.toString().indexOf(entry.getKey())) >= 0) {
                builder.replace(start, start + entry.getKey().length(), entry.getValue());
            }
        }
        return builder;
    }

    /** The emoji offered by the input menu's emoji panel. */
    public static List<String> getEmojis() {
        // A fresh list each call, so callers may change it without touching the table.
        return new ArrayList<>(sEmoticons.values());
    }
}
