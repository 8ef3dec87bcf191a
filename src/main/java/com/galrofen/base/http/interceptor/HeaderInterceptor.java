/*
 * Interceptor that reads each response body fully into memory and collects the first non-empty
 * Authorization header value into a map. It hands that map to the listener, then returns a copy of
 * the response with the buffered body so later readers can still consume it. Because the whole
 * body is buffered, large responses are held completely in memory.
 */
package com.galrofen.base.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HeaderInterceptor implements Interceptor {

    private HeadersListener listener;

    public HeaderInterceptor(HeadersListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        MediaType mediaType = response.body().contentType();
        // Reading the body consumes it, which is why a fresh body is rebuilt from content at the
        // end.
        String content = response.body().string();
        Headers headers = response.headers();
        if (headers != null) {
            Map<String, String> res = new HashMap<>();
            Iterator<String> iterator = headers.names().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    // The name must match "Authorization" exactly with case-sensitive comparison,
                    // so a lowercase "authorization" header is not reported.
                    if (TextUtils.equals("Authorization", iterator.next())) {
                        List<String> authorization = headers.values("Authorization");
                        if (authorization != null && authorization.size() > 0 && !TextUtils.isEmpty(authorization.get(0))) {
                            res.put("Authorization", authorization.get(0));
                        }
                    }
                }
                if (listener != null) {
                    // Called for every response, with an empty map when no usable Authorization
                    // header was found.
                    listener.onHeaders(res);
                }
            }
        }
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content)).build();
    }
}
