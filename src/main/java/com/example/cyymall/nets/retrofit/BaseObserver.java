/*
 * Turns RxJava Observer callbacks into calls on a two-method ResponseCallBack. Each emitted value
 * is matched against three response wrapper types, and its code decides between onSuccess and
 * onFault. Errors are sorted by exception type into fixed fault codes from ResponseCode, with
 * messages taken from GlobalUtils.getErrorMsg. onSubscribe stores the Disposable, which onError
 * and onComplete then dispose if it is still live.
 */
package com.example.cyymall.nets.retrofit;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.nets.retrofit.response.ResListBean;
import com.example.cyymall.nets.retrofit.response.ResSerializableBean;
import com.example.cyymall.nets.retrofit.response.ResponseBodyBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class BaseObserver<T> implements Observer<T> {

    /**
     * Held as a raw type, so data of any type reaches the callback without a compile-time type
     * check.
     */
    private final ResponseCallBack responseCallBack;
    private Disposable disposable;

    public BaseObserver(ResponseCallBack responseCallBack) {
        this.responseCallBack = responseCallBack;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(T t) {
        // Each wrapper branch succeeds only when its code equals "00000" exactly. Success always
        // reports code 0, while a fault forwards the server's own code, data and message. The
        // second wrapper supplies its message through getMessage, the other two through getMsg.
        if (t instanceof ResponseBodyBean) {
            ResponseBodyBean entity = (ResponseBodyBean) t;
            if (ResponseCode.CODE_SUCCESS.equals(entity.getCode())) {
                responseCallBack.onSuccess(entity.getData(), 0);
            } else {
                responseCallBack.onFault(entity.getCode(), entity.getData(), entity.getMsg());
            }
        } else if (t instanceof ResSerializableBean) {
            ResSerializableBean entity = (ResSerializableBean) t;
            if (ResponseCode.CODE_SUCCESS.equals(entity.getCode())) {
                responseCallBack.onSuccess(entity.getData(), 0);
            } else {
                responseCallBack.onFault(entity.getCode(), entity.getData(), entity.getMessage());
            }
        } else if (t instanceof ResListBean) {
            ResListBean entity = (ResListBean) t;
            if (ResponseCode.CODE_SUCCESS.equals(entity.getCode())) {
                responseCallBack.onSuccess(entity.getData(), 0);
            } else {
                responseCallBack.onFault(entity.getCode(), entity.getData(), entity.getMsg());
            }
        } else {
            // Any other value, including null, which fails every instanceof test, reports code
            // "-2" with a fixed parse-error message.
            responseCallBack.onFault("-2", null, "解析异常");
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d(this, e.getMessage());
        // A timeout maps to 10001, a connect failure or an unknown host to 10002, and an SSL
        // handshake failure to 10003. An HTTP error uses its status as the code, so a 404 response
        // becomes "404".
        try {
            if (e instanceof SocketTimeoutException) {//请求超时
                responseCallBack.onFault(ResponseCode.HTTP_CODE_10001, null, GlobalUtils.getErrorMsg(ResponseCode.HTTP_CODE_10001));
            } else if (e instanceof ConnectException) {//网络连接失败
                responseCallBack.onFault(ResponseCode.HTTP_CODE_10002, null, GlobalUtils.getErrorMsg(ResponseCode.HTTP_CODE_10002));
            } else if ((e instanceof javax.net.ssl.SSLHandshakeException)) {//安全证书异常
                responseCallBack.onFault(ResponseCode.HTTP_CODE_10003, null, GlobalUtils.getErrorMsg(ResponseCode.HTTP_CODE_10003));
            } else if (e instanceof HttpException) {//HTTP错误码
                String httpCode = (((HttpException) e).code()) + "";
                responseCallBack.onFault(httpCode, null, GlobalUtils.getErrorMsg(httpCode));

            } else if (e instanceof UnknownHostException) {//域名解析失败
                responseCallBack.onFault(ResponseCode.HTTP_CODE_10002, null, GlobalUtils.getErrorMsg(ResponseCode.HTTP_CODE_10002));
            } else {
                // Any other throwable passes its own message in the code slot, together with the
                // message looked up for "-1".
                responseCallBack.onFault(e.getMessage(), null, GlobalUtils.getErrorMsg("-1"));
            }
        } catch (Exception unknownHostException) {
            // Reached if a callback or message lookup above throws, and the callback is then
            // called once more with the generic "-1" message.
            responseCallBack.onFault(e.getMessage(), null, GlobalUtils.getErrorMsg("-1"));
            unknownHostException.printStackTrace();
        } finally {
            LogUtils.e(this, "error:" + e.getMessage());
            // Runs on every path, so the stored subscription is released once an error arrives.
            // The null check covers the case where onSubscribe never stored one.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
