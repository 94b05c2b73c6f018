/*
 * Base ViewModel whose LiveData streams a CyyBaseView observes through initViewModel. Its methods
 * publish state with postValue, so they can be called from any thread. Error codes are linked to
 * event objects in a map shared by the companion object. handlerError looks up a code and posts
 * the matching object on the default EventBus.
 */
package com.example.cyymall.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.cyymall.mvvm.base.CyyBaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

open class CyyBaseViewModel : ViewModel() {

    private var showLoadingStateInner = MutableLiveData<Boolean>()
    private val showRefreshStateDelegate by lazy { MutableLiveData<Boolean>() }
    private val messageStateDelegate by lazy { MutableLiveData<String>() }
    private val messageResStateDelegate by lazy { MutableLiveData<Int>() }
    private val contextDelegate by lazy { CyyBaseApp.getInstance() }
    private val showErrorViewStateDelegate by lazy { MutableLiveData<Boolean>() }

    val showLoadingState: MutableLiveData<Boolean>
        get() = showLoadingStateInner
    val showRefreshState: MutableLiveData<Boolean>
        get() = showRefreshStateDelegate
    val messageState: MutableLiveData<String>
        get() = messageStateDelegate
    val messageResState: MutableLiveData<Int>
        get() = messageResStateDelegate
    val context: CyyBaseApp
        get() = contextDelegate
    val showErrorViewState: MutableLiveData<Boolean>
        get() = showErrorViewStateDelegate


    //实现给予View展示最少的数据类型：加载框
    fun runAsyncTask(isShowLoading: Boolean = true, block: () -> Unit) {
        if (isShowLoading) {
            showOrHideLoading(true)
        }
        block()
    }

    fun showOrHideLoading(isShow: Boolean) {
        showLoadingStateInner.postValue(isShow)
    }

    fun showOrHideRefresh(isShow: Boolean) {
        showRefreshState.postValue(isShow)
    }


    //实现给予View展示最少的数据类型：消息提示
    fun showMessage(info: String) {
        messageState.postValue(info)
    }

    //实现给予View展示最少的数据类型：消息提示
    fun showMessage(res: Int) {
        messageResState.postValue(res)
    }

    /**
     * Suspends until block finishes on the IO dispatcher; the value block returns is dropped.
     */
    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> T) {
        withContext(Dispatchers.IO, block)
    }

    /****
     * 收集错误事件Code
    ****/
    companion object {
        /**
         * Shared by every instance of every subclass, because it sits in the companion object.
         */
        val errorEventMap: HashMap<Int, Any> = HashMap()
    }

    /**
     * 请求失败的code码
     * @param code
     */
    fun handlerError(code: Int, msg: String = "") {
        sendErrorEvent(code)
    }

    fun getErrorMsg(code: Int, msg: String = ""): String {

        return ""
    }

    /**
     * Besides posting the code's event, this sets showErrorViewState to true when asked, and
     * CyyBaseView forwards that to showErrorView.
     */
    fun handlerError(code: Int, msg: String = "", isShowErrorView: Boolean = false) {
        sendErrorEvent(code)
        if (isShowErrorView) {
            showErrorViewState.postValue(true)
        }
    }

    fun sendErrorEvent(code: Int) {
        // A code with no registered event is ignored without any effect.
        val event = errorEventMap[code]
        event?.let {
            //发送带有错误Code码对象的消息
            EventBus.getDefault().post(it)
        }
    }

    //隐藏异常View
    fun hideErrorView() {
        // Posts false only when the current value is true, so observers get no update when the
        // view is already hidden or was never shown.
        if (showErrorViewState.value != null && showErrorViewState.value!!) {
            showErrorViewState.postValue(false)
        }
    }

    fun addErrorEvent(code: Int, event: Any) {
        errorEventMap[code] = event
    }

    fun removeErrorEvent(code: Int) {
        val errorEvent = errorEventMap[code]
        errorEvent?.let {
            errorEventMap.remove(code)
        }
    }


}
