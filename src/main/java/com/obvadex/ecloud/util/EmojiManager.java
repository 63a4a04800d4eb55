/*
 * Gives the QMUI QQ-face manager a fixed set of bracketed emoji codes mapped to drawable
 * resources, and converts text between shortcut codes and those bracketed codes. A static
 * initializer fills convertEmojiList with shortcut/bracket pairs and emojiList with
 * bracket/drawable pairs, then copies the latter into emojiMap for lookups. realCompile scans text
 * for bracketed codes and covers each one with an EmojiImageSpan, taking its resource from
 * getQQfaceResource. One shared instance is created eagerly and returned by getInstance().
 */
package com.obvadex.ecloud.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.Emoji;
import com.obvadex.ecloud.view.information.emoji.EmojiImageSpan;
import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiManager implements IQMUIQQFaceManager {

    /**
     * Keyed by bracketed code, so "[:)]" maps to smiley_0. It is filled from emojiList when the
     * class loads.
     */
    private static final HashMap<String, Integer> emojiMap = new HashMap<>();
    private static final List<Emoji> emojiList = new ArrayList<>();
    private static final List<Emoji> convertEmojiList = new ArrayList<>();

    private static final SparseIntArray emojisMap = new SparseIntArray(846);
    private static final SparseIntArray sSoftbanksMap = new SparseIntArray(471);
    private static final ArrayMap<String, String> emojiFileNameList = new ArrayMap<>();
    /**
     * Created when the class loads, so getInstance() never returns null.
     */
    private static EmojiManager emojiManager = new EmojiManager();

    static{
        // Each pair is a shortcut and its bracketed code. A bracketed code that has no entry in
        // emojiList below resolves to resource 0.
        convertEmojiList.add(new Emoji(":)", "[:)]"));
        convertEmojiList.add(new Emoji(":(", "[:(]"));
        convertEmojiList.add(new Emoji(":D", "[:D]"));
        convertEmojiList.add(new Emoji(":'(", "[:'(]"));
        convertEmojiList.add(new Emoji(":@", "[:@]"));
        convertEmojiList.add(new Emoji(":o", "[:o]"));
        convertEmojiList.add(new Emoji(":P", "[:P]"));
        convertEmojiList.add(new Emoji(":$", "[:$]"));
        convertEmojiList.add(new Emoji(";P", "[;P]"));
        convertEmojiList.add(new Emoji(":L", "[:L]"));
        convertEmojiList.add(new Emoji(":Q", "[:Q]"));
        convertEmojiList.add(new Emoji(":lol", "[:lol]"));
        convertEmojiList.add(new Emoji(":loveliness:", "[:love:]"));
        convertEmojiList.add(new Emoji(":funk:", "[:funk:]"));
        convertEmojiList.add(new Emoji(":curse:", "[:curse:]"));
        convertEmojiList.add(new Emoji(":dizzy:", "[:dizzy:]"));
        convertEmojiList.add(new Emoji(":shutup:", "[:shutup:]"));
        convertEmojiList.add(new Emoji(":sleepy:", "[:sleepy:]"));
        convertEmojiList.add(new Emoji(":hug:", "[:hug:]"));
        convertEmojiList.add(new Emoji(":victory:", "[victor]"));

        convertEmojiList.add(new Emoji(":time:", "[:time:]"));
        convertEmojiList.add(new Emoji(":kiss:", "[:kiss:]"));
        convertEmojiList.add(new Emoji(":handshake", "[:hands]"));
        convertEmojiList.add(new Emoji(":call:", "[:call:]"));

        emojiList.add(new Emoji("[:)]", R.drawable.smiley_0));
        emojiList.add(new Emoji("[:(]", R.drawable.smiley_15));
        emojiList.add(new Emoji("[:D]", R.drawable.smiley_28));
        emojiList.add(new Emoji("[:'(]", R.drawable.smiley_9));
        emojiList.add(new Emoji("[:@]", R.drawable.smiley_11));
        emojiList.add(new Emoji("[:o]", R.drawable.smiley_14));
        emojiList.add(new Emoji("[:P]", R.drawable.smiley_12));
        emojiList.add(new Emoji("[:$]", R.drawable.smiley_6));
        emojiList.add(new Emoji("[;P]", R.drawable.smiley_20));
        emojiList.add(new Emoji("[:L]", R.drawable.smiley_27));
        emojiList.add(new Emoji("[:Q]", R.drawable.smiley_18));
        emojiList.add(new Emoji("[:lol]", R.drawable.smiley_13));
        emojiList.add(new Emoji("[:love:]", R.drawable.smiley_21));
        emojiList.add(new Emoji("[:funk:]", R.drawable.smiley_26));
        emojiList.add(new Emoji("[:curse:]", R.drawable.smiley_31));
        emojiList.add(new Emoji("[:dizzy:]", R.drawable.smiley_34));
        emojiList.add(new Emoji("[:shutup:]", R.drawable.smiley_7));
        emojiList.add(new Emoji("[:sleepy:]", R.drawable.smiley_8));
        emojiList.add(new Emoji("[:hug:]", R.drawable.smiley_78));
        emojiList.add(new Emoji("[victor]", R.drawable.smiley_82));
        emojiList.add(new Emoji("[:time:]", R.drawable.emoji_23f0));
        emojiList.add(new Emoji("[:kiss:]", R.drawable.smiley_65));
        emojiList.add(new Emoji("[:hands]", R.drawable.smiley_81));
        emojiList.add(new Emoji("[:call:]", R.drawable.emoji_260e));

        for (Emoji emoji : emojiList) {
            emojiMap.put(emoji.getName(), emoji.getRes());
        }

    }

    public List<Emoji> getEmojiList() {
        return emojiList;
    }

    /**
     * Applies every shortcut-to-bracket replacement in list order across the whole string, so ":)"
     * becomes "[:)]". Text with no shortcut comes back unchanged.
     */
    public static String convertEmojiMsg(String str) {
        for (int i = 0; i < convertEmojiList.size(); i++) {
            str = str.replace(convertEmojiList.get(i).getPcName(), convertEmojiList.get(i).getName());
        }
        return str;
    }

    /**
     * The reverse of convertEmojiMsg: bracketed codes go back to shortcuts, for example "[victor]"
     * back to ":victory:".
     */
    public static String convertPcEmoji(String str) {
        for (int i = 0; i < convertEmojiList.size(); i++) {
            str = str.replace(convertEmojiList.get(i).getName(), convertEmojiList.get(i).getPcName());
        }
        return str;
    }

    public static EmojiManager getInstance() {
        return emojiManager;
    }

    @Override
    public int getQQfaceResource(CharSequence text) {
        // Unknown codes return 0 rather than null, and realCompile passes that value straight to
        // EmojiImageSpan.
        Integer integer = emojiMap.get(text.toString());
        LogUtils.i("map里面都是啥  ======    " + text.toString());
        if (integer == null) {
            return 0;
        }
        return integer;
    }

    @Override
    public Drawable getSpecialBoundsDrawable(CharSequence text) {
        // Returns null for every text, so only the bracketed lookups supply images.
        LogUtils.i("text = " + text);
        return null;
    }

    /**
     * Covers the whole sequence. The result keeps the original text and adds spans on top of it.
     */
    public SpannableStringBuilder realCompile(CharSequence charSequence) {
        return realCompile(charSequence, 0, charSequence.length());
    }

    /**
     * A '[' opens a candidate code and a later ']' closes it, and the span covers both brackets. A
     * newline, or more than eight characters after the '[', abandons the candidate. For
     * "[:shutup:]", '[' sits at 0, the eight body characters reach i - parStartIndex = 8, and ']'
     * at 9 closes a span from 0 to 10. Characters outside a candidate go through the SoftBank,
     * single and double code point checks. Those lookups return 0, so nothing matches and each
     * such character advances i by one.
     */
    private SpannableStringBuilder realCompile(CharSequence charSequence, int start, int end) {
        int length = charSequence.length();
        SpannableStringBuilder styledText = new SpannableStringBuilder(charSequence);
        int parStartIndex = start;
        boolean inCheckEXT = false;
        int i = start;
        while (i < end) {
            char startChar = charSequence.charAt(i);
            // A second '[' inside a candidate restarts the candidate at the new position.
            if (startChar == '[') { // 遇到表情的起始符号
                parStartIndex = i;
                inCheckEXT = true;
                i++;
                continue;
            } else if (startChar == ']' && inCheckEXT) { // 找到表情的末尾了
                i++;
                int parsedLength = i - parStartIndex;
                if (parsedLength > 0) {
                    CharSequence subSequence = charSequence.subSequence(parStartIndex, i);
                    // 生成相应的span
                    styledText.setSpan(new EmojiImageSpan(ECloudApplication.context,
                                    getQQfaceResource(subSequence.toString())),
                            parStartIndex, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inCheckEXT = false;
                    parStartIndex = i;
                    continue;
                }
                inCheckEXT = false;
                continue;
            } else if (startChar == '\n') {// 遇到\n通常换行处理，重置起始符
                if (inCheckEXT) {
                    inCheckEXT = false;
                }
                parStartIndex = i + 1;
                i = i + 1;
                continue;
            }

            if (inCheckEXT) { // 在校验的情况下
                int tmpDiff = i - parStartIndex;
                // Eight characters is the longest body allowed, as in ":sleepy:". One more drops
                // the candidate, and that character is then checked as a plain one.
                if (tmpDiff <= 8) { // 普通的校验累计，继续跳出循环
                    i += 1;
                    continue;
                } else {
                    // 已超出校验的能力范畴,等下次出现[再重新校验
                    inCheckEXT = false;
                }
            }

            boolean matchFound = false;
            int codePoint = 0;
            int increment = 1;
            // 先检测softBank表情
            boolean maybeSoftBankEmoji = maybeSoftBankEmoji(startChar);
            int softBankEmoji = 0;

            if (maybeSoftBankEmoji) {
                softBankEmoji = getSoftbankEmojiResource(startChar);
                if (softBankEmoji != 0) {
                    matchFound = true;
                    increment = 1;
                    codePoint = softBankEmoji;
                }
            }

            if (!matchFound) { // 匹配emoji
                codePoint = Character.codePointAt(charSequence, i);
                increment = Character.charCount(codePoint);
                boolean isSingleEmoji = maybeEmoji(codePoint);
                if (isSingleEmoji && getEmojiResource(codePoint) != 0) {
                    matchFound = true;
                }

                // The pair check needs a second code point before end. On a match, both code
                // points are consumed together.
                if (!matchFound && i + increment < end) {
                    // 匹配Unicode表情
                    int nextCodePoint = Character.codePointAt(charSequence,
                            i + increment);//取得第二个Unicode码
                    codePoint = getDoubleUnicodeEmoji(codePoint, nextCodePoint);
                    if (codePoint != 0) {
                        matchFound = true;
                        increment += Character.charCount(nextCodePoint);
                    }
                }

            }

            if (!matchFound) { // 仍然无匹配
                i += 1;
                continue;
            }

            // Moves past the whole match, which may be a surrogate pair or two code points.
            i += increment;
            parStartIndex = i;
        }
        return styledText;
    }

    /**
     * 针对UnicodeEmoji进行筛选
     */
    @Override
    public boolean maybeEmoji(int codePoint) {
        boolean maybeEmoji = false;
        // Anything above Latin-1 counts as a candidate, so 0x263A does and 'A' (0x41) does not.
        if (codePoint > 0x00ff) {
            maybeEmoji = true;
        }
        return maybeEmoji;
    }

    @Override
    public boolean maybeSoftBankEmoji(char startChar) {
        // True for chars 0xE000 through 0xEFFF, whose top four bits are 0xE. For example, 0xE415
        // >> 12 is 0x0E.
        return startChar >> 12 == 0x0e;
    }

    @Override
    public int getEmojiResource(int codePoint) {
        // This lookup and the next two return 0, so realCompile never matches a bare Unicode or
        // SoftBank character.
        return 0;
    }

    @Override
    public int getSoftbankEmojiResource(char startChar) {
        return 0;
    }

    @Override
    public int getDoubleUnicodeEmoji(int codePoint, int nextCodePoint) {
        return 0;
    }

    /**
     * EmojiImageSpan 的最大高度，可以根据特殊需求返回不同的大小，不支持表情时可返回 0
     */
    @Override
    public int getSpecialDrawableMaxHeight() {
        return 0;
    }
}
