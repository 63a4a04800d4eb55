/*
 * Shows a bottom sheet that offers face scan or QR code scan, displays caller-supplied text, and
 * reports the chosen option to an optional listener. Each button calls its listener callback first
 * and then dismisses the sheet, so the callback runs while the dialog is still showing.
 */
package com.obvadex.ecloud.view.user.authentication.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FaceScanDialog {
    public static void show(Context context, String con, OnOptionSelectedListener listener) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // Inflated with a null parent, so the root element's layout attributes from the XML are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_face_scan, null);
        bottomSheetDialog.setContentView(view);

        LinearLayout faceScan = view.findViewById(R.id.btn_face_scan);
        LinearLayout qrCodeScan = view.findViewById(R.id.btn_qr_code_scan);
        TextView content = view.findViewById(R.id.content);
        content.setText(con);

        faceScan.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFaceScan();
            }
            bottomSheetDialog.dismiss();
        });

        qrCodeScan.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQRCodeScan();
            }
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }

    /**
     * Implemented by callers to receive the selected option; the listener passed to show may be
     * null.
     */
    public interface OnOptionSelectedListener {
        void onFaceScan();
        void onQRCodeScan();
    }
}
