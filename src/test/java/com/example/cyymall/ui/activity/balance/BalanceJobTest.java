/*
 * Drives the balance screen from the member tab. Each test taps an entry, "余额" or "赠送金", and both
 * lead to BalanceActivity with that entry's own ledger. It waits for the amount and the ledger's
 * row count, switches tabs, opens one movement's detail and checks its fields. It ends by checking
 * that a refused reload stops the pull on a tab's list. rows and list find the tab's
 * BalanceFragment by its "status" argument, "" for the all tab and "consume" for the spent tab.
 */
package com.example.cyymall.ui.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.fragment.MyFragment.MyTabTestBase;

import org.junit.Test;

/** Balance and gift money, their ledgers and a movement's detail. */
public class BalanceJobTest extends MyTabTestBase {

    @Test
    public void balanceShowsAmountLedgerTabsAndRefundDetail() throws Exception {
        start("13800000001");
        openMyTab();
        tap("余额");
        BalanceActivity balance = next(BalanceActivity.class);
        TextView total = balance.findViewById(R.id.tvBalanceTotal);
        await("amount", () -> "356.50".contentEquals(total.getText()));
        // The count is polled because the list fills only after the reply arrives. rows gives -1
        // until the tab has a view, so the wait keeps going instead of failing.
        await("all movements", () -> rows(balance, "") == 3);
        tap("已消费");
        // The spent tab lists 2 of the 3 movements shown on the all tab.
        await("spent movements", () -> rows(balance, "consume") == 2);
        assertNotNull(find("-¥155.5"));

        tap("订单退款");
        BalanceDetailActivity detail = next(BalanceDetailActivity.class);
        assertEquals("退款成功", ((TextView) detail.findViewById(R.id.type)).getText().toString());
        assertEquals("缺货退款", ((TextView) detail.findViewById(R.id.tv33)).getText().toString());
        assertEquals("O202511280009", ((TextView) detail.findViewById(R.id.tv44)).getText().toString());
        // The spent tab's list is looked up again here, after the detail screen has opened over
        // the balance screen.
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(list(balance, "consume")));
    }

    @Test
    public void giftMoneyHasItsOwnLedgerAndAnEmptyTabSaysSo() throws Exception {
        start("13800000001");
        openMyTab();
        tap("赠送金");
        BalanceActivity gift = next(BalanceActivity.class);
        await("gift amount", () -> "20.00".contentEquals(((TextView) gift.findViewById(R.id.tvBalanceTotal)).getText()));
        await("gift movements", () -> rows(gift, "") == 1);
        tap("已消费");
        // The gift ledger has no spent movements, so this tab shows its empty-state text instead
        // of rows.
        see("暂无记录");
        // Switching back to the all tab brings back the single gift movement's row so it can be
        // tapped.
        tap("全部");
        tap("充值赠送");
        BalanceDetailActivity detail = next(BalanceDetailActivity.class);
        assertEquals("充值成功", ((TextView) detail.findViewById(R.id.type)).getText().toString());
        assertEquals("充500送20", ((TextView) detail.findViewById(R.id.tv33)).getText().toString());
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(list(gift, "")));
    }

    /** The rows the tab of the given ledger type lists. */
    private static int rows(BalanceActivity a, String type) {
        RecyclerView rv = list(a, type);
        // -1 means the tab is not shown yet, which keeps it apart from an empty list with 0 rows.
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The list of the tab of the given ledger type, once shown. */
    private static RecyclerView list(BalanceActivity a, String type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The instanceof test runs first, so requireArguments is called only on balance tabs.
            // A tab whose view is not created yet is skipped.
            if (f instanceof BalanceFragment && type.equals(f.requireArguments().getString("status")) && f.getView() != null) {
                return f.requireView().findViewById(R.id.srvOrdList);
            }
        }
        return null;
    }
}
