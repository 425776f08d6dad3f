/*
 * Parses the Alipay result string in the constructor; only resultStatus and memo are kept, other
 * keys are skipped, and a null string leaves both null.
 */
package com.selvito.feibotong.bean;

/**
 * The result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}", split
 * into its parts ("9000" is paid, "6001" is cancelled by the user).
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Splits only at a semicolon followed by key={, so semicolons inside a value stay:
        // memo={a;b} remains one part.
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Braces are stripped only when both are present.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
