/*
 * Runs a fixed onCreate sequence for subclasses: a pre-start check that can end the page, setting
 * the subclass's view binding as content, optional EventBus registration, then initView before
 * initData.
 */
package com.example.cyymall.mvvm.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * userViewBinding 作为返回类型
 *
 */
abstract class CyyBaseActivity<T : ViewBinding> : CyyBaseCommonActivity() {

    /**
     *  创建viewbinding
     */
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 前置检查未通过时结束页面
        if (!onPreStart()) {
            finish()
            return
        }

        binding = getViewBinding()
        setContentView(binding.root)

        // Registers only when valveEventBus() allows it and this instance isn't registered yet, so
        // a repeated call never registers twice.
        if (!EventBus.getDefault().isRegistered(this) && valveEventBus()) {
            EventBus.getDefault().register(this)
        }

        // 初始化视图
        initView(savedInstanceState)
        // 初始化数据
        initData()
    }


    abstract fun getViewBinding(): T

    override fun onResume() {
        super.onResume()

    }

    /**
     * 初始化视图
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    abstract fun initData()


}
