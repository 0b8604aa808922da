// Stand-in for the in-app billing helper's IabResult (the store is not rebuilt here).
package com.lanmevex.baccaratbettip.util;

public class IabResult {

    final int response;
    final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
