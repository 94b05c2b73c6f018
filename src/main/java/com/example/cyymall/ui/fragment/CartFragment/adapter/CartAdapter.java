/*
 * Binds one cart promotion group per row: a header with the promo tag and message, a nested
 * exchange-purchase list, and a nested swipeable list of the group's goods. Both nested adapters
 * are rebuilt on each bind. Their events, plus the swipe-menu collect and delete actions, are
 * forwarded to the single OnExchangeListener, which may be null. Goods with split sub-items are
 * flattened by getData before display. The flattened list is stored as a view tag, so the swipe
 * menu, installed once per row view, resolves positions against whichever group is currently
 * bound.
 */
package com.example.cyymall.ui.fragment.CartFragment.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoSelectBean;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.LogUtils;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车促销分组Adapter
 */

public class CartAdapter extends BaseQuickAdapter<PromoSelectBean, BaseViewHolder> {
    /**
     * Separate copy of the promotion groups. It is filled only through seNewtList, not by the
     * base adapter's data.
     */
    private List<PromoSelectBean> list=new ArrayList<>();

    public CartAdapter() {
        this(R.layout.item_cart_promo);
    }

    /**
     * Null or empty input is ignored and the previous contents are kept; otherwise the contents
     * are replaced.
     */
    public void seNewtList(List<PromoSelectBean> list) {
        if (list!=null&&list.size()!=0){
            this.list.clear();
            this.list.addAll(list);
        }
    }

    /**
     * Callbacks for the whole cart. Goods-level calls carry the PromoBean, while the exchange
     * calls also carry the row position.
     */
    public interface OnExchangeListener{
        void addStore(PromoBean store);//添加商品
        void collect(PromoBean store);//收藏商品
        void reduceStore(PromoBean store);//去掉商品
        void deleteStore(PromoBean store);//删除商品
        void selectStore(PromoBean store);//选择商品
        void onItemClick(PromoBean store);//点击商品
        void exChange(int position, PromoSelectBean bean);//换购
        void changeNum(PromoBean store);//更改数量
        void addStoreClick(int hgPosition, PromoBean store);//换购列表
    }

