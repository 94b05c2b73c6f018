/*
 * Turns the base initView step into ViewModel setup: it creates the subclass's ViewModel, passes
 * it with this activity to initViewModel, then calls startObserver, so the ViewModel is ready
 * before initData runs.
 */
package com.example.cyymall.mvvm.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.cyymall.mvvm.CyyBaseViewModel

abstract class CyyBaseVMActivity<T : ViewBinding, VM : CyyBaseViewModel> : CyyBaseActivity<T>() {

    /**
     * viewmodel
     */
    protected lateinit var viewModel: (VM)

    /**
     *初始化viewmodel
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        initViewModel(viewModel, this@CyyBaseVMActivity)
        startObserver()
    }

    /**
     *创建viewmodel
     */
    private fun createViewModel(): VM {
        // A provider scoped to this activity returns the same instance across configuration
        // changes.
        return ViewModelProvider(this)[getViewModelClass()]
    }


    /**
     * 开始观察
     */
    abstract fun startObserver()


    /**
     * 获取viewmodel的类型
     */
    protected abstract fun getViewModelClass(): (Class<VM>)

}
