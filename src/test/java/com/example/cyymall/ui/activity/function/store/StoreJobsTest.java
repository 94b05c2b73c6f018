/*
 * Drives the store application and store management screens under Robolectric, then checks each
 * outcome against the server's own lists. The helpers at the top read the logged-in account's
 * applications and shop back from the server, make a photo file, and click a list row once it is
 * bound. The first test applies for a second store and edits the application while it is under
 * review. The second renames a shop, then sends receiving-info and photo changes as update
 * applications, and adds a staff member. The remaining tests cover the five-account limit, the
 * region data behind the picker and address recognition, and a parcel round trip of a shop change
 * request.
 */
package com.example.cyymall.ui.activity.function.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.nets.request_bean.ShopPicReq;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.ui.activity.function.ReceivingInfoActivity;
import com.example.cyymall.ui.activity.function.StoreAccountTestBase;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** Applying for a store, and store management; the staff limit and the region data they rest on. */
public class StoreJobsTest extends StoreAccountTestBase {

    /**
     * Returns the first page, of up to ten, of applications for the account with this phone, taken
     * from the "list" array of the reply, newest first as the tests read it.
     */
    private static JsonArray applications(String phone) {
        try {
            return ask(phone, "mall-multishop/shop/apply/list", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonObject().getAsJsonArray("list");
        } catch (IOException e) {
            // Rethrown unchecked so callers need not declare IOException; the photo step can then
            // call this inside its await condition.
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject shop(String phone) throws Exception {
        // Takes the first shop in the member's shop list, so an account with no shop fails here
        // with an index error rather than returning null.
        return ask(phone, "mall-multishop/shop/member/list", "{}").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** A photo in the album: a small JPEG file. */
    private static File picture(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "shop.jpg");
        // A new BufferedImage starts all black, so this writes a plain 16×16 JPEG into the
        // activity's cache dir, overwriting any earlier "shop.jpg".
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out and bound, so
        // the click waits for it first.
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void applyForAStoreThenEditTheApplicationUnderReview() throws Exception {
        // Phone 13800000003 already has one application under review, which is why the review bar
        // shows a count of 1 and the list later holds two records.
        loggedInAs("13800000003");
        StoreApplyActivity apply = Robolectric.buildActivity(StoreApplyActivity.class).setup().get();
        await("review bar", () -> apply.binding.llAuditing.getVisibility() == View.VISIBLE);
        assertEquals("您有1条门店申请正在审核中", apply.binding.tvAuditing.getText().toString());
        assertEquals(View.VISIBLE, apply.binding.etLoginPhone.getVisibility());

        // One pasted line holding name, phone, region and street; recognition splits it into
        // shipper, region "浙江省 杭州市 西湖区" and street.
        apply.binding.etContent.setText("赵新人 13800000003 浙江省杭州市西湖区文三路街道教工路88号");
        apply.binding.tvPaste.performClick();
        await("recognised", () -> "赵新人".equals(apply.binding.etShipper.getText().toString()));
        assertEquals("浙江省 杭州市 西湖区", apply.binding.tvRegion.getText().toString());
        assertEquals("文三路街道教工路88号", apply.binding.etAddress.getText().toString());

        apply.binding.tvRegion.performClick();
        await("region picker", () -> ShadowDialog.getLatestDialog() instanceof AddressPicker);
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        // Only the city and district wheels are turned, so the province stays 浙江省 and the region
        // becomes "浙江省 宁波市 海曙区".
        pick(picker.getSecondWheelView(), "宁波市");
        pick(picker.getThirdWheelView(), "海曙区");
        picker.getOkView().performClick();
        assertEquals("浙江省 宁波市 海曙区", apply.binding.tvRegion.getText().toString());

        apply.binding.etStoreName.setText("赵记二店");
        apply.binding.etShippingPhone.setText("13800000002");
        apply.binding.ivSwitch.performClick();
        // The switch selects the default shop photo, which disables the camera button; that choice
        // reappears on the server as shopLogoUpload "0".
        await("default shop photo", () -> !apply.binding.ivCamera.isEnabled());
        apply.binding.tvSubmit.performClick();
        // The shipping phone 13800000002 already has a store, so submitting asks for confirmation
        // before it sends.
        await("phone already used", () -> find("经系统检测,相关手机号已经申请过门店了,确定还要再次申请吗?") != null);
        tap("确定");
        await("applied", apply::isFinishing);

        StoreRecordActivity records = next(apply, StoreRecordActivity.class);
        RecyclerView list = records.binding.srvStoreList;
        // Two records: the application already under review plus the one just sent.
        await("records", () -> list.getAdapter().getItemCount() == 2);
        ((OnRefreshListener) ReflectionHelpers.getField(records.binding.srlStore, "mRefreshListener")).onRefresh(records.binding.srlStore);
        answered();
        // Still 2 after the refresh, so a refresh replaces the list rather than appending a second
        // copy.
        assertEquals("a refresh replaces the records", 2, list.getAdapter().getItemCount());
        click(list, 0);
        StoreDetailActivity detail = next(records, StoreDetailActivity.class);
        await("record shown", () -> "赵记二店".equals(detail.binding.etStoreName.getText().toString()));
        assertEquals("浙江省 宁波市 海曙区", detail.binding.tvRegion.getText().toString());
        // Detail fields stay read-only until tvEdit is tapped.
        assertTrue(!detail.binding.etStoreName.isEnabled());

        detail.binding.tvEdit.performClick();
        detail.binding.etStoreName.setText("赵记果蔬二店");
        detail.binding.etShippingPhone.setText("13800000003");
        detail.binding.tvSubmit.performClick();
        await("re-submitted", detail::isFinishing);

        // The newest application carries the edited name and stays in "apply" status with the
        // Ningbo city picked earlier.
        JsonObject mine = applications("13800000003").get(0).getAsJsonObject();
        assertEquals("赵记果蔬二店", mine.get("shopName").getAsString());
        assertEquals("apply", mine.get("verifyStatus").getAsString());
        assertEquals("宁波市", mine.get("deliveryAddressCity").getAsString());
        assertEquals("0", mine.get("shopLogoUpload").getAsString());
        // Still two applications, so re-submitting updated the existing one instead of adding a
        // third.
        assertEquals(2, applications("13800000003").size());
    }

    @Test
    public void manageTheStoreRenamePhotoReceivingAndStaff() throws Exception {
        // Account 13800000001 owns shop NO.201, named 鲜果便利店, with two staff.
        start("13800000001");
        StoreManageActivity manage = Robolectric.buildActivity(StoreManageActivity.class).setup().get();
        await("shop", () -> "鲜果便利店".equals(manage.binding.tvName.getText().toString()));
        assertEquals("NO.201", manage.binding.tvNum.getText().toString());

        manage.binding.llName.performClick();
        ((EditText) view(R.id.etContent)).setText("鲜果便利店西湖店");
        view(R.id.tvSure).performClick();
        await("renamed", () -> "鲜果便利店西湖店".equals(manage.binding.tvName.getText().toString()));
        // The rename reaches the server directly, unlike the later receiving and photo changes.
        assertEquals("鲜果便利店西湖店", shop("13800000001").get("shopName").getAsString());

        manage.binding.llReceiving.performClick();
        ReceivingInfoActivity receiving = next(manage, ReceivingInfoActivity.class);
        await("receiving info", () -> "王店长".equals(receiving.binding.etName.getText().toString()));
        receiving.binding.etName.setText("王小二");
        receiving.binding.llReceiving.performClick();
        await("region picker", () -> ShadowDialog.getLatestDialog() instanceof AddressPicker);
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        // Only the district wheel changes, so the province and city already held for the shop are
        // kept.
        pick(picker.getThirdWheelView(), "上城区");
        picker.getOkView().performClick();
        receiving.binding.tvSubmit.performClick();
        await("receiving change sent", receiving::isFinishing);
        assertEquals("修改成功，请等待审核", toast());
        // The receiving change does not alter the shop itself; it arrives as an application of
        // type "update" that waits for review.
        JsonObject change = applications("13800000001").get(0).getAsJsonObject();
        assertEquals("update", change.get("shopApplyType").getAsString());
        assertEquals("王小二", change.get("contractName").getAsString());
        assertEquals("上城区", change.get("deliveryAddressArea").getAsString());

        manage.binding.llPic.performClick();
        StoreImgUploadActivity photo = next(manage, StoreImgUploadActivity.class);
        // The image-read permission is granted before submitting, so tapping submit shows the
        // choice dialog instead of a permission request.
        shadowOf(photo.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        photo.binding.tvSubMit.performClick();
        view(R.id.tvChoose).performClick();
        Intent album = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Feeds the album pick back as a file URI to the JPEG from picture, as if the user chose
        // it.
        shadowOf(photo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(photo))));
        // The photo change is a second update application, so the list grows to two once the
        // upload finishes.
        await("photo change sent", () -> "修改成功，请等待审核".equals(toast()) && applications("13800000001").size() == 2);
        // The stored logo is the server's path for the uploaded file, which begins with "upload/".
        assertTrue(applications("13800000001").get(0).getAsJsonObject().get("shopLogo").getAsString().startsWith("upload/"));

        manage.binding.llManage.performClick();
        MemberManagerActivity staff = next(manage, MemberManagerActivity.class);
        await("staff", () -> staff.binding.srvOrdList.getAdapter().getItemCount() == 2);
        staff.binding.tvAdd.performClick();
        ((EditText) view(R.id.editContent)).setText("13900000009");
        view(R.id.tvSubmit).performClick();
        // Two existing staff plus the new phone give 3; the label also states the cap of 5.
        await("staff added", () -> staff.binding.srvOrdList.getAdapter().getItemCount() == 3);
        assertEquals("共3名员工，最多添加5名员工", staff.binding.tvNum.getText().toString());
    }

    @Test
    public void aShopChangeRequestKeepsItsShopThroughAParcel() {
        ShopPicReq req = new ShopPicReq();
        req.setShopVO(JsonUtils.toJavaBean("{\"id\":201,\"shopName\":\"鲜果便利店\"}", ShopBean.class));
        Parcel parcel = Parcel.obtain();
        // writeToParcel leaves the read position at the end, so it is reset to 0 before
        // createFromParcel reads the shop back.
        req.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("鲜果便利店", ShopPicReq.CREATOR.createFromParcel(parcel).getShopVO().getShopName());
    }

    @Test
    public void aShopHoldsAtMostFiveAccounts() throws Exception {
        start("13800000001");
        // Two existing accounts plus these three bound straight through the server reach the cap
        // of five.
        for (String phone : new String[]{"13900000001", "13900000002", "13900000003"}) {
            ask("13800000001", "mall-multishop/shop/member/bind", "{\"shopId\":201,\"phone\":\"" + phone + "\"}");
        }
        MemberManagerActivity staff = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
        await("staff", () -> staff.binding.srvOrdList.getAdapter().getItemCount() == 5);
        staff.binding.tvAdd.performClick();
        // At five, the add button refuses locally with a toast.
        assertEquals("最多只能添加5名员工", toast());
        // Binding a sixth account straight through the server, with the app's stored token, is
        // refused too: the reply's code is "B00001".
        assertEquals("B00001", call(SPUtils.getInstance("bsm_sp").getString("appToken"), "mall-multishop/shop/member/bind", "{\"shopId\":201,\"phone\":\"13900000004\"}").get("code").getAsString());
        // The account total stays 5 after both refusals.
        assertEquals(5, ask("13800000001", "mall-multishop/shop/member/account", "{\"shopId\":201,\"pageNum\":1,\"pageSize\":10}")
                .getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void regionDataFeedsThePickerAndAddressRecognition() throws Exception {
        loggedInAs("13800000003");
        StoreApplyActivity apply = Robolectric.buildActivity(StoreApplyActivity.class).setup().get();
        apply.binding.tvRegion.performClick();
        await("region picker", () -> ShadowDialog.getLatestDialog() instanceof AddressPicker);
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        // The region data holds two provinces; Jiangsu holds one city, whose first district is
        // 鼓楼区.
        assertEquals(2, picker.getFirstWheelView().getAdapter().getCount());
        pick(picker.getFirstWheelView(), "江苏省");
        assertEquals(1, picker.getSecondWheelView().getAdapter().getCount());
        assertEquals("鼓楼区", picker.getThirdWheelView().getAdapter().getItem(0));
        picker.getOkView().performClick();
        assertEquals("江苏省 南京市 鼓楼区", apply.binding.tvRegion.getText().toString());

        // Address first, name and phone after a Chinese comma, and only a district: recognition
        // still fills province and city "浙江省 杭州市" from 上城区.
        apply.binding.etContent.setText("上城区解放路21号 李四，13912345678");
        apply.binding.tvPaste.performClick();
        await("recognised", () -> "李四".equals(apply.binding.etShipper.getText().toString()));
        assertEquals("浙江省 杭州市 上城区", apply.binding.tvRegion.getText().toString());
        assertEquals("解放路21号", apply.binding.etAddress.getText().toString());
        // Text with no address in it leaves the fields alone and shows a toast instead.
        apply.binding.etContent.setText("order #12345");
        apply.binding.tvPaste.performClick();
        await("not recognised", () -> "未能识别出地址信息".equals(toast()));
    }
}
