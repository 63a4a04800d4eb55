package com.obvadex.ecloud.entity.forum;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.utils.TimeUtils;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;

import java.util.List;

/**
 * One row of a forum post list. getType picks the row layout: 0 a post, 1 the pinned posts
 * (tops), 4 the topic banner (topics). datelines are in seconds.
 */
public class ForumItemEntity extends IKEntity {

    private long tid;
    private String pid;
    public String fid;
    private String author;
    private String subject;
    protected String message;
    protected List<String> images;
    protected String replies;
    private String typename;
    private String label;
    private String forum_name;
    private String dateline;
    private String first_author;
    private String first_subject;
    private String first_dateline;
    private String views;
    private int support;
    private int isAttitude;
    private int favorite;
    private int isfavorite;
    private int advert;
    private String link;
    private String link_app_android;
    private List<MessageLinksData> message_links;
    public String icon;
    public String stamp;
    public List<ForumClassEntity.ThreadclassBean> topics;

    private int types;
    private List<ForumItemEntity> tops;
    private boolean topOrAdvert;

    public long getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    public long getPidLong() {
        return TextUtils.isEmpty(pid) ? 0 : Long.parseLong(pid);
    }

    public String getAuthor() {
        return author;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<MessageLinksData> getMessage_links() {
        return message_links;
    }

    /**
     * Prefixes "#" to a non-empty typename, e.g. "news" gives "#news"; null or empty gives "".
     */
    public String getTypename() {
        return !TextUtils.isEmpty(typename) ? "#" + typename : "";
    }

    public String getTag() {
        return label;
    }

    @Bindable
    public boolean isContainTag() {
        return !TextUtils.isEmpty(label);
    }

    public String getForum_name() {
        return forum_name;
    }

    @Bindable
    public String getTime() {
        return TimeUtils.convertTime(toMillis(dateline));
    }

    public String getFirst_author() {
        return first_author;
    }

    public String getFirst_subject() {
        return first_subject;
    }

    /**
     * Time of the post a reply row answers.
     */
    @Bindable
    public String getFirstTime() {
        return TimeUtils.convertTime(toMillis(first_dateline));
    }

    public String getViews() {
        return views;
    }

    /**
     * The comment count, or the comment label while there are none.
     */
    public String getRepliesCount() {
        if (TextUtils.isEmpty(replies) || "0".equals(replies)) {
            return IKBaseApplication.context.getString(R.string.string_评论);
        }
        return replies;
    }

    /**
     * The like count, or the like label while there are none.
     */
    @Bindable
    public String getSupport() {
        if (support <= 0) {
            return IKBaseApplication.context.getString(R.string.string_点赞);
        }
        return String.valueOf(support);
    }

    @Bindable
    public boolean isAttitude() {
        return isAttitude == 1;
    }

    /**
     * Increments support even if the post is already liked; restoreLike is the inverse and clamps
     * at 0.
     */
    public void setLike() {
        isAttitude = 1;
        support = support + 1;
        notifyPropertyChanged(BR.attitude);
        notifyPropertyChanged(BR.support);
    }

    public void restoreLike() {
        isAttitude = 0;
        support = support > 0 ? support - 1 : 0;
        notifyPropertyChanged(BR.attitude);
        notifyPropertyChanged(BR.support);
    }

    /**
     * How many users keep this post as a favorite.
     */
    public int getFavorite() {
        return favorite;
    }

    public boolean isFavorite() {
        return isfavorite == 1;
    }

    /**
     * Toggles the current user's favorite and the count with it.
     */
    public void setFavorite() {
        if (isfavorite == 1) {
            isfavorite = 0;
            favorite = favorite > 0 ? favorite - 1 : 0;
        } else {
            isfavorite = 1;
            favorite = favorite + 1;
        }
        notifyPropertyChanged(BR.favorite);
    }

    public boolean isAdvert() {
        return advert == 1;
    }

    public String getLink() {
        return link;
    }

    public String getLink_app_android() {
        return link_app_android;
    }

    @Bindable
    public boolean isShowImage() {
        return images != null && images.size() > 0;
    }

    @Bindable
    public boolean isShowSecondImage() {
        return images != null && images.size() > 1;
    }

    @Bindable
    public boolean isShowThirdImage() {
        return images != null && images.size() > 2;
    }

    @Bindable
    public boolean isShowImageMore() {
        return images != null && images.size() > 3;
    }

    public String getFirstImageUrl() {
        return isShowImage() ? images.get(0) : "";
    }

    public String getSecondImageUrl() {
        return isShowSecondImage() ? images.get(1) : "";
    }

    public String getThirdImageUrl() {
        return isShowThirdImage() ? images.get(2) : "";
    }

    public int getType() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public List<ForumItemEntity> getTops() {
        return tops;
    }

    public void setTops(List<ForumItemEntity> tops) {
        this.tops = tops;
    }

    public boolean isTopOrAdvert() {
        return topOrAdvert;
    }

    public void setTopOrAdvert(boolean topOrAdvert) {
        this.topOrAdvert = topOrAdvert;
    }

    private static long toMillis(String seconds) {
        return TextUtils.isEmpty(seconds) ? 0L : Long.parseLong(seconds) * 1000L;
    }
}
