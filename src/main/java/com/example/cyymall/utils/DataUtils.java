/*
 * Stateless static helpers that act on beans passed in: most either change the beans' selection
 * flags in place or build a fresh ArrayList from them, and every public method accepts a null
 * list. Cart results run through two private steps, one flattening grouped PromoSelectBean lists
 * into their PromoBean items and one keeping those whose select flag is set, so counts, select-all
 * checks and delete lists share one notion of selection. Commodity screens get flat row lists
 * tagged with item types, so title, product and more rows can sit in one list. Order and checkout
 * items are split by their pre-sale flag into name-and-image rows.
 */
package com.example.cyymall.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.example.cyymall.nets.request_bean.AllReserveCommodity;
import com.example.cyymall.nets.retrofit.bean.address.ProvinceBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoSelectBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryAndGroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityGroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityTypeBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.commodity.TagCommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.ZoneTagBean;
import com.example.cyymall.nets.retrofit.bean.delivery.TransportBean;
import com.example.cyymall.nets.retrofit.bean.my.RechargeBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderPayBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderStoreBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.ui.activity.map.AddressBean;
import com.example.cyymall.ui.activity.order.OrderDetailViewModel;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据处理：价格格式、手机号校验、列表选中状态、购物车/订单/预订数据整理、省市区数据
 */
public class DataUtils {
    /**
     * 商品列表条目类型：1 标签标题（含排序），2 商品，3 查看更多
     */
    private static final int TYPE_TITLE = 1;
    /**
     * Row kinds set on each CommodityTypeBean by the list builders below; only product rows carry
     * a CommodityBean.
     */
    private static final int TYPE_COMMODITY = 2;
    private static final int TYPE_MORE = 3;
    /**
     * 标签条最多展示的标签数，超出时第 6 个位置换成“更多”
     */
    private static final int ZONE_TAG_MAX = 6;
    /**
     * 订单商品售后状态：1 售后中，2 已售后
     */
    private static final int AFS_REFUNDING = 1;
    /**
     * Used with matches(), so the whole string must fit: surrounding spaces or a leading country
     * code make a number invalid.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Three optional, lazily matched groups: province (a name ending in a province-level suffix,
     * or one of four municipality names), then prefecture-level city, then county-level unit.
     * Because every group is optional the pattern can match an empty prefix, and text after the
     * county part is ignored, so 浙江省杭州市西湖区文三路 still yields 西湖区 as the third group.
     */
    private static final Pattern REGION = Pattern.compile(
            "^(.+?(?:省|自治区|特别行政区)|北京市|天津市|上海市|重庆市)?(.+?(?:自治州|地区|盟|市))?(.+?(?:区|县|市|旗))?");

    // ---------------------------------------------------------------- 文本与格式

