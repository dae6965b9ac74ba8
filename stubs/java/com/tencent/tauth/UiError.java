/* Replaces the QQ open SDK's UiError (plain stand-in). */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage, errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
