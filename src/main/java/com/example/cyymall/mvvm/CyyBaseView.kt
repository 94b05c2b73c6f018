/*
 * Defines what a screen must do to show loading, refresh, message and error-view state.
 * initViewModel subscribes to the five LiveData streams of a CyyBaseViewModel for the owner's
 * lifecycle and forwards each non-null value to the matching method here.
 */
package com.example.cyymall.mvvm

import androidx.lifecycle.LifecycleOwner
import com.example.cyymall.utils.LogUtils

interface CyyBaseView {
    fun showMessage(info: String)
    fun showMessage(code: Int)

    //请求过程中显示加载框
    fun showOrHideLoading(isShow: Boolean)
    /**
     * These hooks have empty defaults, so a screen overrides them only if it has pull-to-refresh
     * or an error view.
     */
    fun onShowRefresh(isShow: Boolean) {}
    fun showErrorView(isShow: Boolean) {}

    // 监听ViewModel中的状态并分发到对应的界面方法
    fun initViewModel(viewModel: CyyBaseViewModel, owner: LifecycleOwner) {
        viewModel.showLoadingState.observe(owner) {
            it?.apply {
                showOrHideLoading(this)
                LogUtils.i("showOrHideLoading: ", it.toString())

            }
        }
        viewModel.showRefreshState.observe(owner) {
            it?.apply {
                onShowRefresh(it)
            }
        }
        viewModel.messageState.observe(owner) {
            it?.apply {
                showMessage(it)
            }
        }
        viewModel.messageResState.observe(owner) {
            it?.apply {
                showMessage(it)
            }
        }
        viewModel.showErrorViewState.observe(owner) {
            it?.apply {
                showErrorView(it)
            }
        }
    }

}
