package com.galrofen.base.data;

import com.galrofen.base.http.request.config.Keys;

/**
 * 配置服务端环境
 */

public interface ApiConfig {
    /**
     * Every request built by RequestBuilder takes its keys from this single instance.
     */
    Keys environment = new Keys() {
        @Override
        public String getKey() {
            return "https://api.example";
        }

        @Override
        public String getSecret() {
            return "https://api.example";
        }
    };
}
