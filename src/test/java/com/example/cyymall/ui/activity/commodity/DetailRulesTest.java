/*
 * Each test opens CommodityDetailActivity with an intent from CollectJobTest.detailOf and checks
 * one rule of the screen. An off-sale sku closes the screen with a toast. Adding to the cart sends
 * a tourist to login, and a member without a shop to the shop application. A product with a video
 * gets a VideoFragment page. Tapping the star of a collected product removes it from the
 * collection on the server.
 */
package com.example.cyymall.ui.activity.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rules of the detail screen: the status check, tourist and no-shop visitors, the video page, collecting off. */
public class DetailRulesTest extends CatalogueTestBase {

    @Test
    public void aProductOffSaleClosesThePage() throws Exception {
        loggedInAs("13800000001");
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, CollectJobTest.detailOf("1099"));
        // isFinishing is polled because the sale status comes from a request the screen makes
        // after it opens.
        await("the page closed", detail::isFinishing);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touristsAreSentToLoginAndMembersWithoutAShopToTheShopApplication() throws Exception {
        // shopId and siteId of 0 overwrite the values detailOf set, so the visitor has no shop at
        // any site.
        Intent noShop = CollectJobTest.detailOf("1001").putExtra("shopId", 0).putExtra("siteId", 0);
        CommodityDetailActivity tourist = open(CommodityDetailActivity.class, noShop);
        await("the detail", () -> "红富士苹果 80mm".equals(text(tourist.findViewById(R.id.tvName))));
        tourist.findViewById(R.id.tvAddCart).performClick();
        // started fails unless the last screen the app asked for is LoginActivity. This half runs
        // before any login.
        started(LoginActivity.class);

        // The same intent is opened again after a login, so only the login state differs between
        // the two halves.
        loggedInAs("13800000003");
        CommodityDetailActivity member = open(CommodityDetailActivity.class, noShop);
        await("the detail", () -> "红富士苹果 80mm".equals(text(member.findViewById(R.id.tvName))));
        member.findViewById(R.id.tvAddCart).performClick();
        started(StoreApplyActivity.class);
    }

    @Test
    public void aProductWithAVideoShowsItBeforeItsImages() throws Exception {
        loggedInAs("13800000001");
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, CollectJobTest.detailOf("1001"));
        // The counter reads 1/3 because the video counts as a page along with the images.
        await("the pages", () -> "1/3".equals(text(detail.findViewById(R.id.tvNum))));
        await("the video page", () -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoFragment));
    }

    @Test
    public void tappingTheStarOfACollectedProductTakesItOffTheMenu() throws Exception {
        loggedInAs("13800000001");
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, CollectJobTest.detailOf("1003"));
        await("the detail", () -> "砀山酥梨".equals(text(detail.findViewById(R.id.tvName))));
        detail.findViewById(R.id.rlCollection).performClick();
        await("the toast", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Removing it from the collection sets isMenu to 1, the reverse of the 0 that
        // CollectJobTest sees after collecting.
        assertEquals(1, postAs("mall-product/app/product/getDetail", "{\"shopId\":201,\"siteId\":101,\"skuId\":\"1003\"}")
                .getAsJsonObject("data").get("isMenu").getAsInt());
        // The collected banner stays hidden once the product is no longer collected.
        assertTrue(detail.findViewById(R.id.llCollection).getVisibility() != View.VISIBLE);
    }
}
