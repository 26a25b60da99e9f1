/*
 * Wraps the map that an Alipay payment call returns into three string fields, which callers then
 * read through getters. The constructor scans the map once and picks out three known keys. Nothing
 * is validated or changed after construction.
 */
package cn.galvoro.zua.bean;

import java.util.Map;

/**
 * Result of an Alipay payV2 call, read from the map it returns. resultStatus "9000" means paid.
 */
public class AliPayResult {

    private String mResultStatus;
    private String mResult;
    private String mMemo;

    /**
     * Reads the "resultStatus", "result" and "memo" entries; a null map leaves all three null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys other than the three known ones are skipped. A missing key leaves its field null,
        // so the getters can return null even when the map itself was not null.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if ("resultStatus".equals(key)) {
                mResultStatus = entry.getValue();
            } else if ("result".equals(key)) {
                mResult = entry.getValue();
            } else if ("memo".equals(key)) {
                mMemo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getResult() {
        return mResult;
    }

    public String getMemo() {
        return mMemo;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null" inside the braces, so the output always has the
        // same three-part shape.
        return "resultStatus={" + mResultStatus + "};memo={" + mMemo + "};result={" + mResult + "}";
    }
}
