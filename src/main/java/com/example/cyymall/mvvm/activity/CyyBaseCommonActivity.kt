/*
 * Base activity that supplies the CyyBaseView callbacks. showOrHideLoading creates one
 * CyyLoadingDialog on first use and reuses it, and showMessage shows short toasts. onDestroy
 * dismisses the dialog and unregisters from the default EventBus when registered.
 */
package com.example.cyymall.mvvm.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.cyymall.mvvm.CyyBaseView
import com.example.cyymall.mvvm.CyyLoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * 通用基类
 */
abstract class CyyBaseCommonActivity : AppCompatActivity(), CyyBaseView {

    lateinit var mContext: Activity

    private var progressDialog: CyyLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is already initialized for code that runs inside
        // super.onCreate; reading it earlier throws UninitializedPropertyAccessException.
        mContext = this
        super.onCreate(savedInstanceState)
    }

    /**
     * 前置检查，返回false时页面结束
     */
    open fun onPreStart(): Boolean = true

    /**
     * 是否注册EventBus
     */
    open fun valveEventBus(): Boolean = false

    override fun showOrHideLoading(isShow: Boolean) {
        if (isShow) {
            // A finishing activity gets no dialog, but hiding still dismisses one that is already
            // shown.
            if (isFinishing) return
            if (progressDialog == null) progressDialog = CyyLoadingDialog(this)
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun showMessage(code: Int) {
        Toast.makeText(this, code.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(info: String) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
