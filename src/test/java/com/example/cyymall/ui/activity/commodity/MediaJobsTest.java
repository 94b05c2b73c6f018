/*
 * Covers sharing, the media pages and image saving for product 1001. apple opens that product's
 * detail for member 13800000001 and waits until its pager holds three pages. The share to WeChat
 * is checked through the SDK's failure log line, and the copied link through the clipboard. page
 * finds the resumed video or picture fragment, from which the tests reach the volume button and
 * the picture pager. Picture carries a URL into the preview screen. The last test checks that the
 * save icon stays hidden for shop 202, and that the mall allows downloadAppImage for shop 201 and
 * refuses it for 202.
 */
package com.example.cyymall.ui.activity.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.ui.activity.function.StoreAccountTestBase;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.ui.event.VideoRefreshEvent;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Sharing to WeChat, and the images and video of a product; the shop's right to save images. */
public class MediaJobsTest extends StoreAccountTestBase {

    /** The detail of the apple (a video and two pictures) opened from the app's start. */
    private static CommodityDetailActivity apple() throws Exception {
        agreeOnFirstStart();
        MainActivity main = start("13800000001");
        // Starts the detail the way the app's own lists do, and next picks up the screen this call
        // asked for.
        CommodityDetailActivity.intoCommodityDetail(main, 201, 101, "1001", "");
        CommodityDetailActivity detail = next(main, CommodityDetailActivity.class);
        // The three pages are the video and two pictures. Until the adapter exists and counts
        // them, the fragments the tests look for may not be there.
        await("pages", () -> detail.binding.viewPager.getAdapter() != null && detail.binding.viewPager.getAdapter().getItemCount() == 3);
        return detail;
    }

    private static <F extends Fragment> F page(CommodityDetailActivity detail, Class<F> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment counts, so after a page change this returns the page now
            // shown, not a neighbour the pager keeps alive.
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        return null;
    }

    @Test
    public void shareToWeChatAndCopyTheLink() throws Exception {
        CommodityDetailActivity detail = apple();
        detail.binding.tvShare.performClick();
        view(R.id.rlWxFriend).performClick();
        // The signature check cannot pass here, so the request ends in this SDK log line. The test
        // takes that line as proof that the share reached the SDK.
        until("WeChat SDK asked", () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));

