/*
 * A screen that only supplies the activity_topic layout to the base activity, with no view or data
 * setup of its own.
 */
package com.obvadex.ecloud.view.forum.topic

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivityTopicBinding
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.viewmodel.IKViewModel

class TopicActivity:IKUIActivity<IKViewModel,ActivityTopicBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_topic
    }
}
