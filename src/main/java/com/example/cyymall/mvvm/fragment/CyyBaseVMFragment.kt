/*
 * Adds a ViewModel to the binding-based base fragment. initView creates it, scoped to this
 * fragment or to the host activity, passes it to initViewModel, and then calls startObserver.
 */
package com.example.cyymall.mvvm.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.cyymall.mvvm.CyyBaseViewModel

abstract class CyyBaseVMFragment<T: ViewBinding, VM: CyyBaseViewModel>: CyyBaseFragment<T>() {

    protected abstract fun getViewModelClass(): Class<VM>

    protected lateinit var  viewModel: VM

    //用于指定VM是否和Activity共享
    //如果使用 则createViewModel 时创建公共的VM
    open var useSharedViewModel = false

    /**
     * While the activity is finishing, the fragment scope is used even if useSharedViewModel is
     * set.
     */
    private fun createViewModel(): VM {
        val activity = requireActivity()

        return if (activity.isFinishing) {
            // 如果返回栈已移除 fragment 再去关联 Activity 共享 viewModel 取值就不对了，这时没必要再去创建 viewModel
            ViewModelProvider(this)[getViewModelClass()]
        } else {
            // 使用 Activity 级别 ViewModel 共享实例，生命周期 scope 是 Activity，在退出 Activity 才回收
            if (useSharedViewModel) {
                // Activity scope: fragments of one activity asking for the same class receive the
                // same instance.
                ViewModelProvider(activity)[getViewModelClass()]
            } else {
                ViewModelProvider(this)[getViewModelClass()]
            }
        }
    }

    /**
     * 页面初始化调用
     */
    abstract fun startObserver()

    override fun initView(savedInstanceState: Bundle?) {
        // viewModel must be assigned before startObserver runs; reading it earlier throws.
        viewModel = createViewModel()
        initViewModel(viewModel, this)
        startObserver()
    }


}
