/*
 * Collects album launch options through chained setters that each return this wrapper. start then
 * opens AlbumActivity and passes both counts to it as intent extras.
 */
package com.telrotec.ikui.album.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.telrotec.ikui.R;
import com.telrotec.ikui.album.AlbumActivity;

public class AlbumWrapper
{


    private int startCount;
    private int maxCount;
    /**
     * Stays -1 unless requestCode is called. start treats -1 as no result wanted, so passing -1
     * explicitly also gives a plain startActivity.
     */
    private int requestCode = -1;

    public AlbumWrapper startCount(int startCount)
    {
        this.startCount = startCount;
        return this;
    }

    public AlbumWrapper maxCount(int maxCount)
    {
        this.maxCount = maxCount;
        return this;
    }

    public AlbumWrapper requestCode(int requestCode)
    {
        this.requestCode = requestCode;
        return this;
    }

    public void start(Activity activity)
    {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("start_count", startCount);
        intent.putExtra("max_count", maxCount);
        if (requestCode == -1)
        {
            activity.startActivity(intent);
        } else
        {
            activity.startActivityForResult(intent, requestCode);
        }
        // Runs after either kind of launch. An exit animation of 0 leaves the calling activity
        // without one.
        activity.overridePendingTransition(R.anim.bottom_in, 0);
    }
}
