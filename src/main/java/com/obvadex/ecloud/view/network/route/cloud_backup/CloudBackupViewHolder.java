/*
 * Binds one backup file row by showing the file's saved name and its size.
 */
package com.obvadex.ecloud.view.network.route.cloud_backup;

import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CloudBackupBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class CloudBackupViewHolder extends BaseViewHolder {
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.file_size)
    TextView fileSize;

    public CloudBackupViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(CloudBackupBean bean){
        fileName.setText(bean.getFile_savename());
        // getSpeed returns the number in arr[0] and a unit in arr[1]; only the unit text before
        // the first "/" is kept, so arr[1] must contain "/" or substring throws.
        String[] arr = CommentUtils.getSpeed(bean.getFile_size());
        fileSize.setText(arr[0] + arr[1].substring(0,arr[1].indexOf("/")));
    }
}
