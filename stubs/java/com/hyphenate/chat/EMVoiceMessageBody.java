// Stand-in for the Hyphenate IM SDK (not runnable here): a voice body that keeps the local file
// path and the length in seconds (nothing is uploaded).
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String mLocalUrl;
    private final int mLength;

    public EMVoiceMessageBody(File voiceFile, int length) {
        mLocalUrl = voiceFile == null ? null : voiceFile.getAbsolutePath();
        mLength = length;
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    /** Length in seconds. */
    public int getLength() {
        return mLength;
    }

    @Override
    public String toString() {
        return "voice:" + mLocalUrl + "," + mLength + "s";
    }
}
