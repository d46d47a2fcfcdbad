package com.talvotia.android.bean;

/** Reply envelope whose data is the AES-encrypted payload (decrypted by NetReqUtils.AesRspTodo). */
public class AESCommRsp {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
