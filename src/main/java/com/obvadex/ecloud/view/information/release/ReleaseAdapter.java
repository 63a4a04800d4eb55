/*
 * Holds the rows of a post being composed, one ReleasedForumBean per row, and shows them in a
 * RecyclerView: row 0 is a title field, and later rows are text fields or images with a caption
 * field. Each holder binds its EditText to the bean at its position, and text watchers copy edits
 * back into that bean, so callers read what was typed through getData(), getTitle() and
 * getImageList(). Focus listeners on each field store the index just after the focused row in
 * currentFocusPosition, or data.size() when focus leaves, and forward the event to the registered
 * OnFocusChangeListener. Deleting an image row merges its caption into the row above before
 * removing it.
 */
package com.obvadex.ecloud.view.information.release;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.model.ReleasedForumBean;
import com.obvadex.ecloud.util.BindView;
import com.telrotec.ikui.utils.EmojiExcludeFilter;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ReleaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holders that have been bound and not yet detached; the contains() check on bind keeps each
     * one listed once.
     */
    private List<BaseViewHolder> mList;
    private List<ReleasedForumBean> data;
    /**
     * Index just after the focused field's row, or data.size() after a field loses focus; e.g.
     * focus in row 1 gives 2.
     */
    private int currentFocusPosition;
    private OnFocusChangeListener onFocusChangeListener;

    public ReleaseAdapter(){
        mList = new ArrayList<>();
        data = new ArrayList<>();
        // A post starts with a title row (4099) at index 0, which getTitle() reads, then one text
        // row (4098).
        add(new ReleasedForumBean(4099));
        add(new ReleasedForumBean(4098));
        // Two rows exist here, so the focus index starts at 2, the end of the list.
        currentFocusPosition = data.size();
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener){
        this.onFocusChangeListener = listener;
    }

    public void add(ReleasedForumBean bean){
        // Appends only; the RecyclerView shows the new row once the caller sends a notify call.
        data.add(bean);
    }

    public List<Item> getImageList(){
        // Items of image rows (4097) in top-to-bottom order; the list is empty when there are
        // none.
        List<Item> items = new ArrayList<>();
        for (ReleasedForumBean bean : data){
            if (bean.getType() == 4097){
                items.add(bean.getItem());
            }
        }
        return items;
    }

    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }

    public String getTitle(){
        // Throws if data is empty, since row 0 is expected to be the title bean.
        return data.get(0).getTitle();
    }

    @Override
    public int getItemViewType(int position) {
        // Row type codes double as view types, so onCreateViewHolder receives the bean's own code.
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder holder;
        // Any code other than 4099 or 4097, including the 4098 text rows, gets a text holder.
        switch (i){
            case 4099:
                holder = new TitleViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_release_title,viewGroup,false));
                break;
            case 4097:
                holder = new ImageViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_release_image,viewGroup,false));
                break;
            default:
                holder = new TextViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_release_text,viewGroup,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        // A non-recyclable holder is not pooled for reuse at another position, so the listeners
        // set on bind stay with their row.
        holder.setIsRecyclable(false);
        if (!mList.contains(holder)) {
            mList.add(holder);
        }
        // The final branch casts any other holder to ImageViewHolder, matching the three holder
        // kinds onCreateViewHolder builds.
        if (holder instanceof TitleViewHolder){
            ((TitleViewHolder)holder).bindView(data.get(i),i);
        }else if (holder instanceof TextViewHolder){
            ((TextViewHolder)holder).bindView(data.get(i),i);
        }else {
            ((ImageViewHolder)holder).bindView(data.get(i),i);
        }
    }

    public ReleasedForumBean getData(int position){
        // A negative position yields null, which the holders' setData treat as nothing to bind; a
        // position past the end still throws.
        if (position < 0) return null;

        return data.get(position);
    }

    /**
     * 获取所有的填写信息
     */
    public List<ReleasedForumBean> getData(){
        // Returns the live list, so edits made through it change what the adapter shows.
        return this.data;
    }

    /**
     * 重新挂载时切换输入框的可用状态
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each case switches the field off and back on, leaving it enabled; the casts follow the
        // type-to-holder mapping in onCreateViewHolder.
        switch (holder.getItemViewType()){
            case 4099:
                TitleViewHolder textViewHolder = (TitleViewHolder) holder;
                textViewHolder.title.setEnabled(false);
                textViewHolder.title.setEnabled(true);
                break;
            case 4098:
                TextViewHolder viewHolder = (TextViewHolder) holder;
                viewHolder.text.setEnabled(false);
                viewHolder.text.setEnabled(true);
                break;
            case 4097:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.text.setEnabled(false);
                imageViewHolder.text.setEnabled(true);

                break;
            default:
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Keeps mList limited to holders that are currently attached.
        mList.remove(holder);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Row for a plain text field; each edit is written into the bean's text and convert text.
     */
    public class TextViewHolder extends BaseViewHolder{

        @BindView(R.id.text)
        EditText text;

        public TextViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final ReleasedForumBean bean, int position) {
            // The bean argument is not read; setData fetches the bean again by position.
            setData(position);
        }

        public void setData(final int position){
            final ReleasedForumBean bean = ReleaseAdapter.this.getData(position);
            if (bean == null){
                return;
            }

            // setFilters replaces the whole filter array, so rebinding does not stack emoji
            // filters.
            text.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            if (!TextUtils.isEmpty(bean.getText())) {
                // Stored text goes through realCompile before display; the cursor move to the end
                // is then overridden by setSelection(0) below.
                text.setText(EmojiManager.getInstance().realCompile(bean.getText()));
                text.setSelection(bean.getText().length());
            } else {
                text.setText("");
            }
            text.setSelection(0);
            // Only the first text row, directly under the title, shows the hint.
            text.setHint(position == 1 ? "帖子内容":"");
            text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    LogUtils.i("当前焦点 positiong = " + (hasFocus ? position : data.size()));
                    // Gaining focus stores position + 1 while the log shows position; e.g. row 3
                    // gives 4, and losing focus gives data.size().
                    currentFocusPosition = hasFocus ? position + 1 : data.size();
                    if (onFocusChangeListener != null){
                        onFocusChangeListener.onFocusChange(text,hasFocus,4098);
                    }
                }
            });
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text1 = TextViewHolder.this.text.getText().toString();
                    // Both fields receive the same plain string from the editor, written into the
                    // bean captured at bind time.
                    bean.setConvertText(text1);
                    bean.setText(TextViewHolder.this.text.getText().toString());
                }
            });
        }
    }

    /**
     * Row showing a picked image with a caption field and a delete button.
     */
    public class ImageViewHolder extends BaseViewHolder{

        @BindView(R.id.release_image)
        SimpleDraweeView image;
        @BindView(R.id.text)
        EditText text;
        @BindView(R.id.delete)
        ImageView delete;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final ReleasedForumBean bean, int position) {
            // Always passes true, so the isFade early return is not taken on this path.
            setData(true,position);
        }

        public void setData(boolean isFade, final int position){
            final ReleasedForumBean bean = ReleaseAdapter.this.getData(position);
            if (bean == null) return;
            if (!isFade)
                return;

            LogUtils.i("url = " + bean.getItem().getContentUri());
            // ResizeOptions asks Fresco to decode the image at about 500x500 rather than at full
            // size.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(bean.getItem().getContentUri())
                    .setResizeOptions(new ResizeOptions(500,500))
                    .build();
            // Passing the old controller lets Fresco reuse it when this holder is bound again.
            PipelineDraweeController draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(image.getController())
                    .setImageRequest(imageRequest)
                    .build();

            image.setController(draweeController);
            text.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            // Fills the caption and installs its watcher; the type argument is not read there.
            addChangeListener(text,bean,4098);
            text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    LogUtils.i("当前焦点 positiong = " + (hasFocus ? position : data.size()));
                    currentFocusPosition = hasFocus ? position + 1 : data.size();
                    if (onFocusChangeListener != null){
                        // Image captions report type 4098, the same code as text rows.
                        onFocusChangeListener.onFocusChange(text,hasFocus,4098);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getText())){
                        // Appends the caption to the row above, joined by a newline unless that
                        // row's text is empty; e.g. Hi and cat give Hi, newline, cat.
                        data.get(position-1).setText(TextUtils.isEmpty(data.get(position-1).getText()) ? bean.getText() : data.get(position-1).getText() + "\n" + bean.getText());
                    }
                    // position is the one captured at bind time, so it has to match this row's
                    // current index when the click happens.
                    data.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    // There is no null check here, so a listener has to be set before any delete.
                    onFocusChangeListener.hideBottomTab();
                }
            });
        }
        /**
         * Removes any watcher left on this EditText by an earlier call, found through the view
         * tag, so each field carries at most one watcher from this method.
         */
        private void addChangeListener(EditText editText, final ReleasedForumBean bean, int type){
            if (editText.getTag() != null && editText.getTag() instanceof TextWatcher){
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            // Text is set before the new watcher is added, so loading it does not write back into
            // the bean.
            if (!TextUtils.isEmpty(bean.getText())) {
                editText.setText(EmojiManager.getInstance().realCompile(bean.getText()));
                editText.setSelection(bean.getText().length());
            } else {
                editText.setText("");
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text1 = ImageViewHolder.this.text.getText().toString();
                    bean.setConvertText(text1);
                    bean.setText(ImageViewHolder.this.text.getText().toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // The tag lets the next call find and remove this watcher.
            editText.setTag(watcher);
        }
    }

    /**
     * Title field of row 0; edits are written to the bean's title.
     */
    public class TitleViewHolder extends BaseViewHolder{

        @BindView(R.id.title)
        EditText title;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final ReleasedForumBean bean, final int position) {
            // The title is set as plain text, with no emoji conversion or input filter.
            title.setText(bean.getTitle());
            title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    LogUtils.i("当前焦点 positiong = " + (hasFocus ? position : data.size()));
                    currentFocusPosition = hasFocus ? position + 1 : data.size();
                    if (onFocusChangeListener != null){
                        // Title focus is reported with type 4099.
                        onFocusChangeListener.onFocusChange(title,hasFocus,4099);
                    }
                }
            });
            title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    bean.setTitle(title.getText().toString());
                }
            });
        }
    }

    /**
     * Callbacks to the host: focus changes on a field with that row's type code, and a request
     * made after an image row is deleted.
     */
    public interface OnFocusChangeListener {
        void onFocusChange(EditText editText, boolean hasFocus,int type);
        void hideBottomTab();
    }
}
