/*
 * A dialog showing only a ProgressBar on a transparent window; setCancelable(false) stops the back
 * key and outside taps from closing it.
 */
package com.example.cyymall.mvvm

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * 请求过程中的加载框
 */
class CyyLoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
