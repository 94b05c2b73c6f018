/*
 * An OkHttp interceptor that logs each request's method, URL, headers and body, passes the request
 * on unchanged, then logs the response status, URL and body. The original response is returned, so
 * logging does not change what the rest of the chain receives.
 */
package com.example.cyymall.nets.Intercepor;

import com.example.cyymall.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Charset UTF8 = StandardCharsets.UTF_8;
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String bodyString = null;
        if (requestBody != null) {
            // The body is copied into a separate Buffer. Its charset comes from the content type,
            // falling back to UTF-8.
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            MediaType contentType = requestBody.contentType();
            bodyString = requestBuffer.readString(contentType != null ? contentType.charset(UTF8) : UTF8);
        }
        // 输出请求日志
        LogUtils.d(this, String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %s\nbody：%s",
                request.method(), request.url(), request.headers(), bodyString));
        //获得返回的结果

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        String rBody = null;
        if (responseBody != null) {
            MediaType contentType = responseBody.contentType();
            BufferedSource source = responseBody.source();
            //设置获取全部内容
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            if (contentType != null) {
                try {
                    // If the content type names a charset that cannot be used, the exception is
                    // printed and UTF-8 is kept.
                    UTF8 = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a clone, so the buffered bytes stay in place for whoever reads the
            // response body next.
            rBody = buffer.clone().readString(UTF8);
        }
        LogUtils.d(this, String.format("收到响应\n%s %s\n请求url：%s\n请求body：%s\n响应body：%s",
                response.code(), response.message(), response.request().url(), bodyString, rBody));

        return response;

    }
}
