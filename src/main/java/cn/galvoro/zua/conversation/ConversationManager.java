/*
 * Acts as one lazily created instance that presents many IConversationProvider instances as a
 * single provider. Providers are registered by name, and a later registration with the same name
 * replaces the earlier one. Reads merge every provider's list and sort it by index.
 * Per-conversation delete and mark-read ask each provider in turn and stop at the first one that
 * returns true, while the bulk operations call every provider. The providers sit in a HashMap, so
 * the order in which they are asked is not defined.
 */
package cn.galvoro.zua.conversation;

import android.text.TextUtils;

import cn.galvoro.zua.conversation.bean.Conversation;
import cn.galvoro.zua.conversation.provider.IConversationProvider;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有conversation管理，增加ConversationProvider
 */
public class ConversationManager implements IConversationProvider {
    private static ConversationManager sInstance;
    private Map<String, IConversationProvider> mAllConversationProvider;
    private static final String TAG = ConversationManager.class.getSimpleName();

    /**
     * Created on first call. Later calls return the same instance.
     */
    public static ConversationManager getInstance() {
        if (sInstance == null) {
            synchronized (ConversationManager.class) {
                if (sInstance == null) {
                    sInstance = new ConversationManager();
                }
            }
        }
        return sInstance;
    }

    private ConversationManager() {
        mAllConversationProvider = new HashMap<>();
    }

    public void addConversationProvider(String name, IConversationProvider provider) {
        // A null provider or an empty name is ignored without raising an error.
        if (provider == null || TextUtils.isEmpty(name)) return;
        mAllConversationProvider.put(name, provider);
    }


    @Override
    public int getAllUnreadCount() {
        // Logs at error level on every call, once per provider, with that provider's count.
        LogUtils.e(TAG, "getAllUnreadCount");
        int count = 0;
        for (IConversationProvider provider : mAllConversationProvider.values()) {
            LogUtils.e(TAG, "provider:" + provider + ",count:" + provider.getAllUnreadCount());
            // Sums the counts from all providers. For example, counts of 2 and 3 give 5, and with
            // no providers the result is 0.
            count += provider.getAllUnreadCount();
        }
        return count;
    }

    @Override
    public List<Conversation> getAllConversation() {
        List<Conversation> conversations = new ArrayList<>();
        for (IConversationProvider provider : mAllConversationProvider.values()) {
            // KefuProvider answers null.
            List<Conversation> list = provider.getAllConversation();
            if (list != null) conversations.addAll(list);
        }
        Collections.sort(conversations, new Comparator<Conversation>() {

            @Override
            public int compare(Conversation o1, Conversation o2) {
                // Sorts in ascending index order, so indexes 5 and 2 come out as 2 then 5. Because
                // the sort is stable, equal indexes keep the HashMap's iteration order.
                return o1.getIndex() - o2.getIndex();
            }
        });
        return conversations;
    }

    @Override
    public boolean deleteConversation(Conversation conversation) {
        if (conversation == null) return false;
        for (IConversationProvider provider : mAllConversationProvider.values()) {
            // The first provider that returns true wins, and the rest are not asked. If none
            // returns true, the result is false.
            if (provider.deleteConversation(conversation)) return true;
        }
        return false;
    }

    @Override
    public void deleteAllConversation() {
        for (IConversationProvider provider : mAllConversationProvider.values()) {
            // Every provider is told to clear its conversations; nothing is returned or checked.
            provider.deleteAllConversation();
        }
    }

    @Override
    public boolean markAllMessagesAsRead(Conversation conversation) {
        if (conversation == null) return false;
        for (IConversationProvider provider : mAllConversationProvider.values()) {
            if (provider.markAllMessagesAsRead(conversation)) return true;
        }
        return false;
    }

    @Override
    public void markAllConversationAsRead() {
        for (IConversationProvider provider : mAllConversationProvider.values()) {
            provider.markAllConversationAsRead();
        }
    }
}
