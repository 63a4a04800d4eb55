/*
 * Shows a bottom-sheet dialog with a cancel row and a tappable list of CheckBean texts. Callers
 * pass the list and an item listener before showing. The inline adapter reads the list field
 * directly, and a tap reports the bean and position to the listener and then dismisses the sheet.
 * The RecyclerView's height is capped at 300 dp, and a decoration draws a 1 dp separator under
 * each visible row. onStart does the same work as BottomSheetFragment: a transparent sheet
 * container, an optional drag lock, and a delayed peek height taken from the measured content.
 */
package com.obvadex.ecloud.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class BottomSheetListFragment extends BottomSheetDialogFragment {
    protected LinearLayout containerLayout;

    /**
     * Read by the adapter at bind time; setList calls no notify method, so the rows come from
     * whatever list is set when the RecyclerView first lays out.
     */
    private List<CheckBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Created with the fragment instance, so the same adapter is attached again if the view is
     * recreated.
     */
    private RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_botttom_sheet_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindView(list.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows rather than a failure in list.size().
            return list == null ? 0 : list.size();
        }
    };

    public void setList(List<CheckBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerLayout = (LinearLayout) inflater.inflate(R.layout.fragment_bottom_list, container, false);
        TextView layoutCancel = containerLayout.findViewById(R.id.layout_cancel);
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rlv = containerLayout.findViewById(R.id.rlv);
        // Caps the list at 300 dp so long lists scroll inside the sheet instead of stretching it.
        rlv.setLayoutManager(new CustomHeightLayoutManager(getContext()));
        rlv.addItemDecoration(new RecyclerViewDecoration());
        rlv.setAdapter(adapter);
        return containerLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // When isScroll returns false, any drag is forced back to the collapsed state.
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
        // If the height is still 0 after the delay, the layout has not been measured and the
        // screen-based fallback is used.
        containerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(containerLayout.getMeasuredHeight() == 0 ? getPeekHeight() : containerLayout.getMeasuredHeight());
            }
        }, 100);
    }

    protected int getPeekHeight() {
        // Two thirds of the screen height, for example 2400 px gives 2400 - 800 = 1600 px.
        int screenHeight = CommentUtils.getScreenHeight(ECloudApplication.context);
        return screenHeight - screenHeight / 3;
    }

    protected boolean isScroll() {
        return true;
    }

    private class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.item)
        View item;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The click listener is set again on every bind because a recycled holder must report its
         * new bean and position.
         */
        public void bindView(final CheckBean bean, final int position) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bean, position);
                    }
                    // Dismisses after every tap, whether or not a listener is set.
                    BottomSheetListFragment.this.dismiss();
                }
            });
            // The first row gets a different background from the others, and both cases are set
            // because a recycled holder may still carry the other drawable.
            item.setBackgroundResource(position == 0 ? R.drawable.ripple_top_dp10 : R.drawable.ripple_bg);
            text.setText(bean.getText());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CheckBean bean, int position);
    }

    /**
     * Draws one horizontal line over the list at the bottom of each row, from the left inset to
     * the right edge of the RecyclerView.
     */
    public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
        private final Paint separatorPaint;
        private float left;

        public RecyclerViewDecoration() {
            this(0.0F);
        }

        public RecyclerViewDecoration(float left) {
            // -1 marks the absence of a color resource, which selects the fixed hex color.
            this(left, -1);
        }

        /**
         * An int argument picks this overload over the float one, so new RecyclerViewDecoration(5)
         * is read as color resource 5, not a 5 dp inset.
         */
        public RecyclerViewDecoration(@ColorRes int separatorColorId) {
            this(0, separatorColorId);
        }

        public RecyclerViewDecoration(float left, @ColorRes int separatorColorId) {
            // The inset is given in dp and stored in pixels, and the line stroke is fixed at 1 dp.
            this.left = CommentUtils.dp2px(ECloudApplication.context, left);
            separatorPaint = new Paint();
            separatorPaint.setStrokeWidth(CommentUtils.dp2px(ECloudApplication.context, 1));
            separatorPaint.setColor(separatorColorId == -1 ? Color.parseColor("#F9F9F9")
                    : ECloudApplication.context.getResources().getColor(separatorColorId));
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            // Without an adapter or layout manager there are no rows to place separators under.
            if (adapter == null) return;
            if (layoutManager == null) return;

            // Only attached children are visited, so the separators move with scrolling and cost
            // nothing for off-screen rows.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);

                // The decorated bottom includes any item insets, so the line sits on the row's
                // full bottom edge.
                float endY = layoutManager.getDecoratedBottom(view);
                float startX = left;
                float stopX = parent.getWidth();

                canvas.drawLine(startX, endY, stopX, endY, separatorPaint);
            }
        }
    }

    public class CustomHeightLayoutManager extends LinearLayoutManager {
        private int height;

        public CustomHeightLayoutManager(Context context, int height) {
            super(context);
            this.height = CommentUtils.dp2px(ECloudApplication.context, height);
        }

        public CustomHeightLayoutManager(Context context) {
            this(context, 300);
        }

        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            // The incoming height spec is replaced with AT_MOST the cap, so a short list stays
            // short while a long one stops at 300 dp; the width spec passes through unchanged.
            super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        }
    }
}
