// Stand-in for the Hyphenate IM SDK (not runnable here): the body of a message. Shared by the IM
// EMMessage and the helpdesk Message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
