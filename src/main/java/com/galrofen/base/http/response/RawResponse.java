/*
 * Raw reply: body text, status code and message; GsonResponseParser parses only code 200.
 */
package com.galrofen.base.http.response;

/* <p/>
 * 请求响应信息
 */
public interface RawResponse {

    String getBody();

    int getCode();

    String getMessage();
}
