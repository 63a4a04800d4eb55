/*
 * A full-screen popup for editing a note, built on a view the caller supplies. Its fields are
 * filled by annotation injection. Save passes the trimmed text to OnClick and dismisses; cancel
 * only calls onCancel.
 */
package com.obvadex.ecloud.weight;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;

public class HistoryNoteWindow extends PopupWindow implements View.OnClickListener{

    @BindView(R.id.editNote) EditText editNote;
    @BindView(R.id.cancel) TextView cancel;
    @BindView(R.id.save) TextView save;

    private TitleActivity activity;
    private OnClick onClick;


    public HistoryNoteWindow(TitleActivity activity, View view, OnClick onClick) {
        super(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before the listener setup below, because save and cancel are the injected
        // fields.
        AnnotateUtils.injectViews(this,view);
        this.activity = activity;
        this.onClick = onClick;

        setAnimationStyle(R.style.mypopwindow_anim_no_alpha_style);
        setFocusable(true);

        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Puts the cursor after the existing text; originText must not be null, since its length is
     * read.
     */
    public void setText(String originText){
        editNote.setText(originText);
        editNote.setSelection(originText.length());
    }

    public void show(){
        showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM,0,0);
    }

    @Override
    public void onClick(View v) {
        // Runs before either branch, so the clicked view's window token reaches
        // activity.hideSoftInput on both save and cancel.
        activity.hideSoftInput(v.getWindowToken());
        switch (v.getId()){
            case R.id.save:
                onClick.onSave(editNote.getText().toString().trim());
                dismiss();
                break;
            // Unlike save, this does not dismiss; onCancel is left to close the window if needed.
            case R.id.cancel:
                onClick.onCancel();
                break;
        }
    }

    public interface OnClick{
        void onSave(String note);
        void onCancel();
    }
}
