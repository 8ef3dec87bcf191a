package com.galrofen.base.http.request.key;

/**
 * Supplies a key and secret pair for a request.
 */
public interface Keys {

    String getKey();

    String getSecret();

}