        // The share sheet is opened a second time for the copy option.
        detail.binding.tvShare.performClick();
        view(R.id.rlCopy).performClick();
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link carries the member's phone, the shop, the site and the sku as query parameters.
        assertEquals("https://mall.shop.example/H5/#/shareDetail?phone=13800000001&shopId=201&siteId=101&skuId=1001", link);
    }

    @Test
    public void watchTheVideoThenPageThroughAndSaveThePictures() throws Exception {
        CommodityDetailActivity detail = apple();
        await("video page", () -> page(detail, VideoFragment.class) != null);
        VideoFragment video = page(detail, VideoFragment.class);
        View volume = video.requireView().findViewById(R.id.volume);
        // The first tap turns the sound on. The resource the icon was created from tells which
        // state it is in.
        volume.performClick();
        await("sound on", () -> shadowOf(((android.widget.ImageView) volume).getDrawable()).getCreatedFromResId() == R.mipmap.ic_volume_yes);
        // A sticky VideoRefreshEvent with true mutes the video from outside the fragment.
        EventBus.getDefault().postSticky(new VideoRefreshEvent(true));
        await("muted", () -> shadowOf(((android.widget.ImageView) volume).getDrawable()).getCreatedFromResId() == R.mipmap.ic_volume_no);

        // Item 1 is the first picture, after the video at 0. Passing false skips the scroll
        // animation.
        detail.binding.viewPager.setCurrentItem(1, false);
        await("picture page", () -> page(detail, ImageFragment.class) != null);
        page(detail, ImageFragment.class).requireView().findViewById(R.id.image).performClick();
        ImagePagerActivity pager = next(detail, ImagePagerActivity.class);
        // The pager gets only the two picture paths, without the video.
        assertEquals(List.of("sku/1001.png", "sku/1001-2.png"), pager.getIntent().getStringArrayListExtra("images"));
        assertEquals("1/2", pager.binding.ltAddDot.getText().toString());
        // This is polled because the icon becomes visible only after the shop's right to save
        // images is known.
        await("save allowed for the shop", () -> pager.binding.ivDownLoad.getVisibility() == View.VISIBLE);
        pager.binding.viewPager.setCurrentItem(1, false);
        assertEquals("2/2", pager.binding.ltAddDot.getText().toString());

        pager.binding.ivDownLoad.performClick();
        view(R.id.tvDownload).performClick();
        // The download cannot reach the image host, so the failure toast is what ends the wait.
        until("image host not reachable here", () -> "图片保存失败".equals(toast()));
    }

    /** A picture handed to the preview (the previewlibrary's IThumbViewInfo). */
    static final class Picture implements IThumbViewInfo {
        /**
         * createFromParcel reads the one string writeToParcel wrote, so a Picture comes back whole
         * after passing through an intent's extras.
         */
        public static final Creator<Picture> CREATOR = new Creator<Picture>() {
            @Override
            public Picture createFromParcel(Parcel in) {
                return new Picture(in.readString());
            }

            @Override
            public Picture[] newArray(int size) {
                return new Picture[size];
            }
        };
        private final String url;

        Picture(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            // Returns 0 because a Picture holds only a string and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(url);
        }
    }

    @Test
    public void previewPicturesPageThroughAndLeave() throws Exception {
        start("13800000001");
        // The preview screen reads the list under "imagePaths", the start position and the
        // number-style indicator.
        Intent intent = new Intent().putParcelableArrayListExtra("imagePaths", new ArrayList<>(List.of(
                new Picture("https://oss.shop.example/sku/1001.png"), new Picture("https://oss.shop.example/sku/1001-2.png"))))
                .putExtra("position", 0).putExtra("type", GPreviewBuilder.IndicatorType.Number);
        ImageLookActivity look = Robolectric.buildActivity(ImageLookActivity.class, intent).setup().get();
        TextView counter = look.findViewById(R.id.ltAddDot);
        assertEquals("1/2", counter.getText().toString());
        await("save allowed for the shop", () -> look.findViewById(R.id.ivDownLoad).getVisibility() == View.VISIBLE);
        look.getViewPager().setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());
        // Back leaves the preview. Finishing is polled in case the close is posted for later.
        look.onBackPressed();
        until("left the preview", look::isFinishing);
    }

    @Test
    public void theSaveIconShowsOnlyForShopsAllowedToSaveImages() throws Exception {
        loggedInAs("13800000002");
        // Fetches shop 202 as its member and stores it under "shop" in the preferences before the
        // pager starts.
        ShopBean shop = com.example.cyymall.utils.JsonUtils.toJavaBean(
                ask("13800000002", "mall-multishop/shop/findByShopId?shopId=202&validateFlag=true", "").toString(), ShopBean.class);
        SPUtils.getInstance("bsm_sp").put("shop", com.example.cyymall.utils.JsonUtils.toJsonString(shop));
        // canDownLoad is true here, yet the icon must end up GONE, so the shop's right decides
        // over this extra.
        Intent intent = new Intent().putExtra("canDownLoad", true).putStringArrayListExtra("images", new ArrayList<>(List.of("sku/1041.png")));
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        await("save not allowed", () -> pager.binding.ivDownLoad.getVisibility() == View.GONE);
        // The mall allows saving for shop 201 and refuses it for 202. This matches the icon shown
        // earlier for shop 201 and the icon hidden here.
        assertTrue(mallSays("13800000001", 201) && !mallSays("13800000002", 202));
    }

    private static boolean mallSays(String phone, int shopId) throws Exception {
        // The reply is read as a single boolean: whether that shop may save images.
        return ask(phone, "mall-order/app/order/downloadAppImage?shopId=" + shopId, "").getAsBoolean();
    }
}
