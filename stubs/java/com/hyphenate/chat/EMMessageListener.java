// Stand-in for the Hyphenate IM SDK (not runnable here): told about incoming and recalled messages.
// The stand-in calls it on the thread that delivers the message (a test's own thread).
package com.hyphenate.chat;

import java.util.List;

/**
 * Declares only the received and recalled callbacks; the SDK's EMMessageListener also has
 * callbacks for command, read, delivered and changed messages.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);
}
