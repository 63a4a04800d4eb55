/*
 * Holds a single authority string constant for a file provider.
 */
package com.telrotec.common.cache;

public class CacheManager {
public static final String AUTHORITY ="com.obvadex.ecloud.fileprovider";
}