    private OnExchangeListener onExchangeListener;

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }
    public CartAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, PromoSelectBean bean) {
        // The position is captured at bind time and used by both position-based callbacks below.
        int position = getItemPosition(bean);
        holder.setText(R.id.tvPromoName, bean.getPromo().getPromoTag());
        holder.setText(R.id.tvHg, "去"+bean.getPromo().getPromoTag() );
        holder.setText(R.id.tvMsg,bean.getPromo().getPromoMSg() );
        holder.getView(R.id.llHg).setOnClickListener(v -> {
            // Opening exchange-purchase requires a listener and at least one add-purchase item.
            if (onExchangeListener != null && bean.getPromo().getAddPurchaseList()!=null&& bean.getPromo().getAddPurchaseList().size()>0) {
                //这里就是换购的一些东西了
                onExchangeListener.exChange(position,bean);
            }
        });
        RecyclerView rvExchange = holder.getView(R.id.rvExchange);
        // A new exchange adapter is created on each bind, configured with the group's purchase
        // flag. Taps on its items are reported with this row's position as hgPosition.
        ExChangeAdapter exChangeAdapter = new ExChangeAdapter(bean.getPromo().getPurchaseFlag());
        exChangeAdapter.setListener(store -> {
            if (onExchangeListener!=null){
                onExchangeListener.addStoreClick(position,store);
            }
        });


        exChangeAdapter.setList(bean.getPromo().getAddPurchaseList());
        rvExchange.setAdapter(exChangeAdapter);
        // The 去<tag> link is shown only when add-purchase items exist, matching the click guard
        // above.
        if (bean.getPromo().getAddPurchaseList()==null||bean.getPromo().getAddPurchaseList().size()==0){
            holder.setGone(R.id.tvHg,true);
        }else {
            holder.setGone(R.id.tvHg,false);
        }
        SwipeRecyclerView rvStore = holder.getView(R.id.rvStore);
        // Each bind builds a fresh goods adapter whose callbacks relay to onExchangeListener only
        // when one is set.
        CartStoreAdapter storeAdapter = new CartStoreAdapter();
        storeAdapter.setAddAndReduceListener(new CartStoreAdapter.AddAndReduceListener() {
            @Override
            public void addStore(PromoBean store) {
                if (onExchangeListener != null) {
                    onExchangeListener.addStore(store);
                }
            }

            @Override
            public void onItemClick(PromoBean store) {
                if (onExchangeListener != null) {
                    onExchangeListener.onItemClick(store);
                }
            }

            @Override
            public void reduceStore(PromoBean store) {
                if (onExchangeListener != null) {
                    onExchangeListener.reduceStore(store);
                }
            }

            @Override
            public void changeNum(PromoBean store) {
                if (onExchangeListener != null) {
                    onExchangeListener.changeNum(store);
                }
            }

            @Override
            public void deleteStore(PromoBean store) {
                if (onExchangeListener != null) {
                    onExchangeListener.deleteStore(store);
                }
            }

            @Override
            public void selectStore(PromoBean promoBean) {
                if (onExchangeListener != null) {
                    onExchangeListener.selectStore(promoBean);
                }
            }
        });

        LogUtils.e("CartAdapter",getData(bean.getList()).size()+"000");
        // The adapter is null only on the first bind of this row view, because it is set at the
        // end of convert. So the swipe menu creator and the menu click listener are installed once
        // per view.
        if (rvStore.getAdapter() == null) {
            LogUtils.e("CartAdapter","11111111111111");
            // Every goods item gets the same two right-side buttons, collect then delete, each
            // 60dp wide and full item height.
            rvStore.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = CyyDimenUtil.dp2px(getContext(), 60f);

                SwipeMenuItem addItem = new SwipeMenuItem(getContext());
                addItem.setBackgroundColor(CyyColorUtil.getColor(R.color.huang));
                addItem.setText("收藏");
                addItem.setTextColor(Color.WHITE);
                addItem.setWidth(height);
                addItem.setHeight(width);
                swipeRightMenu.addMenuItem(addItem); // 添加一个按钮到右侧菜单。


                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setBackground(R.drawable.right_delete_bg);
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setWidth(height);
                deleteItem.setHeight(width);
                swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
            });

            rvStore.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
                LogUtils.e("CartAdapter",adapterPosition+"");
                // The list is read from the tag at click time rather than captured. This listener
                // outlives the bind that created it, and the row may now show another group.
                @SuppressWarnings("unchecked")
                List<PromoBean> shown = (List<PromoBean>) rvStore.getTag(R.id.rvStore);
                LogUtils.e("CartAdapter",shown.size()+"00");
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                // menuPosition follows the order the buttons were added, 0 for 收藏 and 1 for 删除.
                // Both are handled only when direction is -1.
                if (direction == -1) {
                    if (menuPosition == 0) {
                        if (onExchangeListener != null) {
                            onExchangeListener.collect(shown.get(adapterPosition));
                        }
                    }
                }
                if (direction == -1) {
                    if (menuPosition == 1) {
                        if (onExchangeListener != null) {
                            onExchangeListener.deleteStore(shown.get(adapterPosition));
                        }
                    }
                }

            });

        }



        // The tag must be the same flattened list given to the adapter, so adapterPosition from
        // the swipe menu maps to the same item.
        List<PromoBean> storeList = getData(bean.getList());
        storeAdapter.setList(storeList);
        rvStore.setTag(R.id.rvStore, storeList);
        rvStore.setAdapter(storeAdapter);

    }

    /**
     * Flattens a group. An item with a non-empty limitSplitSubList is replaced by its sub-items,
     * and other items stay as they are; for example [A(A1, A2), B] becomes [A1, A2, B]. Null or
     * empty input gives a new empty list, so callers never get null.
     */
    private List<PromoBean> getData(List<PromoBean>promoBeans){
        if (promoBeans==null||promoBeans.size()==0){
            return new ArrayList<>();
        }
        List<PromoBean> ptList=new ArrayList<>();
        for (PromoBean promoBean:promoBeans){
            if (promoBean.getLimitSplitSubList()!=null&&promoBean.getLimitSplitSubList().size()>0){
                ptList.addAll(promoBean.getLimitSplitSubList());
            }else {
                ptList.add(promoBean);
            }
        }
        return ptList;
    }
}
