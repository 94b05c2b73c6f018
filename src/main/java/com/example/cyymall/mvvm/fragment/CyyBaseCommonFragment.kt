/*
 * Base fragment implementing CyyBaseView: loading display is handed to the host activity, and
 * messages are shown as short toasts. It also launches activities through an overridable intent
 * factory, with optional extras and an optional request code.
 */
package com.example.cyymall.mvvm.fragment

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.cyymall.mvvm.CyyBaseView
import com.example.cyymall.mvvm.CyyLoadingDialog
import com.example.cyymall.mvvm.activity.CyyBaseCommonActivity

/**
 * 通用基类
 */
abstract class CyyBaseCommonFragment : Fragment(), CyyBaseView {

    private var progressDialog: CyyLoadingDialog? = null

    /**
     * Does nothing when the host is finishing or is not a CyyBaseCommonActivity; requireActivity
     * throws if the fragment is detached.
     */
    override fun showOrHideLoading(isShow: Boolean) {
        val activity = requireActivity()
        if (activity.isFinishing) return
        if (activity is CyyBaseCommonActivity) {
            activity.showOrHideLoading(isShow)
        }
    }

    /**
     * Shows the number itself as text, so 404 appears as "404"; skipped while detached, since
     * context is null.
     */
    override fun showMessage(code: Int) {
        context?.let {
            Toast.makeText(it, code.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showMessage(info: String) {
        context?.let {
            Toast.makeText(it, info, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Subclasses can override this to change every intent built by startTargetActivity.
     */
    open fun <T> createIntent(clazz: Class<T>): Intent {
        return Intent(context, clazz)
    }

    //跳页 put的参数写法Bundle类似
    //如   startTargetActivity(RegisterActivity::class.java){ it.putExtra("mobile","mobile") }
    //如   startTargetActivity(RegisterActivity::class.java)
    //如   startTargetActivity(RegisterActivity::class.java, 123){}
    fun <T: Activity> startTargetActivity(clazz: Class<T>, code: Int? = null, callback: ((Intent) -> Unit)? = null) {
        createIntent(clazz).run {
            // The callback runs before launching, so any extras it adds go with the intent.
            callback?.invoke(this)

            // A non-null code, for example 123, launches for a result with that request code; null
            // uses a plain startActivity.
            code?.let {
                startActivityForResult(this, it)
            } ?: startActivity(this)
        }
    }

}
