package com.galrofen.base.data;

import com.galrofen.base.http.request.key.Keys;

/**
 * 配置服务端环境
 */

public interface ApiConfig {
    /**
     * Every request built by RequestBuilder takes its keys from this single instance. The system
     * property "pad.api.url" points the app at another server (the stand-in server in tests).
     */
    Keys environment = new Keys() {
        @Override
        public String getBaseUrl() {
            return System.getProperty("pad.api.url", "https://api.example");
        }

        @Override
        public String getDefaultBaseUrl() {
            return "https://api.example";
        }
    };
}