    /**
     * 金额保留至多两位小数（四舍五入），去掉末尾的 0：5.0 → "5"，12.50 → "12.5"
     */
    public static String formatDouble(double value) {
        // Going through String.valueOf keeps the digits the double prints as, so 2.675 rounds
        // HALF_UP to 2.68 rather than being expanded to its binary value first; stripTrailingZeros
        // then turns 12.50 into 12.5.
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Multiples of ten strip to a negative scale, e.g. 100.00 becomes 1E+2 with scale -2;
        // resetting the scale to 0 gives the plain text 100.
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /**
     * 价格 "¥12.5"，整数部分字号为 size（dp）
     */
    public static SpannableString setPriceData(double price, int size) {
        String text = "¥" + formatDouble(price);
        SpannableString span = new SpannableString(text);
        // The enlarged span runs from just after the currency sign up to the dot: in ¥12.5 the dot
        // is at index 3, so indices 1 to 3 (the 12) are enlarged; with no dot, as in ¥5, it runs
        // to the end. The true argument makes size a dp value.
        int dot = text.indexOf('.');
        span.setSpan(new AbsoluteSizeSpan(size, true), 1, dot < 0 ? text.length() : dot, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * 限量剩余 "还剩N单位"，数量字号为 size（dp）
     */
    public static SpannableString setDataSize(int num, int size, String unit) {
        String count = String.valueOf(num);
        SpannableString span = new SpannableString("还剩" + count + (unit == null ? "" : unit));
        // Start index 2 skips the two-character prefix, so for num 15 the span covers indices 2 to
        // 4, the digits 15; the unit keeps the default size, and a null unit is left out.
        span.setSpan(new AbsoluteSizeSpan(size, true), 2, 2 + count.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * 中国大陆手机号：1 开头、第二位 3-9、共 11 位数字
     */
    public static boolean validatePhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 手机号中间四位打码：13812345678 → 138****5678；不足 11 位原样返回
     */
    public static String hideMiddleFourNumbers(String phone) {
        // Any string of 11 or more characters is masked; for longer input every character from
        // index 7 on is kept.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 图片地址列表用逗号拼接
     */
    public static String getUrl(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", urls);
    }

    /**
     * 逗号分隔的图片地址拆成列表；空串返回 null
     */
    public static List<String> getUrls(String urls) {
        // Returns null, not an empty list, for null or empty input, while a string of only commas
        // gives an empty list.
        if (TextUtils.isEmpty(urls)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // Segments are trimmed and blank ones dropped, so "a, ,b " gives [a, b].
        for (String url : urls.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                list.add(url.trim());
            }
        }
        return list;
    }

    /**
     * 地区拆成省、市、区：浙江省杭州市西湖区 → [浙江省, 杭州市, 西湖区]；
     * 直辖市的市与省同名：北京市朝阳区 → [北京市, 北京市, 朝阳区]
     */
    public static String[] splitAddress(String region) {
        if (TextUtils.isEmpty(region)) {
            return null;
        }
        Matcher matcher = REGION.matcher(region);
        if (!matcher.find()) {
            return null;
        }
        String province = matcher.group(1);
        String city = matcher.group(2);
        String county = matcher.group(3);
        // Only a province ending in 市 with no city part is copied into the city slot; a province
        // such as 浙江省 with no city leaves the array short.
        if (province != null && city == null && province.endsWith("市")) {
            city = province;
        }
        // Absent parts are dropped rather than kept as nulls, so the array can hold fewer than
        // three entries, down to none for text with no recognised suffix; callers must check its
        // length.
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{province, city, county}) {
            if (part != null) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    // ---------------------------------------------------------------- 单选列表

    public static void setAddressSelect(List<AddressBean> list, int position) {
        // Marks the item at position and clears every other one, so at most one is selected; a
        // position outside the list, such as -1, clears them all. The single-select setters below
        // follow the same rule.
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public static void setCategorySelect(List<CategoryBean> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public static void setGroupSelect(List<CommodityGroupBean> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public static void setZoneSelect(List<ZoneTagBean> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public static void setPackageSelect(List<TransportBean> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public static void setRechargeSelect(List<RechargeBean> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public static void setSiteSelect(List<SiteBean> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    /**
     * 规格单选
     */
    public static void setSpec(List<SpecBean> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    /**
     * 标记与当前门店 id 相同的门店为选中
     */
    public static void setShopSelect(List<ShopBean> list, ShopBean current) {
        // Matches by id rather than by object, so a freshly fetched list still marks the current
        // shop; a null current clears every item.
        if (list == null) return;
        for (ShopBean bean : list) {
            bean.setSelect(current != null && bean.getId() == current.getId());
        }
    }

    /**
     * 选中的站点；没有选中的取第一个，列表为空返回 null
     */
    public static SiteBean getSite(List<SiteBean> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (SiteBean bean : list) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return list.get(0);
    }

    /**
     * 选中的规格，没有返回 null
     */
    public static SpecBean getSpec(List<SpecBean> list) {
        if (list == null) return null;
        for (SpecBean bean : list) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 给每个规格标记是否为预订（售罄可预订）商品
     */
    public static void setSpecData(List<SpecBean> list, boolean isReserve) {
        if (list == null) return;
        for (SpecBean bean : list) {
            // Every spec gets the same flag; nothing here judges each spec on its own.
            bean.setSale(isReserve);
        }
    }

    // ---------------------------------------------------------------- 分类 / 分组 / 标签 / 商品

    /**
     * 分类 id 所在位置，找不到为 0
     */
    public static int getCategoryPosition(List<CategoryBean> list, int categoryId) {
        if (list == null) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == categoryId) {
                return i;
            }
        }
        // Same value as a match at index 0, so a missing id falls back to the first category.
        return 0;
    }

    /**
     * 分组 id 所在位置，找不到为 0
     */
    public static int getGroupPositionById(List<CommodityGroupBean> list, int groupId) {
        if (list == null) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == groupId) {
                return i;
            }
        }
        // Same fallback to the first group as getCategoryPosition.
        return 0;
    }

    /**
     * 分类与分组组合是否仍存在
     */
    public static boolean isInTheGroup(List<CategoryAndGroupBean> list, int categoryId, int groupId) {
        if (list == null) return false;
        for (CategoryAndGroupBean bean : list) {
            // Both ids must match in the same entry; a category found only with a different group
            // counts as gone.
            if (bean.getCategoryId() == categoryId && bean.getGroupId() == groupId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 标签条数据：超过 6 个时取前 5 个，第 6 个为“更多”
     */
    public static List<ZoneTagBean> getZoneData(List<ZoneTagBean> list) {
        List<ZoneTagBean> result = new ArrayList<>();
        if (list == null) return result;
        // Up to six tags pass through unchanged; with 8 tags the first 5 are kept and a sixth 更多
        // entry is added, giving 6.
        if (list.size() <= ZONE_TAG_MAX) {
            result.addAll(list);
            return result;
        }
        result.addAll(list.subList(0, ZONE_TAG_MAX - 1));
        // The placeholder gets only a name and carries no tag id.
        ZoneTagBean more = new ZoneTagBean();
        more.setZoneTagName("更多");
        result.add(more);
        return result;
    }

    /**
     * 全部标签：每个标签为 标题 + 商品 + 查看更多
     */
    public static List<CommodityTypeBean> getAllCommodityData(List<TagCommodityBean> list) {
        List<CommodityTypeBean> result = new ArrayList<>();
        if (list == null) return result;
        // Each tag yields a title row without sort controls, its products, then a more row with
        // the same tag id and name; a tag with 3 products gives 5 rows, one with a null product
        // list gives 2.
        for (TagCommodityBean tag : list) {
            CommodityTypeBean title = new CommodityTypeBean();
            title.setItemType(TYPE_TITLE);
            title.setZoneTagId(tag.getZoneTagId());
            title.setZoneTagName(tag.getZoneTagName());
            title.setHasSort(false);
            result.add(title);
            if (tag.getSkuList() != null) {
                for (CommodityBean commodity : tag.getSkuList()) {
                    result.add(commodityItem(commodity));
                }
            }
            CommodityTypeBean more = new CommodityTypeBean();
            more.setItemType(TYPE_MORE);
            more.setZoneTagId(tag.getZoneTagId());
            more.setZoneTagName(tag.getZoneTagName());
            result.add(more);
        }
        return result;
    }

    /**
     * 单个标签分页商品：第 1 页且有标签名时，先加带排序的标题
     */
    public static List<CommodityTypeBean> getCommodityData(List<CommodityBean> list, String zoneName, int pageNum,
                                                           String sortName, String sortSaleType, String sortPriceType) {
        List<CommodityTypeBean> result = new ArrayList<>();
        // An empty page yields no rows at all, so page 1 with no products shows no title either.
        if (list == null || list.isEmpty()) return result;
        // The sortable title is added only on page 1, so rows from later pages can be appended
        // without repeating it.
        if (pageNum == 1 && !TextUtils.isEmpty(zoneName)) {
            CommodityTypeBean title = new CommodityTypeBean();
            title.setItemType(TYPE_TITLE);
            title.setZoneTagName(zoneName);
            title.setHasSort(true);
            title.setSortName(sortName);
            title.setSortSaleType(sortSaleType);
            title.setSortPriceType(sortPriceType);
            result.add(title);
        }
        for (CommodityBean commodity : list) {
            result.add(commodityItem(commodity));
        }
        return result;
    }

    private static CommodityTypeBean commodityItem(CommodityBean commodity) {
        CommodityTypeBean item = new CommodityTypeBean();
        item.setItemType(TYPE_COMMODITY);
        item.setCommodityBean(commodity);
        return item;
    }

    /**
     * 全选/全不选，返回新列表
     */
    public static List<CommodityBean> setSelectAll(List<CommodityBean> list, boolean select) {
        List<CommodityBean> result = new ArrayList<>();
        if (list == null) return result;
        for (CommodityBean bean : list) {
            // The beans themselves are changed; the returned list is new but holds the same
            // objects as the input.
            bean.setSelect(select);
            result.add(bean);
        }
        return result;
    }

    public static List<CommodityBean> getSelectCommodity(List<CommodityBean> list) {
        List<CommodityBean> result = new ArrayList<>();
        if (list == null) return result;
        for (CommodityBean bean : list) {
            if (bean.isSelect()) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 非空且全部选中
     */
    public static Boolean isSelectAll(List<CommodityBean> list) {
        return list != null && !list.isEmpty() && getSelectCommodity(list).size() == list.size();
    }

    // ---------------------------------------------------------------- 购物车

    /**
     * 促销分组中选中的商品
     */
    public static List<PromoBean> getPromoSelectList(List<PromoSelectBean> list) {
        return selected(getAllPromoSelectList(list));
    }

    /**
     * 无促销分组中选中的商品
     */
    public static List<PromoBean> getNoPromoSelectList(List<PromoSelectBean> list) {
        return selected(getAllNoPromoSelectList(list));
    }

    /**
     * 促销分组中的全部商品
     */
    public static List<PromoBean> getAllPromoSelectList(List<PromoSelectBean> list) {
        return items(list);
    }

    /**
     * 无促销分组中的全部商品
     */
    public static List<PromoBean> getAllNoPromoSelectList(List<PromoSelectBean> list) {
        return items(list);
    }

    /**
     * 无促销商品展示数据：限购拆分的商品展开为拆分后的子项，如 [A(子项 B, C), D] → [B, C, D]
     */
    public static List<PromoBean> getCartData(List<PromoSelectBean> list) {
        List<PromoBean> result = new ArrayList<>();
        for (PromoBean bean : items(list)) {
            // A bean with a non-empty split list is replaced by its sub-items and does not appear
            // itself.
            if (bean.getLimitSplitSubList() != null && !bean.getLimitSplitSubList().isEmpty()) {
                result.addAll(bean.getLimitSplitSubList());
            } else {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 购物车是否全选（两组均无商品时为 false）
     */
    public static Boolean getFlag(List<PromoSelectBean> promoSelectList, List<PromoSelectBean> noPromoSelectList) {
        // Both groups are pooled, so one unselected item in either group makes the result false.
        List<PromoBean> all = new ArrayList<>(items(promoSelectList));
        all.addAll(items(noPromoSelectList));
        return !all.isEmpty() && selected(all).size() == all.size();
    }

    /**
     * 选中的商品种数（去结算数量）
     */
    public static int getNum(List<PromoBean> list) {
        return selected(list).size();
    }

    /**
     * 要删除的（选中的）商品
     */
    public static List<PromoBean> getDeleteStore(List<PromoBean> list) {
        return selected(list);
    }

    /**
     * 购物车中该换购商品（同 skuPrefix）已有的数量
     */
    public static int getExchangeNum(List<PromoBean> cartList, PromoBean bean) {
        int num = 0;
        if (cartList == null || bean == null) return num;
        for (PromoBean item : cartList) {
            // TextUtils.equals treats two null prefixes as equal; cart items of the same prefix
            // with quantities 2 and 3 give 5.
            if (TextUtils.equals(item.getSkuPrefix(), bean.getSkuPrefix())) {
                num += item.getSkuQty();
            }
        }
        return num;
    }

    /**
     * Flattens groups in order, skipping any group whose list is null; the returned list is new
     * while the beans are shared.
     */
    private static List<PromoBean> items(List<PromoSelectBean> list) {
        List<PromoBean> result = new ArrayList<>();
        if (list == null) return result;
        for (PromoSelectBean group : list) {
            if (group.getList() != null) {
                result.addAll(group.getList());
            }
        }
        return result;
    }

    /**
     * Keeps beans whose select flag is set, in their original order; the cart and reserve counts
     * and select-all checks all filter through here.
     */
    private static List<PromoBean> selected(List<PromoBean> list) {
        List<PromoBean> result = new ArrayList<>();
        if (list == null) return result;
        for (PromoBean bean : list) {
            if (bean.getSelectFlag()) {
                result.add(bean);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- 预订袋（status 0 为有效商品）

    /**
     * 有效商品
     */
    public static List<PromoBean> getReserveList(List<PromoBean> list) {
        List<PromoBean> result = new ArrayList<>();
        if (list == null) return result;
        for (PromoBean bean : list) {
            // Only status 0 counts as valid; any other value is left out of the counts and
            // select-all checks built on this list.
            if (bean.getStatus() == 0) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 选中的有效商品
     */
    public static List<PromoBean> getReserveSelectList(List<PromoBean> list) {
        return selected(getReserveList(list));
    }

    /**
     * 选中的有效商品种数
     */
    public static int getReserveNum(List<PromoBean> list) {
        return getReserveSelectList(list).size();
    }

    /**
     * 有效商品是否全选（没有有效商品时为 false）
     */
    public static Boolean getFlag(List<PromoBean> list) {
        List<PromoBean> valid = getReserveList(list);
        // Invalid items are ignored, so a bag whose valid items are all selected reads as all
        // selected even if invalid ones are not.
        return !valid.isEmpty() && selected(valid).size() == valid.size();
    }

    // ---------------------------------------------------------------- 可提货

    public static List<AllReserveCommodity> getCommoditySelectList(List<AllReserveCommodity> list) {
        List<AllReserveCommodity> result = new ArrayList<>();
        if (list == null) return result;
        for (AllReserveCommodity bean : list) {
            if (bean.isSelectFlag()) {
                result.add(bean);
            }
        }
        return result;
    }

    public static void setReserveSelectAll(List<AllReserveCommodity> list, boolean select) {
        if (list == null) return;
        for (AllReserveCommodity bean : list) {
            bean.setSelectFlag(select);
        }
    }

    /**
     * 非空且全部选中
     */
    public static Boolean isReserveSelectAll(List<AllReserveCommodity> list) {
        return list != null && !list.isEmpty() && getCommoditySelectList(list).size() == list.size();
    }

    /**
     * 含异地调货数量的商品款数
     */
    public static int haveYdCommodity(List<AllReserveCommodity> list) {
        int num = 0;
        if (list == null) return num;
        for (AllReserveCommodity bean : list) {
            // Counts items, not units: ydcNum values 3, 0 and 1 give 2.
            if (bean.getYdcNum() > 0) {
                num++;
            }
        }
        return num;
    }

    // ---------------------------------------------------------------- 订单 / 售后

    /**
     * 可申请售后的商品（没有售后记录的）
     */
    public static List<OrderDetailItemBean> getCanRefundList(List<OrderDetailItemBean> list) {
        List<OrderDetailItemBean> result = new ArrayList<>();
        if (list == null) return result;
        for (OrderDetailItemBean bean : list) {
            // afsFlag 0 means no after-sales record; items in progress (1) or finished (2) are
            // both left out.
            if (bean.getAfsFlag() == 0) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 是否有售后中的商品
     */
    public static boolean notCanRefund(List<OrderDetailItemBean> list) {
        if (list == null) return false;
        for (OrderDetailItemBean bean : list) {
            // Only an item still in progress blocks this check; finished after-sales (2) does not.
            if (bean.getAfsFlag() == AFS_REFUNDING) {
                return true;
            }
        }
        return false;
    }

    /**
     * 切换售后商品的选中状态
     */
    public static void setStore(List<OrderDetailItemBean> list, int position) {
        // An out-of-range position is ignored; otherwise the item's selection is flipped, not set.
        if (list == null || position < 0 || position >= list.size()) return;
        OrderDetailItemBean bean = list.get(position);
        bean.setSelect(!bean.isSelect());
    }

    /**
     * 非空且全部选中
     */
    public static boolean getSelectStatus(List<OrderDetailItemBean> list) {
        if (list == null || list.isEmpty()) return false;
        for (OrderDetailItemBean bean : list) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 订单中的预售商品
     */
    public static List<OrderStoreBean> getOrderDetailYsData(List<OrderDetailItemBean> list) {
        return orderStores(list, true);
    }

    /**
     * 订单中的普通（现货）商品
     */
    public static List<OrderStoreBean> getOrderDetailPtData(List<OrderDetailItemBean> list) {
        return orderStores(list, false);
    }

    private static List<OrderStoreBean> orderStores(List<OrderDetailItemBean> list, boolean preSell) {
        List<OrderStoreBean> result = new ArrayList<>();
        if (list == null) return result;
        for (OrderDetailItemBean bean : list) {
            // Only isPreSell 1 counts as pre-sale; 0 or any other value falls into the regular
            // list.
            if ((bean.getIsPreSell() == 1) == preSell) {
                result.add(orderStore(bean.getSkuName(), bean.getImgUrl()));
            }
        }
        return result;
    }

    /**
     * 结算商品中的预售商品
     */
    public static List<OrderStoreBean> getYsData(List<PromoBean> list) {
        return payStores(list, true);
    }

    /**
     * 结算商品中的普通（现货）商品
     */
    public static List<OrderStoreBean> getPtData(List<PromoBean> list) {
        return payStores(list, false);
    }

    private static List<OrderStoreBean> payStores(List<PromoBean> list, boolean preSell) {
        List<OrderStoreBean> result = new ArrayList<>();
        if (list == null) return result;
        for (PromoBean bean : list) {
            // Same pre-sale split as orderStores, applied to checkout items.
            if ((bean.getIsPreSell() == 1) == preSell) {
                result.add(orderStore(bean.getSkuName(), bean.getImgUrl()));
            }
        }
        return result;
    }

    private static OrderStoreBean orderStore(String name, String imgUrl) {
        OrderStoreBean store = new OrderStoreBean();
        store.setSkuName(name);
        store.setImgUrl(imgUrl);
        return store;
    }

    /**
     * 支付流水号（各笔支付的外部流水号，多笔用 | 分隔）
     */
    public static String getOrderNum(List<OrderPayBean> list) {
        return OrderDetailViewModel.getOrderNum(list);
    }

    /**
     * 支付方式，多笔用 | 分隔
     */
    public static String getPayType(List<OrderPayBean> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        for (OrderPayBean bean : list) {
            builder.append(bean.getPaymentSubTypeDesc()).append("|");
        }
        // Each description is followed by a bar and the last one is cut off, so A and B build A|B|
        // and return A|B; the empty check above keeps the builder non-empty here.
        return builder.substring(0, builder.length() - 1);
    }

    // ---------------------------------------------------------------- 省市区

    /**
     * 接口的省市区树转为地址选择器数据
     */
    public static List<ProvinceEntity> getProvinceData(List<ProvinceBean> list) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        if (list == null) return provinces;
        // Copies exactly three levels, province, city and county, and ignores anything below
        // county; a null child list becomes an empty one, so the picker never gets a null city or
        // county list.
        for (ProvinceBean p : list) {
            ProvinceEntity province = new ProvinceEntity();
            province.setCode(p.getCode());
            province.setName(p.getName());
            List<CityEntity> cities = new ArrayList<>();
            if (p.getChildren() != null) {
                for (ProvinceBean c : p.getChildren()) {
                    CityEntity city = new CityEntity();
                    city.setCode(c.getCode());
                    city.setName(c.getName());
                    List<CountyEntity> counties = new ArrayList<>();
                    if (c.getChildren() != null) {
                        for (ProvinceBean a : c.getChildren()) {
                            CountyEntity county = new CountyEntity();
                            county.setCode(a.getCode());
                            county.setName(a.getName());
                            counties.add(county);
                        }
                    }
                    city.setCountyList(counties);
                    cities.add(city);
                }
            }
            province.setCityList(cities);
            provinces.add(province);
        }
        return provinces;
    }
}
