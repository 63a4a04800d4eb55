/*
 * Serves as an entry point that, when created, reports a push-notification click to the push SDK
 * and then hands off to the splash screen. pushClick reads the push task and action extras and
 * sends a click receipt with a freshly hashed message id. onCreate then starts SplashActivity in a
 * new, cleared task with all incoming extras plus a from_entry marker, and finishes itself.
 */
package com.obvadex.ecloud.view.entry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.ecloud.view.SplashActivity;
import com.igexin.sdk.PushManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class IKEntryActivity extends AppCompatActivity {

    public static final int TYPE_OFFLINE = -1;
    public static final int TYPE_ALARM = 1;
    public static final int TYPE_MESSAGE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The click receipt is sent before forwarding, while this activity's own intent extras
            // are still at hand.
            pushClick(getIntent());
        }

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("from_entry", true);
        // Clearing the task makes the splash screen the root of a fresh task, so no earlier
        // screens remain beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void pushClick(Intent intent) {
        try {
            String taskID = intent.getStringExtra("gttask");
            String open = intent.getStringExtra("gtaction");

            //向个推回执推送点击事件
            String messageid = taskID + PushManager.getInstance().getClientid(this) + UUID.randomUUID().toString().replaceAll("-", "");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] mdBytes = messageDigest.digest(messageid.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the MD5 value non-negative. toString(16) drops leading zeros, so the
            // hex id can be shorter than 32 characters.
            String msgid = new BigInteger(1, mdBytes).toString(16);
            // A receipt is sent only when gtaction is present. A non-numeric action makes parseInt
            // throw, and the catch below swallows it.
            if (open != null) {
                int action = Integer.parseInt(open);
                PushManager.getInstance().sendFeedbackMessage(this, taskID, msgid, action);
            }
        } catch (Exception e) {
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Log.d("IKEntryActivity", "payload = " + intent.getStringExtra("payload"));
        }
    }

    public boolean isColdStart() {
        // This is an exact comparison, so any flag besides NEW_TASK makes it return false.
        return getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK;
    }

}
