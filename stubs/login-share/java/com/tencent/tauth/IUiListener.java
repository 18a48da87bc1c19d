// Stand-in (plain) for the QQ open SDK's IUiListener: the outcome of a sign-in, share or user-info request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
