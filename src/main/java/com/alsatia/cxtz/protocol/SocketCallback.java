package com.alsatia.cxtz.protocol;

/**
 * onResponse receives decoded records; onError receives send failures wrapped by
 * ErrorDispatchTask.
 */
public interface SocketCallback {
    /**
     * 收到有效数据回调
     *
     * @param response 响应数据
     */
    void onResponse(RecordInfo response);

    /**
     * 异常回调
     *
     * @param ex 异常
     */
    void onError(Exception ex);

    /**
     * 提示信息回调
     *
     * @param info 提示信息
     */
    void onNotice(String info);

    /**
     * 连接失败
     */
    void onConnectFailed();

    /**
     * 登录失败
     */
    void onLoginFailed();

    void onConnected();

    void onOrderSent();

    void onLoginSuccess();
}
