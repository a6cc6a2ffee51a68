// Stands in for the Alipay SDK's PayTask: Alipay is a billing service, which isn't had here. Every payment
// comes back unpaid, as if the person had left the Alipay screen (resultStatus 6001); none ever succeeds.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers at once, unpaid: resultStatus 6001 ("用户中途取消"). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
