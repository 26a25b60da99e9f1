/*
 * Exercises chat between accounts through the UI: each step logs in as one phone number, opens a
 * screen and builds the next activity from the Intent it started. The first test carries one
 * message from the tenant to the counsellor and a reply back, switching accounts with loginAs and
 * logOut. The others check a location message and its map link, resending a failed message, and
 * the customer-service chat. send fills the input and clicks send, and the IM conversation's last
 * message is read back to confirm what the UI did.
 */
package cn.galvoro.zua.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Arrays;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LocationActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.conversation.ConversationActivity;
import cn.galvoro.zua.conversation.ConversationManager;
import cn.galvoro.zua.conversation.KefuActivity;
import cn.galvoro.zua.library.chat.widget.ChatMessageList;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends MessageTestCase {

    /**
     * Typing alone sends nothing; the assertions on the conversation's last message depend on the
     * send button click.
     */
    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The chat of the inbox's first conversation row (which shows those texts), from the Mine tab. */
    private static ChatActivity chatFromInbox(Activity mine, String... rowTexts) {
        // Row 0 of the inbox is the system message row, which SystemMessageTest opens, so the
        // conversation sits at position 1 once the adapter holds 2 items. Every string in rowTexts
        // must appear among that row's shown texts.
        mine.findViewById(R.id.msg).performClick();
        ConversationActivity inbox = startNext(ConversationActivity.class);
        waitFor(() -> inbox.getListView().getAdapter().getItemSize() == 2);
        assertTrue(shownTexts(row(inbox.getListView().getRecyclerView(), 1)).containsAll(Arrays.asList(rowTexts)));
        row(inbox.getListView().getRecyclerView(), 1).performClick();
        return startNext(ChatActivity.class);
    }

    @Test
    public void theTenantsMessageReachesTheCounsellorWhoseReplyReachesTheTenant() {
        loginAs("13800000001");
        openMinePage().findViewById(R.id.mine_showings_record).performClick();
        LookingRecordActivity records = startNext(LookingRecordActivity.class);
        waitFor(() -> records.findViewById(R.id.list) != null);
        RecyclerView list = ((PullToRefreshLayout) records.findViewById(R.id.list)).getRecyclerView();
        View[] counsellor = new View[1];
        // A lambda cannot assign a local, so the found view goes into a one-slot array; laidOut
        // binds every row before each search.
        waitFor(() -> (counsellor[0] = find(laidOut(list), "李明")) != null);
        while (counsellor[0].getParent() != list) counsellor[0] = (View) counsellor[0].getParent();
        counsellor[0].findViewById(R.id.exchange).performClick();
        send(startNext(ChatActivity.class), "明天上午看房可以吗");
        logOut();

        loginAs("13800000002");
        Activity mine = openMinePage();
        // The counsellor's badge must read 2 before the inbox is opened.
        waitFor(() -> "2".equals(((TextView) mine.findViewById(R.id.msg_count)).getText().toString()));
        ChatActivity chat = chatFromInbox(mine, "租客小陈", "明天上午看房可以吗");
        assertTrue(shownTexts(chat.findViewById(R.id.title_bar)).contains("租客小陈"));
        send(chat, "好的，十点见");
        logOut();

        loginAs("13800000001");
        // Back as the tenant, the conversation row shows the counsellor's name and opens the chat
        // holding the reply.
        ChatActivity tenantChat = chatFromInbox(openMinePage(), "李明");
        ListView messages = ((ChatMessageList) tenantChat.findViewById(R.id.message_list)).getListView();
        // Row 1 is the reply, after the tenant's own message at row 0.
        assertTrue(shownTexts(chatRow(messages, 1)).contains("好的，十点见"));
        assertEquals(2, ConversationManager.getInstance().getAllUnreadCount());
    }

    @Test
    public void sendsTextAndALocationWhoseBubbleOpensTheMap() {
        loginAs("13800000001");
        Activity main = openMinePage();
        // Opens a chat directly with a User built from a phone number and display name, skipping
        // the inbox.
        ChatActivity.startActivity(main, new User("13800000002", "李明", null));
        ChatActivity chat = startNext(ChatActivity.class);
        assertTrue(shownTexts(chat.findViewById(R.id.title_bar)).contains("李明"));

        send(chat, "你好");
        // The conversation is keyed by the other side's number, so the sent text can be read back
        // from its last message.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13800000002");
        assertEquals("你好", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());

        chat.findViewById(R.id.btn_more).performClick();
        ((View) find(chat.findViewById(R.id.input_menu), chat.getString(R.string.location)).getParent()).performClick();
        ShadowActivity shadow = shadowOf(chat);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        // Hands the chat the location picker's result: latitude 23.12, longitude 113.32 and the
        // address.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("latitude", 23.12)
                .putExtra("longitude", 113.32).putExtra("address", "珠江新城"));
        assertEquals(EMMessage.Type.LOCATION, conversation.getLastMessage().getType());

        ListView list = ((ChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        ((View) find(chatRow(list, 1), "珠江新城").getParent()).performClick();
        // The map is started through the application, so the application's shadow, not the chat's,
        // records its Intent.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("珠江新城", map.getStringExtra("address"));
    }

    @Test
    public void failedMessageIsSentAgainFromItsMark() {
        loginAs("13800000001");
        ChatActivity.startSingleChat(openMinePage(), "13800000003");
        ChatActivity chat = startNext(ChatActivity.class);
        // While sending is set to fail, the message stays in the conversation with status FAIL,
        // and row 0 shows a "!" mark.
        EMClient.getInstance().chatManager().setSendFailing(true);
        send(chat, "在吗");
        EMMessage message = EMClient.getInstance().chatManager().getConversation("13800000003").getLastMessage();
        assertEquals(EMMessage.Status.FAIL, message.status());

        EMClient.getInstance().chatManager().setSendFailing(false);
        ListView list = ((ChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        // The resend reuses the same EMMessage, so the status read through the earlier reference
        // turns to SUCCESS.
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
        // Exactly one message is stored in the customer-service conversation, which is keyed by
        // the service id.
        assertEquals(1, ChatClient.getInstance().chatManager().getConversation(service).getAllMsgCount());

        // The agent's reply is put into the same conversation; the screen must show it without any
        // further tap.
        ChatClient.getInstance().chatManager().simulateIncomingText(service, "您好，请问有什么可以帮您？");
        waitFor(() -> find(kefu.getWindow().getDecorView(), "您好，请问有什么可以帮您？") != null);
    }
}
