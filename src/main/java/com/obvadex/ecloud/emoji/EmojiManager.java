/*
 * Keeps a fixed table of bracketed emoji tags and their drawable resources, plus a list pairing
 * typed smileys with those tags. The private constructor fills both lists once, when the class
 * initialises the single instance. It also builds a map from tag to resource, so
 * getEmojiResource(CharSequence) resolves a tag in one lookup. getInstance and getEmojiManager
 * both return that same instance. The lists and the map are static, so every caller shares them.
 */
package com.obvadex.ecloud.emoji;

import android.graphics.drawable.Drawable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.emoji.Emoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiManager {

    /**
     * Tag-to-drawable entries in display order. getEmojiList hands out this same list object, so a
     * change made through it is seen by every caller.
     */
    private static final List<Emoji> emojiList = new ArrayList<>();
    /**
     * Pairs a typed smiley with the bracketed tag that serves as its key in emojiList.
     */
    private static final List<Emoji> convertEmojiList = new ArrayList<>();
    /**
     * Filled only in the constructor from emojiList. Entries added to that list afterwards are not
     * found by getEmojiResource.
     */
    private static final HashMap<String, Integer> emojiMap = new HashMap<>();

    /**
     * Created during class initialisation, so the instance already exists before the first
     * getInstance call.
     */
    private static volatile EmojiManager emojiManager = new EmojiManager();

    private EmojiManager() {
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
        // A tag need not mirror its smiley text. The tag here must match the emojiList entry
        // character for character for a lookup to succeed.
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
        // If two entries shared a name, the later one's resource would win, because HashMap.put
        // replaces the earlier value.
        for (Emoji e : emojiList) emojiMap.put(e.name, e.res);
    }

    public static EmojiManager getInstance() {
        return emojiManager;
    }

    public List<Emoji> getEmojiList() {
        return emojiList;
    }

    public int getEmojiResource(final int codePoint) {
        return 0;
    }

    public int getDoubleUnicodeEmoji(final int codePoint, final int codePoint2) {
        return 0;
    }

    public int getSoftbankEmojiResource(final char code) {
        return 0;
    }

    public Drawable getSpecialBoundsDrawable(final CharSequence sequence) {
        return null;
    }

    public int getSpecialDrawableMaxHeight() {
        return 0;
    }

    /**
     * Any code above 0xFF counts as a possible emoji. For example, 0x100 passes and 0xFF does not.
     */
    public boolean maybeEmoji(final int code) {
        return code > 0xFF;
    }

    public boolean maybeSoftBankEmoji(final char code) {
        // True when the top four bits of the 16-bit char equal 0xE, which covers codes 0xE000
        // through 0xEFFF.
        return code >> 12 == 0xE;
    }

    public static EmojiManager getEmojiManager() {
        return emojiManager;
    }

    public int getEmojiResource(CharSequence sequence) {
        // Lookup is by exact string, so a bracketed tag resolves but the bare smiley text does
        // not. 0 is the not-found result.
        Integer res = emojiMap.get(sequence.toString());
        if (res == null) return 0;
        return res;
    }

    public static String convertEmojiMsg(String emojiMsg) {
        // Null becomes an empty string, and any other text is returned unchanged.
        if (emojiMsg == null) return "";
        return emojiMsg;
    }

    public static String convertPcEmoji(String emojiMsg) {
        // Follows the same null-to-empty rule as convertEmojiMsg, and other text passes through as
        // is.
        if (emojiMsg == null) return "";
        return emojiMsg;
    }
}
