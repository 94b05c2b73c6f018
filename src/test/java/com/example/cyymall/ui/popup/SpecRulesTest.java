/*
 * Checks the spec popup's purchase rules one product at a time: a limit and a stock cap on a typed
 * quantity, a minimum purchase, the reservation button of an out-of-stock item, and taking
 * reserved stock that has arrived. specOf opens most of these popups through the product detail,
 * logged in as a member, and returns the popup once it is filled in. type enters a number through
 * the quantity's own input popup.
 */
package com.example.cyymall.ui.popup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.fragment.CommodityFragment.CommodityFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rules of the spec popup: stock, limit and minimum-purchase checks; the reservation bag; taking arrived stock. */
public class SpecRulesTest extends CatalogueTestBase {

    @Test
    public void aTypedQuantityWarnsPastTheLimitAndIsCutToTheStock() throws Exception {
        // Child 1 of the spec chips is the box spec, where the limit of 5 and the stock of 12
        // apply.
        View spec = specOf("1007");
        ((ViewGroup) spec.findViewById(R.id.flSpec)).getChildAt(1).performClick();
        answered();
        assertEquals("限购5箱", text(spec.findViewById(R.id.tvLimit)));
        assertEquals("(12箱)", text(spec.findViewById(R.id.tvStock)));

        // 6 is over the limit of 5 but within the stock of 12, so it is kept and only a warning
        // toast shows.
        type(spec, "6");
        assertEquals("超过限购数量，超出将按原价售卖", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(spec.findViewById(R.id.tvNum)));
        // 20 is over the stock of 12, so the quantity is cut to 12.
        type(spec, "20");
        assertEquals("12", text(spec.findViewById(R.id.tvNum)));
        // At 12, plus would go past the stock, so the 库存不足 toast shows and the number stays at 12.
        spec.findViewById(R.id.ivAdd).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("12", text(spec.findViewById(R.id.tvNum)));
    }

    @Test
    public void lessThanTheMinimumPurchaseIsRefusedAndPlusJumpsToIt() throws Exception {
        View spec = specOf("1034");
        // Adding at the default quantity, which is below the minimum of 2, is refused with a
        // toast.
        spec.findViewById(R.id.tvAdd).performClick();
        assertEquals("该商品起购数为2", ShadowToast.getTextOfLatestToast());
        // From 1, one tap on plus reaches the minimum of 2.
        spec.findViewById(R.id.ivAdd).performClick();
        assertEquals("2", text(spec.findViewById(R.id.tvNum)));
        spec.findViewById(R.id.tvAdd).performClick();
        await("the line in the cart", () -> lines("cart", 201, 101).equals(List.of("SP1034/桶 x2")));
    }

    @Test
    public void anOutOfStockProductGoesToTheReservationBagWhoseCountTheGoodsTabShows() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);
        // Before any reservation the bag bar is hidden; it shows once the bag holds a line.
        assertEquals(View.GONE, tab.findViewById(R.id.clReserve).getVisibility());
        row(list, R.id.tvName, "库尔勒香梨").findViewById(R.id.ivBuy).performClick();
        await("the spec popup", () -> popupShows(R.id.tvYdGm) && popup().findViewById(R.id.tvYdGm).getVisibility() == View.VISIBLE);
        answered();
        View spec = popup();
        // tvYdGm turns the popup to reserving, and tvAddYd puts the product in the reserve bag,
        // not the cart.
        spec.findViewById(R.id.tvYdGm).performClick();
        spec.findViewById(R.id.tvAddYd).performClick();

        await("the line in the bag", () -> lines("reserve", 201, 101).equals(List.of("SP1004/箱 x1")));
        await("the bag's count", () -> tab.findViewById(R.id.clReserve).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab, R.id.tvNum));
    }

    @Test
    public void arrivedReservedStockIsTakenIntoTheCart() throws Exception {
        View spec = specOf("1004");
        // The takeable quantity is fetched straight from this request, so the checks below follow
        // the served data rather than a fixed number.
        int canTake = postAs("mall-multishop/advance/order/getSkuDetailCanTakeInfo",
                "{\"shopId\":201,\"siteId\":\"101\",\"skuCode\":\"SP1004\",\"skuSaleUnit\":\"箱\"}").getAsJsonObject("data").get("nowCanTakeQty").getAsInt();
        assertEquals(View.VISIBLE, spec.findViewById(R.id.llYdKth).getVisibility());
        assertEquals(String.valueOf(canTake), text(spec.findViewById(R.id.tvThNum)));
        spec.findViewById(R.id.tvAdd).performClick();
        await("the toast", () -> "提货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking moves exactly that quantity into the cart as one box line.
        assertEquals(List.of("SP1004/箱 x" + canTake), lines("cart", 201, 101));
    }

    /** The spec popup of a product, opened from its detail (for shop 201 at site 101), once it is filled in. */
    private View specOf(String skuId) throws Exception {
        loggedInAs("13800000001");
        // Shop 201 and site 101 here are the same ones whose cart and bag lines the tests assert.
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("skuId", skuId).putExtra("shopId", 201).putExtra("siteId", 101).putExtra("driver_time", "22:00"));
        // An empty name means the detail's data have not arrived yet.
        await("the detail", () -> !text(detail.findViewById(R.id.tvName)).isEmpty());
        detail.findViewById(R.id.tvAddCart).performClick();
        await("the spec popup", () -> popupShows(R.id.tvAdd) && !text(popup().findViewById(R.id.tvName)).isEmpty());
        answered();
        return popup();
    }

    /** Types a quantity in the popup the quantity opens. */
    private static void type(View spec, String qty) {
        // Tapping the number opens a second popup holding an editable tvNum and a confirm button;
        // popup() below yields that input, not the spec popup.
        spec.findViewById(R.id.tvNum).performClick();
        ((EditText) popup().findViewById(R.id.tvNum)).setText(qty);
        popup().findViewById(R.id.tvSure).performClick();
    }
}
