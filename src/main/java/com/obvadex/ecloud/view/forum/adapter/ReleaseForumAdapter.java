/*
 * Backs the post-composing list, in which each ReleaseForumEntity's type picks a title, content or
 * image holder. An image holder's click builds the list of every image path in the data and opens
 * a picture viewer at the clicked image. getImagerList finds that position and stores it in the
 * shared index field, which the click then reads. Content and image holders are given the adapter
 * itself. onFocusChange passes focus changes on to an optional listener.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvadex.ecloud.entity.forum.ReleaseForumEntity;
import com.obvadex.ecloud.view.forum.viewholder.ReleaseForumContentViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.ReleaseForumImagerViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.ReleaseForumTitleViewHolder;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖
 */
public class ReleaseForumAdapter extends IKAdapter<ReleaseForumEntity, IKViewHolder> {

    public final static int RELEASE_FORUM_ITEM_TYPE_TITLE =100 ;//标题
    public final static int RELEASE_FORUM_ITEM_TYPE_CONTENT = 101;//内容
    public final static int RELEASE_FORUM_ITEM_TYPE_IMAGER = 102;//图片
    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the three constants matches no case, so this method returns null.
        IKViewHolder viewHolder = null;
        switch (viewType){
            case RELEASE_FORUM_ITEM_TYPE_TITLE:
                viewHolder = new ReleaseForumTitleViewHolder(parent);
                break;
            case RELEASE_FORUM_ITEM_TYPE_CONTENT:
                viewHolder = new ReleaseForumContentViewHolder(parent,this);
                break;
            case RELEASE_FORUM_ITEM_TYPE_IMAGER:
                viewHolder = new ReleaseForumImagerViewHolder(parent,this,new ReleaseForumImagerViewHolder.OnImageClickListener() {
                    @Override
                    public void onImageClick(ReleaseForumEntity entity,int position) {
                        // The arguments are evaluated in order, so getImagerList runs before
                        // setPosition reads index and has already pointed it at the clicked image.
                        new PicturesWrapper()
                                .setList(getImagerList(entity))
                                .setPosition(index)
                                .start((Activity) parent.getContext());
                    }
                });
                break;

        }
        return viewHolder;
    }
    /**
     * Holds the position of the clicked image within the image-only list built by getImagerList.
     * For data [title, content, imgA, imgB], clicking imgB gives the list [imgA, imgB] and index
     * 1.
     */
    int index = 0;
    public List<String>getImagerList(ReleaseForumEntity entity){
        List<String>tempRes = new ArrayList<>();
        for (ReleaseForumEntity releaseForumEntity : getData()) {
            if (releaseForumEntity.getType()==RELEASE_FORUM_ITEM_TYPE_IMAGER){
                tempRes.add(releaseForumEntity.getImagerFile());
                // Matching is by path. If the same path appears twice, the later entry wins. If no
                // entry matches, index keeps its previous value.
                if (releaseForumEntity.getImagerFile().equals(entity.getImagerFile())){
                    index = tempRes.size()-1;
                }
            }
        }
        return tempRes;
    }
    @Override
    public int getIKItemViewType(int position) {
        // The entity's own type is the view type, so it must be one of the three constants for a
        // holder to be created.
        return mqData.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    /**
     * Counts image entries by scanning all the data on each call. Title and content entries are
     * not counted.
     */
    public int getImagerCount(){
        int count = 0;
        for (ReleaseForumEntity releaseForumEntity : getData()) {
            if (releaseForumEntity.getType()==RELEASE_FORUM_ITEM_TYPE_IMAGER){
                count++;
            }
        }
        return count;
    }

    /**
     * With no listener set, the event is dropped.
     */
    public void onFocusChange(boolean hasFocus ,EditText editText) {
        if(mOnFocusChangeListener!=null) mOnFocusChangeListener.onFocusChange(hasFocus, editText);
    }

    private OnFocusChangeListener mOnFocusChangeListener;

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }

    public interface OnFocusChangeListener{
        void onFocusChange(boolean hasFocus ,EditText editText);
    }
}
