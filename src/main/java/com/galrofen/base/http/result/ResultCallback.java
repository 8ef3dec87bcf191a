/*
 * Receives a finished Result whose data has the listener's type parameter.
 */
package com.galrofen.base.http.result;

public interface ResultCallback<T> {

    void onResult(Result<T> result);

}
