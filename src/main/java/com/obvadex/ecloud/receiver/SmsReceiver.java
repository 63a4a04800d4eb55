/*
 * Reads incoming SMS and extracts a verification code for a registered callback. The bodies of all
 * PDUs are joined, characters 1 and 2 are compared with a fixed marker, and the text after the
 * first full-width colon goes to LoadVerifyCode. setLoadVerifyCode must be called before a
 * matching message arrives.
 */
package com.obvadex.ecloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    public static final String ACTION_SMS = "android.provider.Telephony.SMS_RECEIVED";
    public LoadVerifyCode code;

    public void setLoadVerifyCode(LoadVerifyCode code) {
        this.code = code;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object[] object = (Object[]) bundle.get("pdus");
            StringBuffer sb = new StringBuffer();
            for (Object anObject : object) {
                //获取短信实体
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) anObject);
                //拼接短信内容
                sb.append(smsMessage.getDisplayMessageBody());
            }

            // substring(1, 3) below needs at least three characters.
            if (sb.length() < 3) {
                return;
            }
            // Index 0 is skipped. The marker must sit at indices 1–2: for "X爱快…", v is "爱快".
            String v = sb.substring(1, 3);
            if (v.equals("爱快")) {
                // If there is no full-width colon, indexOf returns -1, so +1 gives 0 and the whole
                // text is passed on.
                String v2 = sb.substring(sb.indexOf("：") + 1, sb.length());
                code.verifyCode(v2);
            }

        }
    }

    /**
     * Receives the extracted text.
     */
    public interface LoadVerifyCode {
        void verifyCode(String code);
    }

}
