/*
 * Text view that shows message text with emoji images, tappable message links and an optional
 * collapsed form ending in a clickable expand marker. The String setter may first shorten the text
 * by an effective length in which each closed {: or {:: token counts as one character. It then
 * adds the expand span, starts one asynchronous image load per emoji-code occurrence and adds a
 * MessageLinkSpan per link occurrence. Each image load applies only if its spannable is still held
 * in currentSpannable, so any later setter call discards older pending loads. Links come from
 * setMessage_links, which must be called before a setter to affect it, and an open selection
 * action mode is closed by the next tap.
 */
package com.obvadex.ecloud.widget.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.obvadex.ecloud.entity.forum.MessageLinksData;
import com.obvadex.ecloud.keyboard.EmojiManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiTextViews extends AppCompatTextView
{
    private Context context;
    /**
     * Keys are the emoji codes searched for in the text and values are the image URLs loaded for
     * them.
     */
    private Map<String, String> imageUrlMap = new HashMap<>();
    private ActionMode currentActionMode;
    /**
     * Identity of the spannable last passed to the view; image callbacks compare against it to
     * decide whether their result still applies.
     */
    private SpannableString currentSpannable;

    public void setMessage_links(List<MessageLinksData> message_links) {
        this.message_links = message_links;
    }

    private List<MessageLinksData> message_links;
    public EmojiTextViews( Context context )
    {
        super( context );
        init( context );
    }

    public EmojiTextViews( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init( context );
    }

    public EmojiTextViews( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    private void init( Context context )
    {
        this.context = context;
        imageUrlMap.clear();
        // From here on the view works on the map returned by EmojiManager, so the emoji codes it
        // recognises are whatever that map holds.
        imageUrlMap = EmojiManager.getInstance().getEmojiCodeMap();
        // onCreate returns true so selection mode starts, onPrepare returns false so the menu is
        // not refreshed, and item clicks return false so they fall through to default handling.
        setCustomSelectionActionModeCallback( new ActionMode.Callback()
        {
            @Override
            public boolean onCreateActionMode( ActionMode mode, Menu menu )
            {

                // Kept so onTouchEvent can finish the mode on the next down event.
                currentActionMode = mode;
                return true;
            }

            @Override
            public boolean onPrepareActionMode( ActionMode mode, Menu menu )
            {
                return  false;
            }

            @Override
            public boolean onActionItemClicked( ActionMode mode, MenuItem item )
            {
                return false;
            }

            @Override
            public void onDestroyActionMode( ActionMode mode )
            {
                // Cleared so later down events go to normal touch handling again.
                currentActionMode = null;
            }
        } );

    }

    /**
     * Always shows the full text, with no truncation.
     */
    public void setEmojiText( String emojiText )
    {
        setEmojiText(emojiText,true);
    }

    /**
     * Sets maxLength, measured in effective characters; it only affects later calls to
     * setEmojiText with isExpanded false.
     */
    public void setShowCount(int maxLength){
        this.maxLength = maxLength;
    }

    public void setEmojiText(String emojiText, boolean isExpanded) {
        if (emojiText == null) {
            currentSpannable = null;
            setText("");
            return;
        }

        // With maxLength 90, a plain 100-character text becomes its first 90 characters followed
        // by the expand marker; a text of 90 or fewer effective characters is kept as is.
        String textToSet = isExpanded ? emojiText : processText(emojiText);

        SpannableString spannableString = new SpannableString(textToSet);
        currentSpannable = spannableString;

        // The search runs on the final text, so the marker also gets the span if it appears in
        // text shown expanded.
        if (textToSet.contains("...展开")) {
            int start = textToSet.lastIndexOf("...展开");
            if (start != -1) {
                int linkColor = Color.BLUE;
                // The clickable span below sets its own color again when it is drawn.
                spannableString.setSpan(new ForegroundColorSpan(linkColor), start, start + "...展开".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 使用点击效果
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        // This class only ever sets this flag to true, both here and in
                        // MessageLinkSpan.
                        isExpandedClick = true;
                        // Rebuilds from the original untruncated text, which creates a new
                        // spannable, so image loads still pending for the collapsed one are
                        // dropped.
                        setEmojiText(emojiText, true); // 显示全文
                        if (mOnExpandClickListener != null) {
                            mOnExpandClickListener.onExpandClick(true);
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#48A0FD"));
                        ds.setUnderlineText(false);
                    }
                }, start, start + "...展开".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Every occurrence starts its own Glide load; the search resumes one character after the
        // last match, so for the code {:a} in {:a}{:a} it finds 0 and then 4.
        for (Map.Entry<String, String> entry : imageUrlMap.entrySet()) {
            String emojiCode = entry.getKey();
            String imageUrl = entry.getValue();
            int startIndex = textToSet.indexOf(emojiCode);
            while (startIndex != -1) {
                replaceTextWithImage(spannableString, startIndex, emojiCode, imageUrl);
                startIndex = textToSet.indexOf(emojiCode, startIndex + 1);
            }
        }

        // Transparent highlight means a tapped link shows no selection background.
        if (message_links != null && message_links.size() > 0) {
            setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            for (MessageLinksData messageLink : message_links) {
                String linkUrl = messageLink.url;
                // Indices come from the possibly truncated text, so a url cut off by truncation
                // gets no span.
                int start = textToSet.indexOf(linkUrl);
                while (start != -1) {
                    spannableString.setSpan(new MessageLinkSpan(getContext(),messageLink,this), start, start + linkUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = textToSet.indexOf(linkUrl, start + 1);
                }
            }
        }
        setTextInternal(spannableString);
        // Without a link movement method the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the given spannable as is: no truncation and no expand marker, and spans are added to
     * the caller's object. The movement method is set only when links exist.
     */
    public void setEmojiText(SpannableString spannableString )
    {
        if ( spannableString == null )
        {
            currentSpannable = null;
            setText( "" );
            return;
        }
        String text = spannableString.toString();
        currentSpannable = spannableString;

        for ( Map.Entry<String, String> entry : imageUrlMap.entrySet() )
        {
            String emojiCode = entry.getKey();
            String imageUrl = entry.getValue();
            int startIndex = text.indexOf( emojiCode );
            while ( startIndex != -1 )
            {
                replaceTextWithImage( spannableString, startIndex, emojiCode, imageUrl );
                startIndex = text.indexOf( emojiCode, startIndex + 1 );
            }
        }
        if (message_links != null && message_links.size() > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            for (MessageLinksData messageLink : message_links) {
                String linkUrl = messageLink.url;
                int start = text.indexOf(linkUrl);
                while (start != -1) {
                    spannableString.setSpan(new MessageLinkSpan(getContext(),messageLink,this), start, start + linkUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = text.indexOf(linkUrl, start + 1);
                }
            }
        }
        setText( spannableString );
    }

    private void setTextInternal( CharSequence text )
    {
        // The SPANNABLE buffer type lets the view keep the spans on the text it displays.
        super.setText( text, TextView.BufferType.SPANNABLE );
    }

    /**
     * Asynchronous. The span is added only when the image arrives, and the same spannable is set
     * again if it is still the current one, so spans from earlier loads stay. The size is 1.5
     * times the text size, so 14px text
     * gives a 21px square.
     */
    private void replaceTextWithImage( SpannableString spannableString, int startIndex, String emojiCode, String imageUrl )
    {
        // Glide ties the request to the view's context; each occurrence gets its own target and
        // its own ImageSpan, even for repeated codes.
        Glide.with( getContext() )
                .load( imageUrl )
                .into( new CustomTarget<Drawable>()
                {
                    @Override
                    public void onResourceReady( Drawable resource, Transition<? super Drawable> transition )
                    {
                        if ( spannableString != currentSpannable )
                        {
                            return;
                        }
                        // The text size is cut to an int before scaling, so 14.6px text gives 14
                        // and then a 21px square.
                        int size = (int) ((int) getTextSize() * 1.5);
                        resource.setBounds( 0, 0, size, size );
                        ImageSpan imageSpan = new ImageSpan( resource );
                        spannableString.setSpan( imageSpan, startIndex, startIndex + emojiCode.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                        // Setting the same spannable again makes the view show the span just
                        // added; each finished load repeats this.
                        setText( spannableString );
                    }

                    @Override
                    public void onLoadCleared( Drawable placeholder )
                    {
                    }

                } );
    }


    /**
     * When a selection mode is open, the down event only finishes it and is consumed, so that tap
     * neither starts a new selection nor clicks a span.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 在触摸事件开始时检查并关闭 ActionMode
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (currentActionMode != null) {
                currentActionMode.finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public ActionMode getActionMode(){
        return currentActionMode;
    }

    private OnExpandClickListener mOnExpandClickListener;
    private boolean isExpanded = false; // 默认为收起状态
    /**
     * Limit in effective characters, where a closed emoji token counts as one.
     */
    private int maxLength = 90; // 摘要最大长度

    /**
     * Called with true after the expand marker is tapped and the full text has been set.
     */
    public interface OnExpandClickListener {
        void onExpandClick(boolean isExpanded);
    }

    public void setOnExpandClickListener(OnExpandClickListener listener) {
        this.mOnExpandClickListener = listener;
    }

    /**
     * Measures the whole text first, so findTruncatePosition runs only when the effective length
     * is above maxLength.
     */
    public String processText(String text) {
        int effectiveLength = calculateEffectiveLength(text);
        if (effectiveLength <= maxLength) {
            return text; // 如果不超过最大长度，直接返回
        }

        int truncatePos = findTruncatePosition(text);
        return text.substring(0, truncatePos) + "...展开";
    }

    /**
     * Each character counts one, except that a {:: or {: followed somewhere by } counts once for
     * the whole token through the brace; for example ab{:smile}c counts as 4. A prefix with no
     * closing brace counts only its first character, and the scan continues with the next one.
     */
    private int calculateEffectiveLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.startsWith("{::", i)) {
                Pair<Integer, Boolean> result = handleSpecialStructure(text, i, 3);
                if(result.second) {
                    length ++;
                    i = result.first;
                } else {
                    length ++;
                }
            } else if (text.startsWith("{:", i)) {
                Pair<Integer, Boolean> result = handleSpecialStructure(text, i, 2);
                if(result.second) {
                    length ++;
                    // Jumps to the brace; the loop increment then moves past it.
                    i = result.first;
                } else {
                    length ++;
                }
            } else {
                length ++;
            }
        }
        return length;
    }

    /**
     * Returns the cut index such that the prefix holds at most maxLength effective characters and
     * never splits a closed token. With maxLength 3, ab{:x}cd counts a, b and the token to reach
     * 3, jumps to index 5, then returns 6, giving ab{:x}. If the limit is never reached, it
     * returns the full length.
     */
    private int findTruncatePosition(String text) {
        int effectiveLength = 0;
        for (int i = 0; i < text.length(); i++) {
            // Checked before the next character, so a limit reached by a token's count cuts right
            // after that token's brace.
            if(effectiveLength >= maxLength) {
                return i;
            }
            if (text.startsWith("{::", i)) {
                Pair<Integer, Boolean> result = handleSpecialStructure(text, i, 3);
                if(result.second) {
                    effectiveLength ++;
                    if(effectiveLength > maxLength) {
                        return i;
                    }
                    i = result.first;
                } else {
                    effectiveLength ++;
                    if(effectiveLength > maxLength) {
                        return i;
                    }
                }
            } else if (text.startsWith("{:", i)) {
                Pair<Integer, Boolean> result = handleSpecialStructure(text, i, 2);
                if(result.second) {
                    effectiveLength ++;
                    if(effectiveLength > maxLength) {
                        return i;
                    }
                    i = result.first;
                } else {
                    effectiveLength ++;
                    if(effectiveLength > maxLength) {
                        return i;
                    }
                }
            } else {
                effectiveLength ++;
                if(effectiveLength > maxLength) {
                    return i;
                }
            }
        }
        return text.length();
    }
    /**
     * The brace search starts after the prefix, so {:} is a closed token; without a brace the
     * returned index is -1 and is not used.
     */
    private Pair<Integer, Boolean> handleSpecialStructure(String text, int start, int prefixLength) {
        int closeIndex = findClosingBrace(text, start + prefixLength);
        if (closeIndex != -1) {
            return new Pair<>(closeIndex, true); // 完整的表情，计为1个字符
        } else {
            return new Pair<>(-1, false); // 不完整的表情
        }
    }

    /**
     * Takes the first } at or after start, with no nesting, so {:a{:b} is treated as one token
     * ending at the only brace.
     */
    private int findClosingBrace(String text, int start) {
        for (int i = start; i < text.length(); i++) {
            if (text.charAt(i) == '}') {
                return i;
            }
        }
        return -1;
    }

    // 用于返回两个值的辅助类
    public static class Pair<T, U> {
        public final T first;
        public final U second;

        public Pair(T first, U second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Public flag set to true when an expand marker or message link handles a tap.
     */
    public boolean isExpandedClick = false;
}
