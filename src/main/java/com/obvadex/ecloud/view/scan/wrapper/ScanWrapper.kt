/*
 * Starts a scan screen for a result under START_CODE, choosing ScanningActivity for the CONTINUOUS
 * type and ScanActivitys for every other ScanType.
 */
package com.obvadex.ecloud.view.scan.wrapper

import android.app.Activity
import com.obvadex.ecloud.view.scan.ScanActivitys
import com.obvadex.ecloud.view.scan.ScanType
import com.obvadex.ecloud.view.scan.ScanningActivity

class ScanWrapper(type: ScanType = ScanType.ALL) {

    private var mScanType = type

    fun startActivity(activity: Activity) {
        // The caller's onActivityResult receives the result under START_CODE whichever activity
        // ran.
        if(mScanType == ScanType.CONTINUOUS){
            activity.startActivityForResult(
                ScanningActivity.getStartIntent(activity, mScanType),
                START_CODE
            )
        }else{
            activity.startActivityForResult(
                ScanActivitys.getStartIntent(activity, mScanType),
                START_CODE
            )
        }
    }

    companion object{
        const val START_CODE = 0x259;
        const val RESULT_CODE = 200
    }
}
