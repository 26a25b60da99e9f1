// Stand-in for the Hyphenate IM SDK (not runnable here): an image body that keeps the local file
// path (nothing is uploaded).
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String mLocalUrl;

    public EMImageMessageBody(File imageFile) {
        mLocalUrl = imageFile == null ? null : imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    @Override
    public String toString() {
        return "image:" + mLocalUrl;
    }
}
