/*
 * Carries a download percentage and a force-update flag, posted on the event bus by
 * DownloadService.
 */
package com.obvadex.ecloud.download

class DownloadProgressEvent (val progress: Int, val isForceUpdate: Boolean = false)
