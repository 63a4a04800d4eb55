package com.telrotec.common.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type kept by GlideRequests.
 */
public final class GlideOptions extends RequestOptions {
}
