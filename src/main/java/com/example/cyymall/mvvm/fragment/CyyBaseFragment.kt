/*
 * Base fragment whose view comes from the subclass's getViewBinding. In onViewCreated it registers
 * with the default EventBus if valveEventBus returns true, then runs initView before initData.
 * onDestroy unregisters if registered.
 */
package com.example.cyymall.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * userViewBinding 作为返回类型
 */
abstract class CyyBaseFragment<T : ViewBinding> : CyyBaseCommonFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistering happens in onDestroy, not when the view is destroyed, so a re-created view
        // finds this fragment already registered. The check avoids the exception EventBus throws
        // on a second register.
        if (!EventBus.getDefault().isRegistered(this) && valveEventBus()) {
            EventBus.getDefault().register(this)
        }
        // 初始化视图
        initView(savedInstanceState)
        // 初始化数据
        initData()
    }

    open fun valveEventBus(): Boolean = false

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
