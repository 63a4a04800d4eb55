/*
 * Builds one reusable dialog whose single inflated layout is switched between several modes: a
 * message with one or two buttons, an SMS code entry with a 60-second resend countdown, a download
 * progress panel, a pick list of forum users, and a list of check failures. The Builder inflates
 * the layout and creates the dialog in its constructor. Setters store texts and listeners, and
 * each create... method changes visibility on the shared layout, wires the buttons and then runs
 * create(), which applies the stored texts and cancelability. showProgress, setProgress,
 * showMessage, updateSingleButton and updateSmsHint change the same layout after the dialog
 * exists.
 */
package com.obvadex.ecloud.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckResonBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.recyclerview.CustomLayoutManage;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MineDialog extends Dialog {
    public MineDialog(Context context) {
        super(context);
    }

    public MineDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MineDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Optional key callback; when null, key presses get only the default dialog handling.
     */
    private OnKeyDown onKeyDown;

    /**
     * Fires the callback for every key, not only back, and before the default handling, which
     * still runs afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (onKeyDown != null) onKeyDown.finish();
        return super.onKeyDown(keyCode, event);
    }

    public void setOnKeyDown(OnKeyDown onKeyDown) {
        this.onKeyDown = onKeyDown;
    }

    /**
     * Holds every pending setting plus the one dialog and layout it builds; implementing
     * GetEditText lets callers read the edit field through this builder.
     */
    public static class Builder implements GetEditText {
        private View layout;
        private Context context;
        private String message;
        private View.OnClickListener singleButtonClickListener, positiveButtonClickListener, negativeButtonClickListener;
        private String title;
        private String positiveButtonText, negativeButtonText;
        private String singleButtonText;
        private String email;
        private View contentView;
        private MineDialog dialog;
        /**
         * Passed to both setCancelable and setCanceledOnTouchOutside in create(); it defaults to
         * false, so a built dialog cannot be cancelled unless setFoce(true) was called first.
         */
        private boolean foce;
        /**
         * Counts 60000 ms in 1000 ms ticks on the load_code button. At l = 45000 it shows "45S后重发"
         * and stays disabled; onFinish restores the send text and background and re-enables it.
         * Only updateSmsHint starts it.
         */
        private CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                ((TextView) layout.findViewById(R.id.load_code)).setBackgroundResource(R.drawable.dialog_sms_bg);
                ((TextView) layout.findViewById(R.id.load_code)).setEnabled(false);
                ((TextView) layout.findViewById(R.id.load_code)).setText(l / 1000 + "S后重发");
            }

            @Override
            public void onFinish() {
                ((TextView) layout.findViewById(R.id.load_code)).setBackgroundResource(R.drawable.dialog_send_bg);
                ((TextView) layout.findViewById(R.id.load_code)).setText("发送验证码");
                ((TextView) layout.findViewById(R.id.load_code)).setEnabled(true);
            }
        };

        /**
         * Needs an Activity rather than a plain Context because the width is taken from its
         * WindowManager; the layout is attached here, and create() later calls setContentView with
         * the same layout.
         */
        public Builder(Activity context) {
            this.context = context;
            dialog = new MineDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.layout_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // set the dialog width
            Window window = dialog.getWindow();
            Display display = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 70% of the display width, so on a 1080 px wide display lp.width
            // becomes 756.
            lp.width = (int) (display.getWidth() * .7);
            window.setAttributes(lp);

        }

        /**
         * 设置内容
         */
        public Builder setMessage(String title) {
            // Only stored here; the text reaches the message view when create() runs.
            this.message = title;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置自定义内容
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setFoce(boolean foce) {
            this.foce = foce;
            return this;
        }

        public Builder setPositiveButton(final String positiveButtonText,
                                         View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置反选按钮的点击事件
         */
        public Builder setNegativeButton(final String negativeButtonText,
                                         View.OnClickListener listener) {

            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置单按钮点击事件
         */
        public Builder setSingleButton(final String singleButtonText,
                                       View.OnClickListener listener) {

            this.singleButtonText = singleButtonText;
            this.singleButtonClickListener = listener;
            return this;
        }

        /**
         * Unlike the text setters, this styles the view at once, and create() never resets the
         * color, so it may be called before or after creation.
         */
        public Builder setEmailColor(int color) {

            ((TextView) layout.findViewById(R.id.email)).setTextColor(color);

            return this;
        }

        public Builder setEmailSize(float size) {

            ((TextView) layout.findViewById(R.id.email)).setTextSize(size);

            return this;
        }

        /**
         * Hides the message view and gives the email view a top margin of dp_20 and side margins
         * of dp_18. The cast assumes the email view sits in a LinearLayout.
         */
        public Builder hideMessage() {
            TextView email = ((TextView) layout.findViewById(R.id.email));
            layout.findViewById(R.id.message).setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) email.getLayoutParams();
            layoutParams.setMargins(
                    (int) context.getResources().getDimension(R.dimen.dp_18),
                    (int) context.getResources().getDimension(R.dimen.dp_20),
                    (int) context.getResources().getDimension(R.dimen.dp_18),
                    0
            );
            email.setLayoutParams(layoutParams);
            return this;
        }

        /**
         * Despite its name, this sets the hint shown in the empty edit field.
         */
        public Builder setEditHide(String hide) {
           ((EditText) layout.findViewById(R.id.edittext)).setHint(hide);
            return this;
        }

        @Override
        public String getText() {
            // Trims surrounding whitespace, so "  1234 " is returned as "1234".
            return ((EditText) layout.findViewById(R.id.edittext)).getText().toString().trim();
        }

        /**
         * Shows only the single button, colors its text #F35A5A when isRed is true, and uses the
         * confirm string resource when no single button text was set.
         */
        public MineDialog createSingleButtonDialog(boolean isRed) {
            showSingleButton();
            layout.findViewById(R.id.singleButtonLayout)
                    .setOnClickListener(singleButtonClickListener);
            if (isRed) {
                ((TextView) layout.findViewById(R.id.singleButtonLayout)).setTextColor(Color.parseColor("#F35A5A"));
            }
            if (singleButtonText != null) {
                ((TextView) layout.findViewById(R.id.singleButtonLayout))
                        .setText(singleButtonText);
            } else {
                ((TextView) layout.findViewById(R.id.singleButtonLayout)).setText(CommentUtils.getString(R.string.confirm));
            }
            create();
            return dialog;
        }


        /**
         * Shows the edit field in place of the email line. create() only ever hides the email view
         * and never shows it again, so this stays hidden even if an email was set.
         */
        public Builder isShowEdit() {
            layout.findViewById(R.id.edittext).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.email).setVisibility(View.GONE);
            return this;
        }

        /**
         * Replaces the progress panel with a fixed updating message.
         */
        public void showMessage() {
            layout.findViewById(R.id.layout_progress).setVisibility(View.GONE);
            layout.findViewById(R.id.message).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.message)).setText("正在更新文件...");
        }

        /**
         * The positive listener and text go to twoButtonLayout and the negative ones to
         * singleButtonLayout; each button falls back to a fixed label when its text is null.
         */
        public MineDialog createTwoButtonDialog() {
            showTwoButton();
            layout.findViewById(R.id.twoButtonLayout)
                    .setOnClickListener(positiveButtonClickListener);
            layout.findViewById(R.id.singleButtonLayout)
                    .setOnClickListener(negativeButtonClickListener);
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.twoButtonLayout))
                        .setText(positiveButtonText);
            } else {
                ((TextView) layout.findViewById(R.id.twoButtonLayout))
                        .setText("暂不需要");
            }
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.singleButtonLayout))
                        .setText(negativeButtonText);
            } else {
                ((TextView) layout.findViewById(R.id.singleButtonLayout))
                        .setText("立即购买");
            }
            create();
            return dialog;
        }

        /**
         * Called on an already built dialog: it sets new message text, leaves one full-width
         * button and makes the dialog non-cancelable. The button keeps whatever click listener it
         * already had.
         */
        public void updateSingleButton(String content, String messageText) {
            ((TextView) layout.findViewById(R.id.message))
                    .setText(messageText);
            layout.findViewById(R.id.twoButtonLayout).setVisibility(View.GONE);
            layout.findViewById(R.id.singleButtonLayout)
                    .setBackgroundResource(R.drawable.ripple_bottom_dp10);
            ((TextView) layout.findViewById(R.id.singleButtonLayout))
                    .setText(content);
            dialog.setCancelable(false);
        }

        /**
         * Starts the countdown at once and swaps the normal content for the SMS panel.
         * twoButtonLayout is relabelled as submit and its listener is replaced. codeListener
         * handles resend taps on load_code, which the timer keeps disabled until it finishes.
         */
        public void updateSmsHint(String mobile, OnSubmitClickListener submitListener, View.OnClickListener codeListener) {
            this.timer.start();
            layout.findViewById(R.id.layout_content).setVisibility(View.GONE);
            layout.findViewById(R.id.layout_sms_content).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.twoButtonLayout)).setText("提交");
            layout.findViewById(R.id.load_code).setOnClickListener(codeListener);
            ((TextView) layout.findViewById(R.id.sms_message)).setText("验证码已发送，请输入 " + mobile + " 收到的验证码");
            layout.findViewById(R.id.twoButtonLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the raw et_code text, without trimming, to the submit callback.
                    submitListener.onSubmit(((TextView) layout.findViewById(R.id.et_code)).getText().toString());
                }
            });
        }

        /**
         * Only non-null texts overwrite the layout, so whatever the layout already shows stays for
         * fields never set. A null email hides the email view.
         */
        private void create() {
            if (title != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            }
            if (singleButtonText != null) {
                ((TextView) layout.findViewById(R.id.singleButtonLayout)).setText(singleButtonText);
            }
            if (email != null) {
                ((TextView) layout.findViewById(R.id.email)).setText(email);
            } else {
                layout.findViewById(R.id.email).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(foce);
            dialog.setCanceledOnTouchOutside(foce);
        }

        /**
         * Hides the text content, the button bar and the divider so that only the list shows. Rows
         * come from InitNetworkInterface's forum users, and the adapter gets the dialog so a tap
         * can dismiss it.
         */
        public MineDialog createRecyclerView() {
            RecyclerView rlv = (RecyclerView) layout.findViewById(R.id.rlv);
            layout.findViewById(R.id.layout_content).setVisibility(View.GONE);
            layout.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
            layout.findViewById(R.id.line).setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            Adapter adapter = new Adapter(InitNetworkInterface.getInstance().getForumUsers(), dialog);
            rlv.setLayoutManager(new CustomLayoutManage(context, 300));
            rlv.setAdapter(adapter);
            create();
            return dialog;
        }

        /**
         * Unlike createRecyclerView, this keeps the bottom buttons, wired with the same listeners
         * and fallback labels as createTwoButtonDialog, and adds a white background with 10 dp of
         * padding above and below the list.
         */
        public MineDialog createFailRecyclerView(List<CheckResonBean> list) {
            RecyclerView rlv = (RecyclerView) layout.findViewById(R.id.rlv);
            rlv.setBackgroundColor(Color.WHITE);
            rlv.setPadding(0, CommentUtils.dp2px(rlv.getContext(), 10), 0, CommentUtils.dp2px(rlv.getContext(), 10));
            layout.findViewById(R.id.layout_content).setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            FailAdapter adapter = new FailAdapter(list);
            rlv.setLayoutManager(new CustomLayoutManage(context, 300));
            rlv.setAdapter(adapter);
            layout.findViewById(R.id.twoButtonLayout).setOnClickListener(positiveButtonClickListener);
            layout.findViewById(R.id.singleButtonLayout).setOnClickListener(negativeButtonClickListener);

            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.twoButtonLayout)).setText(positiveButtonText);
            } else {
                ((TextView) layout.findViewById(R.id.twoButtonLayout)).setText("暂不需要");
            }
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.singleButtonLayout)).setText(negativeButtonText);
            } else {
                ((TextView) layout.findViewById(R.id.singleButtonLayout)).setText("立即购买");
            }
            create();
            return dialog;
        }

        private void showTwoButton() {
            layout.findViewById(R.id.singleButtonLayout).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.twoButtonLayout).setVisibility(View.VISIBLE);
        }

        /**
         * The lone button gets a background rounded at the bottom corners because it spans the
         * dialog's bottom edge.
         */
        private void showSingleButton() {
            layout.findViewById(R.id.singleButtonLayout).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.singleButtonLayout).setBackgroundResource(R.drawable.radius_bottom);
            layout.findViewById(R.id.twoButtonLayout).setVisibility(View.GONE);
        }

        /**
         * Retitles the dialog and hides the message, buttons, divider and email so only the
         * progress panel shows. It does not call create(), so it only reshapes the dialog.
         */
        public void showProgress() {
            ((TextView) layout.findViewById(R.id.title)).setText("下载中");
            layout.findViewById(R.id.message).setVisibility(View.GONE);
            layout.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
            layout.findViewById(R.id.line).setVisibility(View.GONE);
            layout.findViewById(R.id.email).setVisibility(View.GONE);
            layout.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.layout_content).setBackgroundResource(R.drawable.radius_bottom);
        }

        /**
         * For example, progress 40 with "2MB" and "5MB" sets the bar to 40 and the text to
         * "2MB/5MB".
         */
        public void setProgress(int progress, String downSize, String totalSize) {
            ((ProgressBar) layout.findViewById(R.id.progress)).setProgress(progress);
            ((TextView) layout.findViewById(R.id.update)).setText(downSize + "/" + totalSize);
        }
    }

    /**
     * Lists forum users for picking one; it holds the dialog so a tap can close it.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private List<ForumBean> forumUser;
        private MineDialog dialog;

        public Adapter(List<ForumBean> forumUser, MineDialog dialog) {
            this.forumUser = forumUser;
            this.dialog = dialog;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_forum_user, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The last row gets the bottom-rounded background and no divider. With three users,
            // that is position 2.
            if (position == forumUser.size() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.bindView(forumUser.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets only the tapped item's selected flag, saves that item, reloads the
                    // message count and then dismisses the dialog.
                    forumUser.get(position).setSelect(true);
                    CachePreferences.saveForumData(forumUser.get(position));
                    InitNetworkInterface.getInstance().loadEMessageCount();
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of failing.
            return forumUser == null ? 0 : forumUser.size();
        }
    }

    private static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The check icon is visible only for the item flagged as selected.
         */
        private void bindView(ForumBean bean) {
            username.setText(bean.getUsername());
            Uri uri = Uri.parse(bean.getHead_img());
            header.setImageURI(uri);
            select.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    public static class FailViewHolder extends BaseViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public FailViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(String s) {
            tv.setText(s);
        }
    }

    /**
     * Shows each check failure as one text row.
     */
    public static class FailAdapter extends RecyclerView.Adapter<FailViewHolder> {
        private List<CheckResonBean> check_reson;

        public FailAdapter(List<CheckResonBean> check_reson) {
            this.check_reson = check_reson;
        }

        @Override
        public FailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fail, parent, false));
        }

        @Override
        public void onBindViewHolder(FailViewHolder holder, final int position) {
            // Each row reads "type: error", built from the bean's two getters.
            holder.bindView(check_reson.get(position).getType() + ": " + check_reson.get(position).getError());
        }

        @Override
        public int getItemCount() {
            return check_reson == null ? 0 : check_reson.size();
        }
    }

    /**
     * Lets callers read the dialog's edit field without handling the layout.
     */
    public interface GetEditText {
        String getText();
    }

    /**
     * Called on each key press the dialog receives.
     */
    public interface OnKeyDown {
        void finish();
    }

    /**
     * Receives the code typed in the SMS panel when submit is tapped.
     */
    public interface OnSubmitClickListener {
        void onSubmit(String code);
    }
}
