/*
 * Shows one forum thread category as a collapsing header above two post lists, one sorted by
 * replies and one by date. initView reads fid and type_id from the intent, then observes the view
 * model's forum class data and looks for the category whose typeid matches. For a match it fills
 * the header and calls initViews to build the tabs. An app bar offset listener fades the toolbar
 * in as the header collapses, and allows pull-to-refresh in the lists only while the header is
 * fully expanded. The publish button starts the release flow after a login check.
 */
package com.obvadex.ecloud.view.forum.topic

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivityTopicListBinding
import com.obvadex.ecloud.entity.forum.ForumClassEntity
import com.obvadex.ecloud.entity.forum.ForumClassResult
import com.obvadex.ecloud.utils.UserAuthenticationUtils
import com.obvadex.ecloud.view.forum.wrapper.ReleaseForumWrapper
import com.obvadex.ecloud.viewmodel.forum.ForumViewModel
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import kotlin.math.abs

class TopicListActivity : IKUIActivity<ForumViewModel, ActivityTopicListBinding>() {

    /**
     * Set from the matching category in the observer. It stays null until a match is found, and
     * initViews reads its typeid and fid for the fragment arguments.
     */
    private var threadclassBean: ForumClassEntity.ThreadclassBean? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_topic_list
    }
    /**
     * Starts as the intent's fid, which may be empty. It is replaced by the matched category's
     * fid, so publishing uses a real fid even when none was passed in.
     */
    private var fid = ""
    private var typeid = ""
    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .fullScreen()
            .showActionBar(false)
            .build()
    }

    override fun initData() {}
    override fun initView() {
        fid = intent?.getStringExtra("fid") ?: ""
        typeid = intent?.getStringExtra("type_id") ?: ""
        // Each emission rescans the data, and with an empty fid every forum is searched. If
        // several categories match, each one refills the header and rebuilds the tabs, so the last
        // match wins.
        viewModel.loadForumClass().observe(this) { tTEntity: ForumClassResult ->
            var list = tTEntity.data ?: return@observe
            if (!TextUtils.isEmpty(fid)) {
                list = list.filter { it.fid == fid.toLong() }
            }
            for (forumClassEntity in list) {
                if (forumClassEntity.threadclass == null) {
                    continue
                }
                val item = forumClassEntity.threadclass.firstOrNull { it.typeid == typeid }
                if (item != null) {
                    threadclassBean = item
                    fid = forumClassEntity.fid.toString()
                    // The publish button is shown only when isEffective() holds for the matched
                    // category.
                    bindingView.topicListPublish.visibility = if (item.isEffective()) View.VISIBLE else View.GONE
                    if (!TextUtils.isEmpty(item.icon)) {
                        Glide.with(this@TopicListActivity)
                            .load(item.icon)
                            .into(bindingView.topicListBg)
                    }
                    bindingView.collapsingTitle.text = item.topic ?: ""
                    bindingView.collapsingContent.text = item.desc ?: ""
                    initViews()
                }
            }
        }
        bindingView.topicListAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = bindingView.topicListAppBar.totalScrollRange
            // Skips the division below when the header cannot scroll.
            if (totalScrollRange == 0) return@OnOffsetChangedListener
            // 计算透明度比例
            val alpha = (abs(verticalOffset).toFloat() / totalScrollRange * 255).toInt().coerceIn(0, 255)
            // With a scroll range of 400 and an offset of -200, alpha is 127 and the toolbar is
            // about half opaque. When fully collapsed, alpha is 255.
            bindingView.topicListToolbar.setBackgroundColor(
                ColorUtils.setAlphaComponent(Color.parseColor("#2794FD"), alpha)
            )
            // Refresh is enabled only at offset 0, so pulling while the header is partly collapsed
            // does not refresh. Before initViews runs, listFragment is empty and nothing changes.
            if (verticalOffset == 0){
                for (fragment in listFragment) {
                    (fragment as TopicItemPostFragment).setEnableRefresh(true)
                }
            }else{
                for (fragment in listFragment) {
                    (fragment as TopicItemPostFragment).setEnableRefresh(false)
                }
            }
        })
        // Keeps the header image height at a 450:750 ratio to the screen width.
        bindingView.topicListBg.layoutParams.height = calculateHeight(this)
    }
    fun calculateHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        // For a 1080-pixel-wide screen this gives 1080 * 450 / 750 = 648. Integer math drops any
        // fraction.
        return displayMetrics.widthPixels * 450 / 750
    }
    private var listFragment: ArrayList<Fragment> = ArrayList()
    private fun initViews() {
        val arrayList: ArrayList<Fragment> = ArrayList()
        // The tab order must match the title array below: the first tab sorts by replies and the
        // second by date.
        arrayList.add(TopicItemPostFragment().apply {
            val bundle = Bundle()
            bundle.putString("type_id",threadclassBean?.typeid)
            bundle.putString("fid",threadclassBean?.fid)
            bundle.putString("sort","replies_desc")
            arguments = bundle
        })
        arrayList.add(TopicItemPostFragment().apply {
            val bundle = Bundle()
            bundle.putString("type_id",threadclassBean?.typeid)
            bundle.putString("fid",threadclassBean?.fid)
            bundle.putString("sort","dateline_desc")
            arguments = bundle
        })
        listFragment = arrayList

        bindingView.topicListTabLayout.setViewPager(bindingView.topicListViewPager,
            arrayOf(getString(R.string.string_热度),getString(R.string.string_最新)),this, listFragment)

        bindingView.topicListToolbar.setOnClickListener { finish() }

        // typeid here is the intent value, while fid may already hold the matched category's fid.
        bindingView.topicListPublish.setOnClickListener {
            if (UserAuthenticationUtils.checkLogin(this)) {
                ReleaseForumWrapper().start(this, fid, typeid)
            }

        }
    }

}
