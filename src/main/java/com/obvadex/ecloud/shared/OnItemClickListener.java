/*
 * Callback that receives the share action the user tapped.
 */
package com.obvadex.ecloud.shared;

public interface OnItemClickListener {
    void onItemClick(SharedBean bean);
}
