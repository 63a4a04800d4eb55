/*
 * Binds the post title field. It restores a saved subject, limits input to 20 characters with no
 * emoji, and shows the entity's hint or a default one. Every edit is written back to the entity's
 * subject, trimmed. The previous watcher is removed before the text is restored, and a new one
 * bound to the current entity is added only afterwards. Restoring text therefore does not write it
 * back, and a recycled holder updates only its current entity.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemReleaseForumTitleAdapterBinding;
import com.obvadex.ecloud.entity.forum.ReleaseForumEntity;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.utils.EmojiExcludeFilter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class ReleaseForumTitleViewHolder extends IKViewHolder<ReleaseForumEntity, ItemReleaseForumTitleAdapterBinding> {

    private TextWatcher titleWatcher;

    public ReleaseForumTitleViewHolder(ViewGroup group) {
        super(group, R.layout.item_release_forum_title_adapter);

    }

    @Override
    public void onBindViewHolder(ReleaseForumEntity entity, int position) {
        if (titleWatcher != null) {
            bindingView.itemEtTitle.removeTextChangedListener(titleWatcher);
        }
        bindingView.itemEtTitle.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.LengthFilter(20),});
        // An empty saved subject leaves whatever text the view already holds. A restored subject
        // gets the cursor placed at its end.
        if (!TextUtils.isEmpty(entity.getSubject())) {
            bindingView.itemEtTitle.setText(entity.getSubject());
            bindingView.itemEtTitle.setSelection(entity.getSubject().length());
        }
        bindingView.itemEtTitle.setHint(!TextUtils.isEmpty(entity.getContentHint()) ? entity.getContentHint() : IKBaseApplication.context.getString(R.string.xml_请填写20字以内的标题));
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means spaces typed at either end stay visible in the field but are not
                // stored; for example, " Hi " is kept as "Hi".
                entity.setSubject(s.toString().trim());

            }
        };
        bindingView.itemEtTitle.addTextChangedListener(titleWatcher);


    }

    /**
     * Focus is requested first so that the implicit show request targets the title field.
     */
    private void showSoftKeyboard() {
        bindingView.itemEtTitle.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) bindingView.itemEtTitle.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(bindingView.itemEtTitle, InputMethodManager.SHOW_IMPLICIT);
    }
}
