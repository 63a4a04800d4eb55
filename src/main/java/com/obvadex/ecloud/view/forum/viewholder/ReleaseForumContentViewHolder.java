/*
 * Binds one body-text item of the post editor list to an EditText and keeps the entity's content
 * and Editable in step with what the user types. Each bind drops the previous watcher and installs
 * a new one bound to the current entity, so a recycled holder only writes into the entity it now
 * shows. Touch release and focus changes are both passed to the adapter's onFocusChange along with
 * the field. getEditTextContent hands the same field to callers.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemReleaseForumContentAdapterBinding;
import com.obvadex.ecloud.entity.forum.ReleaseForumEntity;
import com.obvadex.ecloud.view.forum.adapter.ReleaseForumAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.utils.EmojiExcludeFilter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class ReleaseForumContentViewHolder extends IKViewHolder<ReleaseForumEntity, ItemReleaseForumContentAdapterBinding> {
    private ReleaseForumAdapter mAdapter;
    private TextWatcher textWatcher;

    public ReleaseForumContentViewHolder(ViewGroup group, ReleaseForumAdapter adapter) {
        super(group, R.layout.item_release_forum_content_adapter);
        this.mAdapter = adapter;

    }

    @Override
    public void onBindViewHolder(ReleaseForumEntity entity, int position) {
        // Only the last item of a list with fewer than 7 items gets a minimum height: dp_100 when
        // the list has 6 items and dp_500 when it has 1 to 5. For example, with 4 items, position
        // 3 gets dp_500. Every other position is reset to 0 so a recycled view does not keep a
        // stale height.
        if (position == mAdapter.getItemCount() - 1 && mAdapter.getItemCount() < 7) {
            if (mAdapter.getItemCount() >= 6)
                bindingView.itemEtContent.setMinHeight(bindingView.itemEtContent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_100));
            else {

                bindingView.itemEtContent.setMinHeight(bindingView.itemEtContent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_500));
            }
        } else {
            bindingView.itemEtContent.setMinHeight(0);
        }
        // Only position 1 shows the content hint, and every other text block is given an empty
        // hint.
        if (position == 1) {
            bindingView.itemEtContent.setHint(IKBaseApplication.context.getString(R.string.string_请填写帖子内容_图文并茂更佳哦_));
        } else {
            bindingView.itemEtContent.setHint("");
        }
        // Filters are replaced on each bind, so only the emoji filter applies to this field and
        // there is no length limit.
        bindingView.itemEtContent.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        if (textWatcher != null) {
            bindingView.itemEtContent.removeTextChangedListener(textWatcher);
        }
        // The watcher captures this bind's entity. It writes back only while the field has focus,
        // so text changes made while the field is unfocused leave the entity untouched.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (bindingView.itemEtContent.hasFocus()) {
                    entity.setContent(s.toString());
                    entity.setEditable(s);
                }
            }
        };
        bindingView.itemEtContent.removeTextChangedListener(textWatcher);
        // The saved Editable is restored while no watcher is attached, so restoring it does not
        // write it back into the entity.
        bindingView.itemEtContent.setText(entity.getEditable());
        bindingView.itemEtContent.addTextChangedListener(textWatcher);
        // Returning false lets the EditText still handle the touch itself, such as cursor
        // placement and focus. The adapter is told on finger release.
        bindingView.itemEtContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mAdapter.onFocusChange(true, bindingView.itemEtContent);
            }
            return false;
        });

        bindingView.itemEtContent.setOnFocusChangeListener((v, hasFocus) -> {
            mAdapter.onFocusChange(hasFocus, bindingView.itemEtContent);
        });

    }

    public EditText getEditTextContent() {
        return bindingView.itemEtContent;
    }

}
