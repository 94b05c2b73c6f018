/*
 * Slides clReserve and clKf back to translationX 0 over 300 ms and clears isAnimating, but only
 * when the flag was set; otherwise running it does nothing.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

/**
 * 重置Reserve的动画其实本质上就是个布局安置的调整动画
 */
class ResetAnimationRunnable implements Runnable {
    /**
     * fragment的引用
     */
    final CommodityFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment 目标fragment
     */
    ResetAnimationRunnable(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAnimating) {
            fragment.binding.clReserve.animate().translationX(0).setDuration(300).start();
            fragment.binding.clKf.animate().translationX(0).setDuration(300).start();
            // Cleared as the animations start, not when they end.
            fragment.isAnimating = false;
        }
    }
}
