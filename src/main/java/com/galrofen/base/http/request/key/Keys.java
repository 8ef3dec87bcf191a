package com.galrofen.base.http.request.key;

/**
 * Supplies the base URL for a request: OkHttpEngine uses getBaseUrl() when it is not empty, else
 * getDefaultBaseUrl().
 */
public interface Keys {

    String getBaseUrl();

    String getDefaultBaseUrl();

}
