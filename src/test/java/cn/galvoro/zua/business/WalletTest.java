/*
 * Tests the landlord's wallet. withdrawFrom waits for the loaded balance, opens the withdraw
 * screen and fills in the account and holder. One test withdraws an amount and checks that the
 * balance drops and a debit entry is listed; the other enters one cent more than the balance and
 * checks the local refusal.
 */
package cn.galvoro.zua.business;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.MyWalletActivity;
import cn.galvoro.zua.activites.WithdrawActivity;
import cn.galvoro.zua.widget.GroupEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BusinessTestCase {

    private static String balance(Activity wallet) {
        // Runs pending main-thread work first, so the balance read reflects the latest update.
        idle();
        return ((TextView) wallet.findViewById(R.id.wallet_balance)).getText().toString();
    }

    /** The landlord's wallet, then its withdraw screen with the account filled in. */
    private static Activity withdrawFrom(Activity wallet) {
        // The wallet shows the balance as "1120.5", while the withdraw screen shows it as
        // "1120.50元".
        waitFor(() -> "1120.5".equals(balance(wallet)));
        click(wallet.findViewById(R.id.withdraw));
        Activity withdraw = startNext(WithdrawActivity.class);
        assertTrue(texts(withdraw).contains("1120.50元"));
        ((GroupEditText) withdraw.findViewById(R.id.withdraw_account)).setText("6222020200001234");
        ((GroupEditText) withdraw.findViewById(R.id.withdraw_name)).setText("黄先生");
        return withdraw;
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListed() {
        loginAs("13800000003");
        Activity wallet = start(MyWalletActivity.class);
        Activity withdraw = withdrawFrom(wallet);
        assertTrue(texts(wallet).contains("推广佣金"));
        assertTrue(texts(wallet).contains("+120.50"));

        GroupEditText amount = withdraw.findViewById(R.id.amount);
        amount.setText("100.505");
        // The amount field keeps only two decimals, so "100.505" becomes "100.50".
        assertEquals("100.50", amount.getText().toString());
        click(withdraw.findViewById(R.id.withdraw));

        // The balance is 1120.5 − 100.50 = 1020.0, shown with one decimal.
        waitFor(() -> "1020.0".equals(balance(wallet)));
        assertTrue(texts(wallet).contains("-100.50"));
        // Leaving through the success dialog's button finishes the withdraw screen.
        click(dialog().findViewById(R.id.back_person));
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        loginAs("13800000003");
        Activity withdraw = withdrawFrom(start(MyWalletActivity.class));
        ((GroupEditText) withdraw.findViewById(R.id.amount)).setText("1120.51");
        click(withdraw.findViewById(R.id.withdraw));

        // 1120.51 is one cent over the balance, and the refusal comes from the client as a toast.
        assertEquals("提现金额不能超过余额1120.50元", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }
}
