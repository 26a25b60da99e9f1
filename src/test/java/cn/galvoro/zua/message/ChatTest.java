package cn.galvoro.zua.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LocationActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.conversation.ConversationActivity;
import cn.galvoro.zua.conversation.ConversationManager;
import cn.galvoro.zua.conversation.KefuActivity;
import cn.galvoro.zua.library.chat.widget.ChatMessageList;
import cn.galvoro.zua.library.db.dao.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends MessageTestCase {

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void incomingMessageShowsInTheInboxAndReadingItClearsItsCount() {
        loginAs("13800000001");
        Activity mine = openMinePage();
        TextView badge = mine.findViewById(R.id.msg_count);
        waitFor(() -> "2".equals(badge.getText().toString()));

        EMClient.getInstance().chatManager().simulateIncomingText("13800000002", "明天上午看房可以吗");
        waitFor(() -> "3".equals(badge.getText().toString()));
        mine.findViewById(R.id.msg).performClick();
        ConversationActivity inbox = startNext(ConversationActivity.class);
        BaseAdapter rows = inbox.getListView().getAdapter();
        waitFor(() -> rows.getItemSize() == 2);
        assertTrue(shownTexts(row(inbox.getListView().getRecyclerView(), 1)).contains("明天上午看房可以吗"));

        row(inbox.getListView().getRecyclerView(), 1).performClick();
        startNext(ChatActivity.class);
        assertEquals(2, ConversationManager.getInstance().getAllUnreadCount());
    }

    @Test
    public void sendsTextAndALocationWhoseBubbleOpensTheMap() {
        loginAs("13800000001");
        Activity main = openMinePage();
        ChatActivity.startActivity(main, new User("13800000002", "李明", null));
        ChatActivity chat = startNext(ChatActivity.class);
        assertTrue(shownTexts(chat.findViewById(R.id.title_bar)).contains("李明"));

        send(chat, "你好");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13800000002");
        assertEquals("你好", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());

        chat.findViewById(R.id.btn_more).performClick();
        ((View) find(chat.findViewById(R.id.input_menu), chat.getString(R.string.location)).getParent()).performClick();
        ShadowActivity shadow = shadowOf(chat);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("latitude", 23.12)
                .putExtra("longitude", 113.32).putExtra("address", "珠江新城"));
        assertEquals(EMMessage.Type.LOCATION, conversation.getLastMessage().getType());

        ListView list = ((ChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        ((View) find(chatRow(list, 1), "珠江新城").getParent()).performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("珠江新城", map.getStringExtra("address"));
    }

    @Test
    public void failedMessageIsSentAgainFromItsMark() {
        loginAs("13800000001");
        ChatActivity.startSingleChat(openMinePage(), "13800000003");
        ChatActivity chat = startNext(ChatActivity.class);
        EMClient.getInstance().chatManager().setSendFailing(true);
        send(chat, "在吗");
        EMMessage message = EMClient.getInstance().chatManager().getConversation("13800000003").getLastMessage();
        assertEquals(EMMessage.Status.FAIL, message.status());

        EMClient.getInstance().chatManager().setSendFailing(false);
        ListView list = ((ChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        find(chatRow(list, 0), "!").performClick();
        assertEquals(EMMessage.Status.SUCCESS, message.status());
    }

    @Test
    public void customerServiceSendsAndShowsTheAgentsReply() {
        loginAs("13800000001");
        KefuActivity.startActivity(openMinePage());
        KefuActivity kefu = startNext(KefuActivity.class);
        send(kefu, "想咨询一下");
        String service = "d1a17120ba4540e69e2f5fd42385702c";
        assertEquals(1, ChatClient.getInstance().chatManager().getConversation(service).getAllMsgCount());

        ChatClient.getInstance().chatManager().simulateIncomingText(service, "您好，请问有什么可以帮您？");
        waitFor(() -> find(kefu.getWindow().getDecorView(), "您好，请问有什么可以帮您？") != null);
    }
}
