/*
 * Integer codes that choose how the engine builds a request: query string, form body, multipart
 * upload or JSON body.
 */
package com.galrofen.base.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestMethod {
    int GET = 0x1;
    int POST = 0x2;
    int UPLOAD = 0x3;
    int POST_JSON = 0x4;
}
