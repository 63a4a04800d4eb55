/*
 * Shows a bottom-sheet dialog that describes one device. Callers set the name, IP, MAC and image
 * path through the setters before showing it, and onCreateView copies those fields into the
 * inflated layout. onStart clears the sheet container's background. About 100 ms later it sets the
 * peek height to the measured content height, or to two thirds of the screen if nothing has been
 * measured yet. Subclasses can override isScroll to lock the sheet collapsed and getPeekHeight to
 * change that fallback.
 */
package com.obvadex.ecloud.weight;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView, which runs before onStart in the fragment lifecycle, so the
     * delayed peek-height task in onStart can read it.
     */
    protected LinearLayout containerLayout;

    private String name;
    private String ip;
    private String mac;
    private String imagePath;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A BottomSheetDialog needs a context, so without one the base dialog is returned instead.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Making the design_bottom_sheet container transparent lets only the inflated layout's own
        // background be seen.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // When a subclass returns false, every drag is turned straight back into the collapsed
        // state, so the sheet cannot be pulled open.
        if (!isScroll()) {
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
        // The delay gives layout a chance to measure containerLayout; a measured height of 0 means
        // no pass has run yet, so getPeekHeight is used instead.
        containerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(containerLayout.getMeasuredHeight() == 0 ? getPeekHeight() : containerLayout.getMeasuredHeight());
            }
        }, 100);
    }

    protected int getPeekHeight() {
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Keeps two thirds of the screen, for example 1920 px gives 1920 - 640 = 1280 px.
        return screenHeight - screenHeight / 3;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerLayout = (LinearLayout) inflater.inflate(R.layout.layout_bottom_sheet, container, false);
        TextView name = containerLayout.findViewById(R.id.name);
        TextView mac = containerLayout.findViewById(R.id.mac);
        TextView ip = containerLayout.findViewById(R.id.ip);
        SimpleDraweeView image = containerLayout.findViewById(R.id.image);

        name.setText(this.name);
        ip.setText("IP地址： " + this.ip);
        mac.setText("MAC地址： " + this.mac);
        // A null path hands null to the view instead of parsing it.
        image.setImageURI(imagePath == null ? null : Uri.parse(imagePath));

        return containerLayout;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Repeated calls do nothing while the fragment is added or still holds the tag from an
        // earlier show.
        if (!isAdded() && getTag() == null) {
            super.show(manager, tag);
        }
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * The default allows dragging; overriding it to return false switches on the collapse lock in
     * onStart.
     */
    protected boolean isScroll() {
        return true;
    }
}
