/*
 * Creates instances of T; make may throw IllegalAccessException or InstantiationException.
 */
package com.pritario.scaleimageview.decoder;

public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, java.lang.InstantiationException;
}
