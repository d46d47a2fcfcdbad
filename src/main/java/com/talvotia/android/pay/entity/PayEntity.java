package com.talvotia.android.pay.entity;

/**
 * Result of a payment, posted on LiveEventBus: whether it succeeded, the state handed to the web
 * page ("0" paid, "1" failed, "2" cancelled) and the order info.
 */
public class PayEntity {
    private boolean paymentSuccessful;
    private String state;
    private String info;

    public boolean isPaymentSuccessful() {
        return paymentSuccessful;
    }

    public void setPaymentSuccessful(boolean paymentSuccessful) {
        this.paymentSuccessful = paymentSuccessful;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
