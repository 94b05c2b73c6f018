/*
 * Calls orderCart, getSiteMsg and getCategory, in that order, on the fragment's view model each
 * time it runs.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

/**
 * 加载商品页面需要更新的数据
 */
class LoadCommodityDataRunnable implements Runnable {
    /**
     * fragment的引用
     */
    final CommodityFragment fragment;

    /**
     * 构造方法:初始化fragment的引用
     *
     * @param fragment 目标fragment
     */
    LoadCommodityDataRunnable(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The view model is read when run is called, not when the runnable is built, and must be a
     * CommodityViewModel or the cast throws.
     */
    @Override
    public void run() {
        ((CommodityViewModel) fragment.viewModel).orderCart();
        ((CommodityViewModel) fragment.viewModel).getSiteMsg();
        ((CommodityViewModel) fragment.viewModel).getCategory();
    }
}
