/*
 * Built from a result map; both fields stay null if the map is null or lacks a key.
 */
package com.quavavo.edu.entity;

import java.util.Map;

/**
 * 支付宝支付结果: reads the map that PayTask.payV2 returns; resultStatus "9000" = paid
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // Without this guard, get on a null map would throw; here both fields just stay null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
