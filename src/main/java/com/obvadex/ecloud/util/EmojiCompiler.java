/*
 * Holds no state and no behavior beyond a no-argument constructor.
 */
package com.obvadex.ecloud.util;

public class EmojiCompiler {

    public EmojiCompiler() {

    }

}
