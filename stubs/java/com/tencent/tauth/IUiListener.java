/* Replaces the QQ open SDK's IUiListener (plain stand-in, see Tencent). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
