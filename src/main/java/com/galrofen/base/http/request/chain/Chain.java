/*
 * Pairs a Request with the RawResponse it produced, both read through getters.
 */
package com.galrofen.base.http.request.chain;

import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.response.RawResponse;

public interface Chain {

    Request getRequest();

    RawResponse getResponse();
}
