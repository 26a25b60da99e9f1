// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): the in-process client whose
// chatManager() keeps the customer-service conversations. Test hook: reset().
package com.hyphenate.chat;

public class ChatClient {
    private static final ChatClient sInstance = new ChatClient();
    private final ChatManager mChatManager = new ChatManager();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return sInstance;
    }

    public ChatManager chatManager() {
        return mChatManager;
    }

    // ---- test hook (not in the real SDK) ----

    public void reset() {
        mChatManager.reset();
    }
}
