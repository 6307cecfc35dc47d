/*
 * Wraps the map the Alipay SDK returns by copying three values out of it in the constructor;
 * rawResult must not be null, and a missing key leaves its field null.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.Map;

/**
 * The Alipay SDK's answer to payV2: resultStatus "9000" = paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Builds a one-line text for logging; a null value prints as null inside its braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
