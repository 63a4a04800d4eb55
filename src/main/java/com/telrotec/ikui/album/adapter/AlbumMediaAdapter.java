/*
 * Declares a public class with no members.
 */
package com.telrotec.ikui.album.adapter;

public class AlbumMediaAdapter {
}
