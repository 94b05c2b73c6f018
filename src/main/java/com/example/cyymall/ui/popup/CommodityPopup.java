/*
 * Bottom popup, capped at three quarters of the screen height, that lists a category group's
 * commodities page by page, with optional sorting by sales or by minimum price. setData stores the
 * shop, site, group, zone and time, resets paging and sort state, and sends the first request.
 * Sort header taps and pull-to-refresh call resetData and request page 1 again. Load-more requests
 * the next page only when the last response said there is one. Both request paths share pageNum,
 * hasNextPage and the sort fields, and their callbacks stop the refresh or load-more animation
 * before filling the adapter.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.R;
import com.example.cyymall.databinding.CommodityPopBinding;
import com.example.cyymall.nets.request_bean.TagCommodityReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityTypeBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.NewCommodityAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.QuecScreenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CommodityPopup extends BasePopupWindow {
    private CommodityPopBinding mBinding;
    private int shopId;
    private int siteId;
    private int groupId;
    private String zoneKey;
    /**
     * Passed unchanged to the detail screen when an item is tapped.
     */
    private String time;
    private boolean isTourist;
    /**
     * Next page to request. It starts at 1 and moves forward only after a successful response with
     * at least one converted item, so a failed or empty load asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Copied from each successful response; load-more sends a request only while it is true.
     */
    private boolean hasNextPage = false;
    /**
     * Sort direction for price, and below it for sales: empty for none, then "ASC", then "DESC".
     * sortName holds the column, "salesNum" or "priceMin", or empty. Each header tap clears the
     * other header's direction, so at most one column is active.
     */
    private String sortPriceType;
    private String sortSaleType;
    private String sortName;
    private NewCommodityAdapter adapter;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Receives buy taps from the list; while it is null those taps are ignored.
     */
    private BuyCommodityListener mListener;
    public interface BuyCommodityListener{
        void buy(CommodityBean bean);
    }

    public CommodityPopup(Context context) {
        super(context);
        this.context = context;
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.commodity_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // Binding and adapter are created here, so setData and the load methods must not run
        // before the content view exists.
        mBinding = CommodityPopBinding.bind(contentView);
        initAdapter();
        initListener();
    }

    private void initListener() {
        // Each tap moves the sales sort one step through none, ASC, DESC and back to none, and
        // resets the price sort and its icon. Example: two taps give ASC then DESC, and a third
        // also clears sortName, so the next request carries no order.
        mBinding.llSale.setOnClickListener(view -> {
            mBinding.ivPrice.setImageResource(R.mipmap.commodity_sort);
            sortName = "salesNum";
            sortPriceType = "";
            if (TextUtils.isEmpty(sortSaleType)){
                mBinding.ivSale.setImageResource(R.mipmap.ic_sale_up);
                sortSaleType = "ASC";
            }else if ("ASC".equals(sortSaleType)){
                mBinding.ivSale.setImageResource(R.mipmap.ic_sale_down);
                sortSaleType = "DESC";
            }else if ("DESC".equals(sortSaleType)){
                mBinding.ivSale.setImageResource(R.mipmap.commodity_sort);
                sortSaleType = "";
                sortName = "";
            }
            // A new order invalidates the loaded pages, so the list and paging restart from page 1
            // before the request.
            resetData();
            getSkuListByCategoryTag();
        });
        // Same three-step cycle as the sales header, applied to priceMin, and it clears the sales
        // sort.
        mBinding.llPrice.setOnClickListener(view -> {
            mBinding.ivSale.setImageResource(R.mipmap.commodity_sort);
            sortName = "priceMin";
            sortSaleType = "";
            if (TextUtils.isEmpty(sortPriceType)){
                mBinding.ivPrice.setImageResource(R.mipmap.ic_sale_up);
                sortPriceType = "ASC";
            }else if ("ASC".equals(sortPriceType)){
                mBinding.ivPrice.setImageResource(R.mipmap.ic_sale_down);
                sortPriceType = "DESC";
            }else if ("DESC".equals(sortPriceType)){
                mBinding.ivPrice.setImageResource(R.mipmap.commodity_sort);
                sortPriceType = "";
                sortName = "";
            }
            resetData();
            getSkuListByCategoryTag();
        });
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a next page the spinner stops at once; otherwise the request callback
                // stops it.
                if (hasNextPage){
                    getSkuListByCategoryTag();
                }else {
                    mBinding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops the loaded items but keeps the current sort.
                resetData();
                getSkuListByCategoryTag();
            }
        });
    }
    /**
     * Returns paging to page 1 and empties the adapter's own list in place, so the next successful
     * response takes the setList branch.
     */
    private void resetData(){
        pageNum = 1;
        hasNextPage = false;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new NewCommodityAdapter(getContext());
        // Sends the item's commodity id as a string, together with the shop, site and time given
        // to setData.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CommodityDetailActivity.intoCommodityDetail(context,shopId,siteId, this.adapter.getItem(position).getCommodityBean().getId()+"",time);
        });
        adapter.setListener(new NewCommodityAdapter.BuyClickListener() {
            @Override
            public void buyClick(CommodityBean bean) {
             if (mListener!=null){
                 mListener.buy(bean);
             }

            }

            @Override
            public void sortPrice(CommodityTypeBean bean) {

            }

            @Override
            public void sortSale(CommodityTypeBean bean) {

            }
        });
        // Vertical list with 16dp spacing between items.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvCommodity.setLayoutManager(layoutManager);
        mBinding.rvCommodity.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(),16)));
        mBinding.rvCommodity.setAdapter(adapter);

    }

    public void setListener(BuyCommodityListener listener) {
        this.mListener = listener;
    }

    /**
     * Every call resets paging, both sort directions and both icons, then loads page 1. The
     * adapter is not cleared here; the first page with items replaces its contents. Tourist mode
     * sets adapter type 2 and routes loads to the unauthenticated endpoint; otherwise the type is
     * 1.
     */
    public void setData(int shopId,int siteId, int groupId,String zoneKey,String name,String time,boolean isTourist){
        this.shopId = shopId;
        this.siteId = siteId;
        this.groupId = groupId;
        this.zoneKey = zoneKey;
        this.time = time;
        pageNum = 1;
        hasNextPage = false;
        mBinding.ivPrice.setImageResource(R.mipmap.commodity_sort);
        mBinding.ivSale.setImageResource(R.mipmap.commodity_sort);
        sortPriceType = "";
        sortSaleType = "";
        mBinding.tvName.setText(name);
        sortName = "";
        this.isTourist = isTourist;
        if (isTourist){
            adapter.setType(2);
        }else {
            adapter.setType(1);
        }
        getSkuListByCategoryTag();
    }

    /**
     * Builds the paged request from the shared state and sends it; in tourist mode it hands off to
     * the no-auth variant instead. Orders and columns are added only when sortName names a column
     * and its direction is non-empty, so an unsorted request leaves both unset. zoneKey is sent
     * only when non-empty.
     */
    public void getSkuListByCategoryTag(){//获取标签分组下的商品列表
        if (isTourist){
            getSkuListByCategoryTagNoAuth();
            return;
        }
        TagCommodityReq req = new TagCommodityReq();
        if ("salesNum".equals(sortName)){
            if (!TextUtils.isEmpty(sortSaleType)){
                List<String> orders = new ArrayList<>();
                orders.add(sortSaleType);
                req.setOrders(orders);
                List<String> columns = new ArrayList<>();
                columns.add(sortName);
                req.setColumns(columns);
            }
        }else if ("priceMin".equals(sortName)){
            if (!TextUtils.isEmpty(sortPriceType)){
                List<String> orders = new ArrayList<>();
                orders.add(sortPriceType);
                req.setOrders(orders);
                List<String> columns = new ArrayList<>();
                columns.add(sortName);
                req.setColumns(columns);
            }
        }
        if (!TextUtils.isEmpty(zoneKey)) {
            req.setZoneKey(zoneKey);
        }
        req.setCategoryId(groupId);
        // Shop and site ids are sent only on this authenticated path.
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setPageNum(pageNum);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategoryTag(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> result, int code) {
                // Only one indicator can be running; it is stopped before the data is applied.
                if (mBinding.srlStore.isRefreshing()){
                    mBinding.srlStore.finishRefresh();
                }else if (mBinding.srlStore.isLoading()){
                    mBinding.srlStore.finishLoadMore();
                }
                if (result!=null){
                    hasNextPage = result.isHasNextPage();
                    // Converts the raw page into adapter items. A null or empty result leaves the
                    // adapter and pageNum unchanged.
                    List<CommodityTypeBean> list = DataUtils.getCommodityData(result.getList(),"",0,"","","");
                    if (list!=null && list.size()>0){
                        // Page 1 replaces the list and later pages append. Example: page 1 with
                        // items sets the list and pageNum becomes 2; a load-more then appends page
                        // 2 and pageNum becomes 3.
                        if (pageNum==1){
                            adapter.setList(list);
                        }else {
                            adapter.addData(list);
                            adapter.notifyDataSetChanged();
                        }
                        pageNum++;
                    }
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<CommodityBean> data, String msg) {
                if (mBinding.srlStore.isRefreshing()){
                    mBinding.srlStore.finishRefresh();
                }else if (mBinding.srlStore.isLoading()){
                    mBinding.srlStore.finishLoadMore();
                }
                // pageNum is untouched on failure, so the next load asks for the same page.
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Same sort, zone, paging and result handling as the authenticated path, but it sends no shop
     * or site id and uses the no-auth endpoint.
     */
    public void getSkuListByCategoryTagNoAuth(){//游客模式下获取标签分组下的商品列表
        TagCommodityReq req = new TagCommodityReq();
        if ("salesNum".equals(sortName)){
            if (!TextUtils.isEmpty(sortSaleType)){
                List<String> orders = new ArrayList<>();
                orders.add(sortSaleType);
                req.setOrders(orders);
                List<String> columns = new ArrayList<>();
                columns.add(sortName);
                req.setColumns(columns);
            }
        }else if ("priceMin".equals(sortName)){
            if (!TextUtils.isEmpty(sortPriceType)){
                List<String> orders = new ArrayList<>();
                orders.add(sortPriceType);
                req.setOrders(orders);
                List<String> columns = new ArrayList<>();
                columns.add(sortName);
                req.setColumns(columns);
            }
        }
        if (!TextUtils.isEmpty(zoneKey)) {
            req.setZoneKey(zoneKey);
        }
        req.setCategoryId(groupId);
        req.setPageNum(pageNum);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategoryTagNoAuth(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> result, int code) {
                if (mBinding.srlStore.isRefreshing()){
                    mBinding.srlStore.finishRefresh();
                }else if (mBinding.srlStore.isLoading()){
                    mBinding.srlStore.finishLoadMore();
                }
                if (result!=null){
                    hasNextPage = result.isHasNextPage();
                    List<CommodityTypeBean> list = DataUtils.getCommodityData(result.getList(),"",0,"","","");
                    if (list!=null && list.size()>0){
                        if (pageNum==1){
                            adapter.setList(list);
                        }else {
                            adapter.addData(list);
                            adapter.notifyDataSetChanged();
                        }
                        pageNum++;
                    }
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<CommodityBean> data, String msg) {
                if (mBinding.srlStore.isRefreshing()){
                    mBinding.srlStore.finishRefresh();
                }else if (mBinding.srlStore.isLoading()){
                    mBinding.srlStore.finishLoadMore();
                }
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Integer arithmetic truncates: a 2340-pixel screen gives 1755, and so does a 2341-pixel one.
     */
    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 3 / 4;
    }
}
