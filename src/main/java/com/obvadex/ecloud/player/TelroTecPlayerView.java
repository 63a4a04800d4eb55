/*
 * A FrameLayout subclass whose three constructors all chain down to the three-argument one, which
 * then calls init. init only records the context; nothing in this class assigns textureView,
 * player or playPath.
 */
package com.obvadex.ecloud.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TelroTecPlayerView extends FrameLayout {
    private TextureView textureView;
    private TelroTecPlayer player;
    private Context context;
    private String playPath;

    public TelroTecPlayerView(@NonNull Context context) {
        // A null AttributeSet means no XML attributes are applied.
        this(context, null);
    }

    public TelroTecPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is looked up.
        this(context, attrs, 0);
    }

    public TelroTecPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so the FrameLayout is fully constructed before any field is set.
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }
}
