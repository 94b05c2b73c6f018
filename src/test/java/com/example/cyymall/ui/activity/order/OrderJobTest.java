/*
 * Follows member 13800000001 from the my tab's all-orders entry into OrderActivity for shop 201.
 * It opens the second order's detail and confirms receipt. The detail must then finish and the
 * server status must become os.completed. After time is advanced, the first tab must show all
 * three orders completed.
 */
package com.example.cyymall.ui.activity.order;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.util.List;

/** The member's orders from "我的", an order's detail and its receipt confirmed. */
public class OrderJobTest extends OrderTestBase {

    @Test
    public void ordersDetailAndConfirmReceipt() throws Exception {
        startApp("13800000001");
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigator)).setSelectedItemId(R.id.tab_my);
        await("my tab", () -> main.findViewById(R.id.llOrderAll) != null && main.findViewById(R.id.llOrderAll).isShown());
        tap(main.findViewById(R.id.llOrderAll));
        OrderActivity orders = next(main, OrderActivity.class);
        // The all-orders entry passes the current shop, 201, to the order list.
        assertEquals(201, orders.getIntent().getIntExtra("shopId", 0));
        RecyclerView all = tab(orders, 0);
        await("orders", () -> all.getAdapter().getItemCount() == 3);
        assertEquals(List.of("已完成", "待收货", "已完成"), texts(all, R.id.tvStatus));

        tap(inRow(all, 1, R.id.llCommodity));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        await("detail", () -> text(detail, R.id.tvTitle).equals("待收货"));
        // The order id is followed by " | " with nothing after it.
        assertEquals("O202512080002 | ", text(detail, R.id.tvOrderId));
        assertEquals("确认收货", text(detail, R.id.tvPay));

        tap(detail.findViewById(R.id.tvPay));
        assertEquals("确定完成订单么?", confirm());
        await("receipt confirmed", detail::isFinishing);
        assertEquals("os.completed", orderStatus("O202512080002"));
        settle(100);
        // The list refreshes only after a delay, so time is moved 1100 ms ahead before its
        // statuses are checked.
        idleFor(1100);
        await("list reloaded", () -> texts(all, R.id.tvStatus).equals(List.of("已完成", "已完成", "已完成")));
    }
}
