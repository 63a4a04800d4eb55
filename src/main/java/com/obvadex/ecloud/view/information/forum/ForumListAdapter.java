/*
 * Feeds a RecyclerView from a list of ForumItemBean and picks one of three row layouts per item.
 * The view type is the item's displayorder: 1 gives a title-only pinned row, 3 gives an advert row
 * with server-supplied tag and colours, and any other value gives a normal post row. A post row
 * shows the title, the message with emoji faces, the author, the time, the reply count, and up to
 * three square thumbnails. Every row sends taps and long presses, with the bean and the position
 * it was bound at, to the one OnItemClickListener. The list is held by reference, and none of the
 * mutators here notify RecyclerView, so callers must do that.
 */
package com.obvadex.ecloud.view.information.forum;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.HtmlUtil;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.TimeFormat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ForumListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Owned by the caller: setForumList keeps the given list itself, and addForumList and clear
     * change that same list in place.
     */
    private List<ForumItemBean> forumList;

    public List<ForumItemBean> getForumList() {
        return forumList;
    }

    public void setForumList(List<ForumItemBean> forumList) {
        this.forumList = forumList;
    }

    public void addForumList(List<ForumItemBean> list){
        // Appends to the current list, so setForumList must have supplied a list first.
        forumList.addAll(list);
    }

    public void clear(){
        // Empties the list but keeps the same instance, so later addForumList calls still work.
        if(forumList != null)
            forumList.clear();
    }

    /**
     * Side length for each thumbnail: screen width minus 72dp, split three ways. Example: a
     * 1080px-wide screen at density 3 gives (1080 - 216) / 3 = 288px.
     */
    private int imageHeight = (QMUIDisplayHelper.getScreenWidth(ECloudApplication.context) - QMUIDisplayHelper.dp2px(ECloudApplication.context, 72))/3;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw displayorder becomes the view type, so any value other than 1 or 3 falls through
        // to the normal post layout.
        return forumList.get(position).getDisplayorder();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            return new ForumTopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_top, parent, false));
        } else if(viewType == 3){
            return new ForumAdvertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_advert, parent, false));
        } else
            return new ForumListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if(holder instanceof ForumTopViewHolder){
            ((ForumTopViewHolder)holder).bindView(forumList.get(position), position);
        } else if(holder instanceof ForumAdvertViewHolder){
            ((ForumAdvertViewHolder)holder).bindView(forumList.get(position), position);
        } else
            ((ForumListViewHolder) holder).bindView(forumList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return forumList == null ? 0 : forumList.size();
    }

    /**
     * One listener serves every row type; it is called directly without a null check, so it must
     * be set before rows can be tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(ForumItemBean bean, int position);
        void onItemLongClick(ForumItemBean bean, int position);
    }

    public class ForumListViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.message)
        QMUIQQFaceView message;

        @BindView(R.id.layout_image)
        View layoutImage;
        @BindView(R.id.image1)
        SimpleDraweeView image1;
        @BindView(R.id.image2)
        SimpleDraweeView image2;
        @BindView(R.id.layout_image3)
        View layoutImage3;
        @BindView(R.id.image3)
        SimpleDraweeView image3;
        @BindView(R.id.image_mask)
        TextView imageMask;

        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.replies_count)
        TextView repliesCount;
        public ForumListViewHolder(View itemView) {
            super(itemView);
            //给图片布局重新设置高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
            // Width is set too, so each tile is a square of imageHeight, and three tiles fill the
            // row.
            params.height = imageHeight;
            params.width = imageHeight;
            image1.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
            params2.height = imageHeight;
            params2.width = imageHeight;
            image2.setLayoutParams(params2);

            // The third slot sizes its wrapper layout rather than image3, since image3 shares that
            // wrapper with the imageMask overlay.
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) layoutImage3.getLayoutParams();
            params3.height = imageHeight;
            params3.width = imageHeight;
            layoutImage3.setLayoutParams(params3);
            // Lets the message text render emoji faces through the app's EmojiManager.
            message.setCompiler(QMUIQQFaceCompiler.getInstance(EmojiManager.getInstance()));
        }

        public void bindView(final ForumItemBean bean, final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the adapter index at bind time and is passed to the listener
                    // along with the bean.
                    onItemClickListener.onItemClick(bean, position);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.onItemLongClick(bean, position);
                    // Returning true consumes the long press, so no tap is delivered after it.
                    return true;
                }
            });
            // An empty or null subject gives an empty title, so a recycled row never keeps the
            // previous post's text.
            if(!TextUtils.isEmpty(bean.getSubject()))
                title.setText(HtmlUtil.htmlDecode(bean.getSubject()));
            else
                title.setText("");
            if(!TextUtils.isEmpty(bean.getMessage()))
                message.setText(HtmlUtil.htmlDecode(bean.getMessage()));
            else
                message.setText("");
            username.setText(bean.getAuthor());
            // lastpost is formatted through TimeFormat before it is shown.
            time.setText(new TimeFormat(bean.getLastpost()).getDate());
            repliesCount.setText(bean.getReplies());
            bindImage(bean.getImages());
        }

        private void bindImage(List<String> uris){
            // Every image view is hidden explicitly in each branch, because a recycled holder may
            // still show images from an earlier post.
            if(uris == null || uris.size() == 0){
                layoutImage.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                layoutImage3.setVisibility(View.GONE);
            } else if(uris.size() == 1){
                layoutImage.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                layoutImage3.setVisibility(View.GONE);
                image1.setImageURI(uris.get(0));
            } else if(uris.size() == 2){
                layoutImage.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                layoutImage3.setVisibility(View.GONE);
                image1.setImageURI(uris.get(0));
                LogUtils.i("地址为 ： " + uris.get(0));
                image2.setImageURI(uris.get(1));
            } else {
                layoutImage.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                layoutImage3.setVisibility(View.VISIBLE);
                image1.setImageURI(uris.get(0));
                image2.setImageURI(uris.get(1));
                image3.setImageURI(uris.get(2));
            }
        }
    }

    public class ForumTopViewHolder extends BaseViewHolder{
        @BindView(R.id.title)
        TextView title;
        public ForumTopViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final ForumItemBean bean, final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(bean, position);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.onItemLongClick(bean, position);
                    return true;
                }
            });
            // Pinned rows show the raw subject, with no HTML decoding.
            title.setText(bean.getSubject());
        }
    }

    public class ForumAdvertViewHolder extends BaseViewHolder{
        @BindView(R.id.tag_layout)
        QMUIFrameLayout tagLayout;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.title)
        TextView title;
        public ForumAdvertViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final ForumItemBean bean, final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(bean, position);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.onItemLongClick(bean, position);
                    return true;
                }
            });
            // The tag's corner radius comes from the dp_4 dimension resource.
            tagLayout.setRadius(ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_4));
            tag.setText(bean.getTag());
            // Tag text colour, tag background and title colour all come from the bean, so each
            // advert controls its own styling.
            tag.setTextColor(bean.getTagColor());
            tag.setBackgroundColor(bean.getTagBg());
            title.setText(bean.getSubject());
            title.setTextColor(bean.getSubjectColor());
        }
    }
}
