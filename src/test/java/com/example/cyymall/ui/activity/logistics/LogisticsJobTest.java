/*
 * Follows a shipped order from the to-receive tab into the logistics screen and checks its
 * packages, its route, the copying of a step and its delivery photos. The route list shows the
 * steps of the selected package, so choosing the second package replaces it. The photos sit in a
 * nested list inside a route row, and tapping one starts the image pager with all of that step's
 * photos and the tapped index.
 */
package com.example.cyymall.ui.activity.logistics;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.activity.order.OrderTestBase;

import org.junit.Test;

import java.util.List;

/** A shipped order's packages and route, a step copied, the delivery photos opened. */
public class LogisticsJobTest extends OrderTestBase {

    @Test
    public void packagesRouteCopyAndPhotos() throws Exception {
        startApp("13800000002");
        // Opened on tab 3, the orders to receive, for shop 202 as account 13800000002.
        OrderActivity orders = open(OrderActivity.class, new Intent().putExtra("type", 3).putExtra("orderAllType", 100).putExtra("shopId", 202));
        RecyclerView toReceive = tab(orders, 3);
        await("orders to receive", () -> toReceive.getAdapter().getItemCount() == 1);
        // On this tab the first row's tvCancel button reads 查看物流 and opens the logistics screen.
        assertEquals("查看物流", texts(toReceive, R.id.tvCancel).get(0));
        tap(inRow(toReceive, 0, R.id.tvCancel));

        LogisticsActivity logistics = next(orders, LogisticsActivity.class);
        RecyclerView packages = logistics.findViewById(R.id.topRecyclerView);
        RecyclerView route = logistics.findViewById(R.id.recyclerView);
        await("packages", () -> packages.getAdapter().getItemCount() == 2);
        assertEquals(List.of("包裹1", "包裹2"), texts(packages, R.id.tvName));
        // The route first shows the first package's steps.
        assertEquals(List.of("运输中", "已揽件"), texts(route, R.id.tvStatus));
        assertEquals("李老板 13800000002 浙江省 杭州市 上城区 解放路20号", text(logistics, R.id.tvAddress));

        tap(row(packages, 1));
        // Selecting the second package replaces the route with its three steps, newest first.
        assertEquals(List.of("已送达门店收货处", "司机已出发，预计11点前送达", "城西站已分拣出库"), texts(route, R.id.tvContent));

        // A long press copies the step's text to the clipboard.
        row(route, 0).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("已送达门店收货处", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView photos = inRow(route, 0, R.id.imgRecyclerView);
        assertEquals(2, photos.getAdapter().getItemCount());
        tap(row(photos, 1));
        Intent pager = started(logistics, ImagePagerActivity.class);
        // The pager gets the step's two photos in order, starting at the tapped one, index 1.
        assertEquals(List.of("proof/0006-1.png", "proof/0006-2.png"), pager.getStringArrayListExtra("images"));
        assertEquals(1, pager.getIntExtra("position", -1));
    }
}
