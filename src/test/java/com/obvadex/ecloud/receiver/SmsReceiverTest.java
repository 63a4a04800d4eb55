/*
 * Feeds SmsReceiver one SMS built as a raw PDU and returns what it passes to the verify-code
 * listener, or null when it passes nothing. A code must come only from the vendor-tagged text, not
 * from the same text under another tag.
 */
package com.obvadex.ecloud.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The register screen's SMS receiver reads the verification code out of the vendor's text. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    /** A GSM SMS-DELIVER PDU from 10690000 carrying the text in UCS-2. */
    private static byte[] pdu(String text) {
        // The body is the text in UTF-16BE; the last header byte written below is its byte count,
        // two per character for these texts.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x42, 0x50, 0x02, 0x21, 0x43, 0x00, 0x00, (byte) body.length});
        out.writeBytes(body);
        return out.toByteArray();
    }

    private static String received(String text) {
        SmsReceiver receiver = new SmsReceiver();
        AtomicReference<String> code = new AtomicReference<>();
        receiver.setLoadVerifyCode(code::set);
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(SmsReceiver.ACTION_SMS).putExtra("pdus", new Object[]{pdu(text)}));
        return code.get();
    }

    @Test
    public void takesTheCodeOnlyFromTheVendorsMessage() {
        assertEquals("482913", received("【爱快】您的验证码：482913"));
        assertNull(received("【其他】您的验证码：482913"));
    }
}
