/*
 * Starts WeChat and Alipay payments from order data sent by the server. wxPay copies fields from a
 * JSON object into a WeChat PayReq and hands it to the WeChat SDK. aliPay runs the Alipay payment
 * on a new thread. It then posts the outcome as a PayEntity on the LiveEventBus channel named by
 * ALI_PAY_KEY. The WeChat app id is kept in a shared static field between calls.
 */
package com.talvotia.android.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.talvotia.android.pay.entity.PayEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    /**
     * Shared, mutable app id. Each wxPay whose JSON carries appId overwrites it. Otherwise the
     * value from an earlier call is reused, and it stays null if none was ever set.
     */
    public static String WX_APP_ID;
    public static final String ALI_PAY_KEY = "ALI_PAY";
    public static final String WX_PAY_KEY = "WX_PAY";

    public static void wxPay(Context context, JSONObject result) {
        try {
            String appId = null;
            try {
                appId = result.getString("appId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing appId is not fatal; it just falls back to the previously stored id.
            if (appId != null) {
                WX_APP_ID = appId;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
            // If any of these fields is missing, a JSONException jumps to the outer catch and no
            // request is sent.
            String timestamp = result.getString("timestamp");
            String partnerid = result.getString("partnerid");
            String prepayid = result.getString("prepayid");
            String noncestr = result.getString("noncestr");
            String packageValue = result.getString("packageValue");
            String sign = result.getString("sign");
            PayReq request = new PayReq();
            request.appId = WX_APP_ID;
            request.partnerId = partnerid;
            request.prepayId = prepayid;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            request.packageValue = packageValue;
            request.sign = sign;
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付宝支付
     */
    public static void aliPay(Activity activity, String orderInfo) {
        if (activity == null) {
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or cancels, which is why this runs on the
                // thread started below.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                boolean paymentSuccessful = "9000".equals(resultStatus);
                // Maps the status code to a state: 9000 gives "0", 6001 gives "2", and any other
                // value, null included, gives "1".
                String state = "9000".equals(resultStatus) ? "0" : "6001".equals(resultStatus) ? "2" : "1";
                PayEntity entity = new PayEntity();
                entity.setPaymentSuccessful(paymentSuccessful);
                entity.setState(state);
                entity.setInfo(orderInfo);
                // Result is delivered only through the bus; the method itself returns before
                // payment completes.
                LiveEventBus.get(ALI_PAY_KEY, PayEntity.class).post(entity);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
