/*
 * Walks a member through the spec popup from the goods tab. It checks the two specs and their
 * prices, picks the box spec, raises the quantity from 1 to 3, adds to the cart, and then waits
 * for the cart line, the toast and the badge on the bottom navigator. The steps must run in this
 * order because each tap changes the price and quantity of the same popup.
 */
package com.example.cyymall.ui.popup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.ui.fragment.CommodityFragment.CommodityFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Picking a spec and a quantity in the spec popup, add to the cart, and the cart badge follows. */
public class SpecJobTest extends CatalogueTestBase {

    @Test
    public void memberPicksASpecAndQuantityAndTheCartBadgeFollows() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);
        row(list, R.id.tvName, "红富士苹果 80mm").findViewById(R.id.ivBuy).performClick();
        await("the spec popup", () -> popupShows(R.id.flSpec) && ((ViewGroup) popup().findViewById(R.id.flSpec)).getChildCount() == 2);
        View spec = popup();
        ViewGroup chips = spec.findViewById(R.id.flSpec);
        assertEquals("¥6.5/斤", text(spec.findViewById(R.id.tvPrice)));
        assertEquals("1斤(1斤)", text(chips.getChildAt(0), R.id.tvSpec));
        assertEquals("1箱(10斤)", text(chips.getChildAt(1), R.id.tvSpec));
        // The per-unit hint for the box is worked out as ¥59 over 10 斤, which is 5.9, shown as
        // 约¥5.9/斤.
        assertEquals("约¥5.9/斤", text(chips.getChildAt(1), R.id.tvPrice));

        chips.getChildAt(1).performClick();
        answered();
        assertEquals("¥59/箱", text(spec.findViewById(R.id.tvPrice)));
        assertEquals("1", text(spec.findViewById(R.id.tvNum)));
        // Two taps on plus take the quantity from 1 to 3.
        spec.findViewById(R.id.ivAdd).performClick();
        spec.findViewById(R.id.ivAdd).performClick();
        assertEquals("3", text(spec.findViewById(R.id.tvNum)));
        spec.findViewById(R.id.tvAdd).performClick();

        await("the line in the cart", () -> lines("cart", 201, 101).equals(List.of("SP1001/箱 x3")));
        await("the toast", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        later(500);
        // The badge is looked for in child 2 of the navigator's first child, which the test names
        // cartTab.
        ViewGroup cartTab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigator)).getChildAt(0);
        // The badge view is checked for null first, since it may not exist yet. Its 1 counts cart
        // lines (the one line SP1001/箱), not the quantity of 3.
        await("the cart badge", () -> cartTab.getChildAt(2).findViewById(R.id.tv_badge_num) != null
                && "1".equals(text(cartTab.getChildAt(2).findViewById(R.id.tv_badge_num))));
    }
}
