package com.telrotec.telnet.data;

/**
 * The console's text and background colours per colour scheme.
 */
public interface ColorStorage {

    /** {text colour, background colour} of the scheme. */
    int[] getDefaultColorsForScheme(int scheme);

    void setDefaultColorsForScheme(int scheme, int fg, int bg);
}
