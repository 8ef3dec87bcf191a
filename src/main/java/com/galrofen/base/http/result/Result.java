/*
 * Outcome handed back for a request; GsonResponseParser puts the request tag in extra.
 */
package com.galrofen.base.http.result;

public interface Result<T> {

    boolean isSuccess();

    int getCode();

    T getData();

    String getMessage();

    String getExtra();

}
