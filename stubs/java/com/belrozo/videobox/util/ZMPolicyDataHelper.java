/*
 * Stand-in for the meeting SDK's policy store (policies the account's administrator sets, read from
 * the native engine): boolean policies by id, as set; a policy never set is not found.
 */
package com.belrozo.videobox.util;

import java.util.HashMap;
import java.util.Map;

public class ZMPolicyDataHelper {
    private static final ZMPolicyDataHelper INSTANCE = new ZMPolicyDataHelper();
    private final Map<Integer, Boolean> mBooleanPolicies = new HashMap<>();

    public static ZMPolicyDataHelper getInstance() {
        return INSTANCE;
    }

    public BooleanQueryResult queryBooleanPolicy(int id) {
        Boolean value = mBooleanPolicies.get(id);
        return new BooleanQueryResult(value != null, value != null && value);
    }

    public void setBooleanPolicy(int id, boolean value) {
        mBooleanPolicies.put(id, value);
    }

    public void clearPolicies() {
        mBooleanPolicies.clear();
    }

    public static class BooleanQueryResult {
        private final boolean mSuccess;
        private final boolean mResult;

        public BooleanQueryResult(boolean success, boolean result) {
            mSuccess = success;
            mResult = result;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public boolean getResult() {
            return mResult;
        }
    }
}
