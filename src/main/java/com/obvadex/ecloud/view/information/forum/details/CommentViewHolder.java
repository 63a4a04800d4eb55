/*
 * Binds one forum reply row: the avatar, the author, the reply text with emoji rendering, an
 * optional quoted message, a three-column image grid, and the date and like controls. Taps, long
 * presses, image taps and likes are all forwarded to the shared OnDetailsListener together with
 * the bean and its adapter position. A like first makes sure the user is logged in and has a forum
 * account. It then updates the icon and count on the row right away and calls thumbsUp to report
 * the like.
 */
package com.obvadex.ecloud.view.information.forum.details;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotec.ikui.manage.AppManager;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.AliPhoneNumberManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.TimeFormat;
import com.obvadex.ecloud.view.information.forum.CommentImageAdapter;
import com.obvadex.ecloud.view.information.forum.RegisterForumActivity;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.text.MessageFormat;

public class CommentViewHolder extends BaseViewHolder {
    private ForumDetailsAdapter.OnDetailsListener listener;
    public static final int STATUES_DEFAULT = 0;
    public static final int STATUES_SENDING = 1;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.praise)
    TextView praise;
    @BindView(R.id.comment)
    QMUIQQFaceView comment;
    @BindView(R.id.img_rlv)
    RecyclerView imgRlv;
    @BindView(R.id.replied)
    TextView replied;
    private CommentImageAdapter adapter;

    /**
     * Image taps go to the same details listener, and the emoji compiler lets the comment view
     * render face codes as images.
     */
    public CommentViewHolder(ViewGroup parent, ForumDetailsAdapter.OnDetailsListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_reply, parent, false));
        this.listener = listener;
        adapter = new CommentImageAdapter();
        adapter.setOnImageClickListener(listener);
        imgRlv.setLayoutManager(new GridLayoutManager(imgRlv.getContext(), 3));
        imgRlv.setAdapter(adapter);
        comment.setCompiler(QMUIQQFaceCompiler.getInstance(EmojiManager.getInstance()));
    }

    public void bindView(final ForumDetailsItemBean bean, final int position) {
        // The click listeners capture the bean and position passed to this bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(bean, position);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onCommentLongClick(bean, position);
                // Returning true consumes the long press, so releasing the finger does not also
                // trigger onItemClick.
                return true;
            }
        });
        // When showReplied is true, message1 fills the separate replied line and message2 is the
        // comment body; otherwise getMessage is the body. All three are trimmed.
        if (bean.showReplied()) {
            replied.setVisibility(View.VISIBLE);
            replied.setText(bean.getMessage1().trim());
            comment.setText(bean.getMessage2().trim());
        } else {
            replied.setVisibility(View.GONE);
            comment.setText(bean.getMessage().trim());
        }
        //0代表已经发布
        if (bean.getReleaseStatus() == 0) {
            //时间
            date.setText(new TimeFormat(bean.getDateline()).getDate());
            // Only published replies show the like control; unpublished ones show a publishing
            // label instead of a date.
            praise.setVisibility(View.VISIBLE);
            // When support is zero, the count is cleared.
            if (bean.getSupport() > 0) {
                // MessageFormat applies locale number grouping, so 1234 likes display as "1,234".
                praise.setText(MessageFormat.format("{0}", bean.getSupport()));
            } else {
                praise.setText("");
            }
            // setCompoundDrawables uses the drawable's bounds as they are, so the 13dp square must
            // be set first or the icon would not be sized.
            Drawable drawable = praise.getContext().getResources().getDrawable(bean.isSupport() ? R.drawable.fabulous_smail : R.drawable.fabulous);
            drawable.setBounds(0, 0, CommentUtils.dp2px(praise.getContext(), 13), CommentUtils.dp2px(praise.getContext(), 13));
            praise.setCompoundDrawables(drawable, null, null, null);
        } else {
            date.setText("发布中...");
            praise.setVisibility(View.GONE);
        }

        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: no client id leads to phone login when it is available,
                // otherwise to the login screen (both with login type 5); no forum account leads
                // to registration; an existing like does nothing.
                if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                    if (AliPhoneNumberManager.getInstance().isLoadPhone()) {
                        AliPhoneNumberManager.getInstance().setLoginType(5);
                        AliPhoneNumberManager.getInstance().getVerifyToken();
                    } else {
                        AppManager.getAppManager().currentActivity().startActivity(LoginActivity.getStartIntent(AppManager.getAppManager().currentActivity(), 5));
                    }
                    return;
                }
                // A forum account counts as missing only when neither the cached forum data nor
                // the network forum users are set.
                if (CachePreferences.getForum() == null && InitNetworkInterface.getInstance().getForumUsers() == null) {
                    RegisterForumActivity.start(AppManager.getAppManager().currentActivity());
                    return;
                }
                // Stops a second like on a reply that is already liked.
                if (bean.isSupport()) {
                    return;
                }
                Drawable drawable = praise.getContext().getResources().getDrawable(R.drawable.fabulous_smail);
                drawable.setBounds(0, 0, CommentUtils.dp2px(praise.getContext(), 13), CommentUtils.dp2px(praise.getContext(), 13));
                praise.setCompoundDrawables(drawable, null, null, null);
                // The icon and count change locally before thumbsUp is called, so a count of 4
                // shows 5 right away.
                bean.addSupport();
                praise.setText(MessageFormat.format("{0}", bean.getSupport()));
                listener.thumbsUp(bean.getPidLong(), bean.getTid(), position);
            }
        });
        author.setText(bean.getAuthor());
        image.setImageURI(Uri.parse(bean.getAvatar()));
        // The image list is replaced on every bind because recycled rows reuse the same adapter.
        adapter.setImgList(bean.getImages());
        imgRlv.setAdapter(adapter);
    }
}
