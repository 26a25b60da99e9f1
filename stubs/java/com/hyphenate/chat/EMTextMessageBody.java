// Stand-in for the Hyphenate IM SDK (not runnable here): a text body.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "txt:\"" + mMessage + "\"";
    }
}
