package com.example.cyymall.nets.Intercepor;

import android.text.TextUtils;

import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the login token (SP "appToken", stored by login) as the "token" header of every request;
 * no header while logged out.
 */
public class HeadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPUtils.getInstance(SPConfig.SP_NAME).getString(SPConfig.LOGIN_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
