// Stand-in for the Hyphenate IM SDK (not runnable here): one chat message held in memory, with its
// type, body, direction, status, read flag and string attributes.
package com.hyphenate.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage extends StandInMessage {
    private static final AtomicLong sNextId = new AtomicLong(1);

    private final Map<String, String> mAttributes = new HashMap<>();

    private EMMessage(Type type, Direct direct) {
        super("msg" + sNextId.getAndIncrement(), type, direct);
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return sendTo(createSendMessage(Type.TXT), new EMTextMessageBody(content), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return sendTo(createSendMessage(Type.LOCATION), new EMLocationMessageBody(address, latitude, longitude), to);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        // sendOriginalImage is ignored here; in the real SDK it chooses between the original file
        // and a compressed copy.
        return sendTo(createSendMessage(Type.IMAGE), new EMImageMessageBody(new File(filePath)), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return sendTo(createSendMessage(Type.VOICE), new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    /** This sent message as its receiver gets it: a received, unread copy with the same attributes. */
    EMMessage received() {
        EMMessage copy = copyInto(createReceiveMessage(getType()));
        copy.mAttributes.putAll(mAttributes);
        copy.setStatus(Status.SUCCESS);
        return copy;
    }

    /**
     * Only string attributes exist here; the real SDK also has overloads for other value types.
     */
    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = mAttributes.get(key);
        return value == null ? defaultValue : value;
    }
}
