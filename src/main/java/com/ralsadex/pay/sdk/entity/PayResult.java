/*
 * Reads the three brace-wrapped fields out of one result string, for the getters to return. A null
 * string, a missing key or an unknown key leaves the matching field null.
 */
package com.ralsadex.pay.sdk.entity;

/**
 * The result text of the Alipay client, e.g. "resultStatus={9000};memo={};result={...}": 9000 is
 * paid, 8000 is being processed, 6001 is cancelled by the user, 4000 and others are failures.
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Splitting on "};" strips the closing brace from every part but the last. So
        // "resultStatus={9000};memo={}" gives "resultStatus={9000" and "memo={}", and only a
        // trailing "}" is cut. Both then yield the text after "={", here "9000" and "". Parts
        // without "={" are skipped.
        for (String part : rawResult.split("\\};")) {
            int brace = part.indexOf("={");
            if (brace < 0) {
                continue;
            }
            String value = part.endsWith("}") ? part.substring(brace + 2, part.length() - 1) : part.substring(brace + 2);
            switch (part.substring(0, brace)) {
                case "resultStatus":
                    resultStatus = value;
                    break;
                case "memo":
                    memo = value;
                    break;
                case "result":
                    result = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
