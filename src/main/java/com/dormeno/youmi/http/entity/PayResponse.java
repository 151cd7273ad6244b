package com.dormeno.youmi.http.entity;

/**
 * Answer of goodsPay: the pay token handed to the WeChat or Alipay mini program.
 */
public class PayResponse extends CommonData {

    private PayData data;

    public PayData getData() {
        return data;
    }

    public static class PayData {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
