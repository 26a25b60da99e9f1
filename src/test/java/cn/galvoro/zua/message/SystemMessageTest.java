/*
 * Covers the system message list reached from the inbox's first row. openFromInbox opens the inbox
 * from the Mine tab and waits until row 0's conversation shows the latest system message. It then
 * taps that row and waits for the three messages to load. The tests tap an unread message, which
 * must lower the Mine badge and the provider's unread count and open its detail, and use the
 * detail link of a message already read.
 */
package cn.galvoro.zua.message;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.MessageDetailActivity;
import cn.galvoro.zua.activites.SystemMessageActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.bean.SystemMessageBean;
import cn.galvoro.zua.conversation.ConversationActivity;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest extends MessageTestCase {

    private static SystemMessageActivity openFromInbox(Activity mine) {
        mine.findViewById(R.id.msg).performClick();
        ConversationActivity inbox = startNext(ConversationActivity.class);
        BaseAdapter rows = inbox.getListView().getAdapter();
        // The Conversation type is written fully qualified because it is not imported; both the
        // row count and row 0's content must hold before the tap.
        waitFor(() -> rows.getItemSize() > 0 && "Zua将于本周六凌晨进行系统维护。".equals(((cn.galvoro.zua.conversation.bean.Conversation) rows.getItem(0)).getContent()));
        row(inbox.getListView().getRecyclerView(), 0).performClick();
        SystemMessageActivity list = startNext(SystemMessageActivity.class);
        waitFor(() -> list.getListView().getAdapter().getItemSize() == 3);
        return list;
    }

    @Test
    public void tappingAnUnreadMessageMarksItReadLowersTheBadgeAndOpensIt() {
        loginAs("13800000001");
        Activity mine = openMinePage();
        TextView badge = mine.findViewById(R.id.msg_count);
        waitFor(() -> "2".equals(badge.getText().toString()));

        SystemMessageActivity list = openFromInbox(mine);
        RecyclerView rows = list.getListView().getRecyclerView();
        // Row 0 is the unread announcement; the detail Intent below carries the message with id 3.
        assertTrue(shownTexts(row(rows, 0)).contains("平台公告"));
        row(rows, 0).performClick();
        // Reading one unread message lowers the badge from 2 to 1, matching the provider's count
        // asserted below.
        waitFor(() -> "1".equals(badge.getText().toString()));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, ((SystemMessageBean) detail.getParcelableExtra("message")).getId());
        assertEquals(1, SystemPushProvider.getInstance().getAllUnreadCount());
    }

    @Test
    public void detailLinkOfAReadMessageOpensItsDetail() {
        loginAs("13800000001");
        SystemMessageActivity list = openFromInbox(openMinePage());
        // Row 2 is a message already read; the click goes to the row's message_detail view rather
        // than to the row itself.
        row(list.getListView().getRecyclerView(), 2).findViewById(R.id.message_detail).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("欢迎使用Zua", ((SystemMessageBean) detail.getParcelableExtra("message")).getTitle());
    }
}
