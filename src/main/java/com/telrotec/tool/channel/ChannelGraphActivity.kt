/*
 * Hosts the network channel screen, where one frame shows either a channel chart or a channel
 * rating for a band: 2.4G, 5.2G or 5.8G. The user picks the view and the band from two popup
 * lists. initData builds six fragments up front and gives each a band key of 0, 1 or 2.
 * showFragment swaps them by hiding the current one and then adding or showing the next, so each
 * fragment keeps its state once added. The index field holds the chosen band and directs the
 * filter popup, the signal-count label and ChannelBean events to that band's chart layout.
 */
package com.telrotec.tool.channel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.tool.R
import com.telrotec.tool.data.ChannelBean
import com.telrotec.tool.databinding.ActivityChannelGraphBinding
import com.telrotec.tool.utils.ChannelUtil
import com.telrotec.tool.widget.ChangeChannelWindow
import com.telrotec.tool.widget.FilterChannelWindow
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChannelGraphActivity : IKUIActivity<ChannelGraphViewModel, ActivityChannelGraphBinding>() {
    private var tabs: Array<TextView>? = null

    /**
     * Chart fragments for the three bands, keyed 0, 1 and 2 in initData. Their channel layout's
     * map supplies the filter list and the signal count.
     */
    private lateinit var hz2_4Fragment: ChannelFragment

    private lateinit var fragment_5_2: ChannelFragment

    private lateinit var fragment_5_8: ChannelFragment

    private lateinit var hz_5Fragment: HZ_5Fragment

    private lateinit var signalStrengthFragment: SignalStrengthFragment

    /**
     * 当前fragment
     */
    private lateinit var currentFragment: Fragment

    /**
     * Rating fragments for the same three bands and keys. Choosing the rating view shows one of
     * these instead of the chart.
     */
    private lateinit var channelGrade_2_4: ChannelGradeFragment

    private lateinit var channelGrade_5_2: ChannelGradeFragment

    private lateinit var channelGrade_5_8: ChannelGradeFragment

    override fun getLayoutResId(): Int {
        return R.layout.activity_channel_graph
    }

    /**
     * Builds the view-type popup and the band popup and wires their choices. The item listeners
     * read fragments and the filter window that initData creates, so a choice must not arrive
     * before initData has run, or the lateinit read throws.
     */
    override fun initView() {
        ikActionBar.setTitleText(resources.getString(R.string.network_channel))
        typeWindow = ChangeChannelWindow(
            this, layoutInflater
                .inflate(R.layout.layout_change_channel, null)
        )
        channelWindow = ChangeChannelWindow(
            this, layoutInflater
                .inflate(R.layout.layout_change_channel, null)
        )
        // Order matters here: item 0 is the chart and item 1 is the rating, matching the when
        // branches below.
        val list: MutableList<String> = ArrayList()
        list.add(getString(R.string.string_信道图))
        list.add(getString(R.string.string_信道评级))
        typeWindow.setList(list)
        // Band order 2.4G, 5.2G, 5.8G gives positions 0, 1 and 2. These are the same values stored
        // in index and passed as each fragment's key.
        val list1: MutableList<String> = ArrayList()
        list1.add("2.4G")
        list1.add("5.2G")
        list1.add("5.8G")
        channelWindow.setList(list1)
        bindingView.changeView.setOnClickListener {
            typeWindow.show(bindingView.changeView)
        }
        bindingView.changeSignal.setOnClickListener {
            channelWindow.show(bindingView.changeSignal)
        }
        typeWindow.setOnItemClickListener { i ->
            when (i) {
                0 -> {
                    bindingView.channelNumber.visibility = View.VISIBLE
                    bindingView.changeView.text = getString(R.string.string_信道图)
                    // The fragment is picked from the band label's trimmed text, so the label must
                    // hold exactly one of these three strings. Any other text leaves the frame
                    // unchanged, although the view label still switches.
                    when (getText(bindingView.changeSignal)) {
                        "2.4G" -> {
                            showFragment(hz2_4Fragment)
                        }
                        "5.2G" -> {
                            showFragment(fragment_5_2)
                        }
                        "5.8G" -> {
                            showFragment(fragment_5_8)
                        }
                    }
                }
                1 -> {
                    // The count label and its filter popup belong to the chart view, so the label
                    // is hidden while ratings are shown.
                    bindingView.channelNumber.visibility = View.GONE
                    bindingView.changeView.text = getString(R.string.string_信道评级)
                    when (getText(bindingView.changeSignal)) {
                        "2.4G" -> {
                            showFragment(channelGrade_2_4)
                        }
                        "5.2G" -> {
                            showFragment(channelGrade_5_2)
                        }
                        "5.8G" -> {
                            showFragment(channelGrade_5_8)
                        }
                    }
                }
                else -> {
                }
            }
            // The popup closes after any item, including positions with no branch.
            typeWindow.dismiss()
        }
        channelWindow.setOnItemClickListener { index ->
            this.index = index
            // index is set before branching, so filter callbacks, count taps and later events all
            // target the newly chosen band.
            when (index) {
                0 -> {
                    bindingView.changeSignal.text = "2.4G"
                    // If there is no layout or map yet, the count shows zero and the filter list
                    // keeps its old content. Otherwise the list is reloaded and the count is the
                    // map size; a map of five entries shows the count prefix followed by 5.
                    if (hz2_4Fragment.getmChannelLayout() != null && hz2_4Fragment.getmChannelLayout()!!.map != null) {
                        window.setList(hz2_4Fragment.getmChannelLayout()!!.map)
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_) + hz2_4Fragment.getmChannelLayout()!!
                                .map.size
                    } else {
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_0)
                    }
                    // The current view type is kept: if the view label reads chart, hz2_4Fragment
                    // is shown; otherwise channelGrade_2_4 is shown.
                    showFragment(
                        if (getText(bindingView.changeView) == getString(R.string.string_信道图)) {
                            hz2_4Fragment
                        } else {
                            channelGrade_2_4
                        }
                    )
                }
                1 -> {
                    bindingView.changeSignal.text = "5.2G"
                    if (fragment_5_2.getmChannelLayout() != null && fragment_5_2!!.getmChannelLayout()!!
                            .map != null
                    ) {
                        window.setList(fragment_5_2!!.getmChannelLayout()!!.map)
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_) + fragment_5_2!!.getmChannelLayout()!!
                                .map.size
                    } else {
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_0)
                    }
                    // Same rule as for 2.4G. For example, choosing 5.2G while ratings are shown
                    // displays channelGrade_5_2, while the count still comes from fragment_5_2.
                    showFragment(
                        if (getText(bindingView.changeView) == getString(R.string.string_信道图)) {
                            fragment_5_2
                        } else {
                            channelGrade_5_2
                        }
                    )
                }
                2 -> {
                    bindingView.changeSignal.text = "5.8G"
                    if (fragment_5_8.getmChannelLayout() != null && fragment_5_8!!.getmChannelLayout()!!
                            .map != null
                    ) {
                        window.setList(fragment_5_8!!.getmChannelLayout()!!.map)
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_) + fragment_5_8!!.getmChannelLayout()!!
                                .map.size
                    } else {
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_0)
                    }
                    showFragment(
                        if (getText(bindingView.changeView) == getString(R.string.string_信道图)) {
                            fragment_5_8
                        } else {
                            channelGrade_5_8
                        }
                    )
                }
                else -> {
                }
            }
            channelWindow.dismiss()
        }
    }

    /**
     * 获取文本信息
     *
     * @param textView text
     * @return 文本信息
     */
    override fun getText(textView: TextView): String {
        // Trims every leading and trailing character at or below a space, so padding and line
        // breaks do not break the string comparisons with the band names.
        val s = textView.text.toString()
        var start = 0
        var len: Int = s.length - 1
        var isStart = false
        // While isStart is false, start walks past leading blanks. Once a non-blank is found, len
        // walks back over trailing blanks until it also reaches a non-blank. For "  5.8G " start
        // stops at 2 and len at 5, giving "5.8G".
        while (start <= len) {
            val isEnd = s[if (isStart) len else start] <= ' '
            if (!isStart) {
                if (!isEnd) {
                    isStart = true
                } else {
                    start++
                }
            } else {
                if (!isEnd) {
                    break
                }
                len--
            }
        }
        // An empty or all-blank input ends with start equal to len + 1, so an empty string is
        // returned.
        return s.subSequence(start, len + 1).toString()
    }

    /**
     * Popup that switches the band; the chosen position becomes index.
     */
    private lateinit var channelWindow: ChangeChannelWindow

    /**
     * Popup that switches between the chart view and the rating view.
     */
    private lateinit var typeWindow: ChangeChannelWindow

    /**
     * 当前频段
     */
    var index = 0

    /**
     * Shared instance from ChannelUtil.getInstance, started when the screen loads its data.
     */
    lateinit var mChannelUtil: ChannelUtil

    override fun initData() {
        mChannelUtil = ChannelUtil.getInstance(this)
        mChannelUtil.start()
        tabs = Array(3) {
            bindingView.signalStrength
        }
        // Each fragment gets a fresh Bundle. A fragment keeps the Bundle it is given, so reusing
        // one would leave every fragment with the last key written.
        var bundle = Bundle()
        bundle.putInt("key", 0)
        hz2_4Fragment = ChannelFragment()
        hz2_4Fragment.arguments = bundle
        bundle = Bundle()
        bundle.putInt("key", 1)
        fragment_5_2 = ChannelFragment()
        fragment_5_2.arguments = bundle
        bundle = Bundle()
        bundle.putInt("key", 2)
        fragment_5_8 = ChannelFragment()
        fragment_5_8.arguments = bundle
        hz_5Fragment = HZ_5Fragment()
        signalStrengthFragment = SignalStrengthFragment()
        channelGrade_2_4 = ChannelGradeFragment()
        var bundle1 = Bundle()
        bundle1.putInt("key", 0)
        channelGrade_2_4.arguments = bundle1
        channelGrade_5_2 = ChannelGradeFragment()
        bundle1 = Bundle()
        bundle1.putInt("key", 1)
        channelGrade_5_2.arguments = bundle1
        channelGrade_5_8 = ChannelGradeFragment()
        bundle1 = Bundle()
        bundle1.putInt("key", 2)
        channelGrade_5_8.arguments = bundle1
        // Filter popup listing the current band's channels by MAC. onShow and onHidden pass each
        // MAC to the chart layout of the band in index.
        window = FilterChannelWindow(
            this,
            LayoutInflater.from(this)
                .inflate(R.layout.window_filter_channel, null),
            object :
                FilterChannelWindow.OnItemClickListener {
                // Acts on whichever band is chosen when the callback fires, not necessarily the
                // band the list was loaded from. Values of index outside 0 to 2 do nothing.
                override fun onShow(macs: List<String>) {
                    when (index) {
                        0 -> {
                            for (i in macs.indices) {
                                hz2_4Fragment.getmChannelLayout()!!.showChannel(macs[i])
                            }
                        }
                        1 -> {
                            for (i in macs.indices) {
                                fragment_5_2.getmChannelLayout()!!.showChannel(macs[i])
                            }
                        }
                        2 -> {
                            for (i in macs.indices) {
                                fragment_5_8.getmChannelLayout()!!.showChannel(macs[i])
                            }
                        }
                    }
                }

                override fun onHidden(macs: List<String>) {
                    when (index) {
                        0 -> {
                            for (i in macs.indices) {
                                hz2_4Fragment.getmChannelLayout()!!.hideChannel(macs[i])
                            }
                        }
                        1 -> {
                            for (i in macs.indices) {
                                fragment_5_2.getmChannelLayout()!!.hideChannel(macs[i])
                            }
                        }
                        2 -> {
                            for (i in macs.indices) {
                                fragment_5_8.getmChannelLayout()!!.hideChannel(macs[i])
                            }
                        }
                    }
                }
            })
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // The first fragment is put in with replace, which also marks it as added, so showFragment
        // later shows it rather than adding it a second time.
        currentFragment = hz2_4Fragment
        transaction.replace(R.id.mFl_content, hz2_4Fragment)
        transaction.commit()

        // Tapping the count toggles the filter popup. When opening, it first reloads the list and
        // the count from the current band's chart layout, then anchors the popup to the label.
        bindingView.channelNumber.setOnClickListener {
            if (window.isShowing) {
                window.dismiss()
            } else {
                when (index) {
                    0 -> {
                        window.setList(hz2_4Fragment!!.getmChannelLayout()!!.map)
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_) + hz2_4Fragment!!.getmChannelLayout()!!
                                .map.size
                        window.setList(hz2_4Fragment!!.getmChannelLayout()!!.map)
                    }
                    1 -> {
                        window.setList(fragment_5_2!!.getmChannelLayout()!!.map)
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_) + fragment_5_2!!.getmChannelLayout()!!
                                .map.size
                        window.setList(fragment_5_2!!.getmChannelLayout()!!.map)
                    }
                    2 -> {
                        window.setList(fragment_5_8!!.getmChannelLayout()!!.map)
                        bindingView.channelNumber.text =
                            getString(R.string.string_信号数量_) + fragment_5_8!!.getmChannelLayout()!!
                                .map.size
                        window.setList(fragment_5_8!!.getmChannelLayout()!!.map)
                    }
                }
                window.show(bindingView.channelNumber)
            }
        }
        bindingView.changeView.setOnClickListener {
            typeWindow.show(bindingView.changeView)
        }
        bindingView.changeSignal.setOnClickListener {
            channelWindow.show(bindingView.changeSignal)
        }
    }

    /**
     * 切换fragment
     *
     * @param toFragment
     */
    private fun showFragment(toFragment: Fragment) {
        // Switching to the fragment already shown does nothing.
        if (currentFragment !== toFragment) {
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            // A fragment is added on first use and only hidden afterwards, so each keeps its views
            // and state across switches.
            if (!toFragment.isAdded) {
                // commitAllowingStateLoss lets the switch commit even after the activity state has
                // been saved, at the cost of losing that change if the state is restored.
                transaction.hide(currentFragment).add(R.id.mFl_content, toFragment).commitAllowingStateLoss()
            } else {
                transaction.hide(currentFragment).show(toFragment).commitAllowingStateLoss()
            }
            // Updated after every switch so the next switch hides the fragment that is actually
            // visible.
            currentFragment = toFragment
        }
    }

    /**
     * Delivered on the main thread, so the label and popup can be changed directly. The event's
     * content is never read; the event only triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(channelBean: ChannelBean?) {
        // Returns early when the current band's chart fragment has no layout yet, or when index is
        // outside 0 to 2, so the dereferences below never reach a null layout.
        if (when (index) { 0 -> hz2_4Fragment; 1 -> fragment_5_2; 2 -> fragment_5_8; else -> null }?.getmChannelLayout() == null) return
        when (index) {
            0 -> {
                window.setList(hz2_4Fragment!!.getmChannelLayout()!!.map)
                bindingView.channelNumber.text = getString(R.string.string_信号数量_) + hz2_4Fragment!!.getmChannelLayout()!!.map.size
                window.setList(hz2_4Fragment!!.getmChannelLayout()!!.map)
            }
            1 -> {
                window.setList(fragment_5_2!!.getmChannelLayout()!!.map)
                bindingView.channelNumber.text = getString(R.string.string_信号数量_) + fragment_5_2!!.getmChannelLayout()!!.map.size
                window.setList(fragment_5_2!!.getmChannelLayout()!!.map)
            }
            2 -> {
                window.setList(fragment_5_8!!.getmChannelLayout()!!.map)
                // This branch formats the count through the string resource's argument instead of
                // appending it to a prefix.
                bindingView.channelNumber.text = getString(R.string.string_信号数量_fragment_5_8_getmChannelLayout_map_size_, fragment_5_8!!.getmChannelLayout()!!.map.size.toString())
                window.setList(fragment_5_8!!.getmChannelLayout()!!.map)
            }
        }
    }

    /**
     * Sets the count label by formatting number into its string resource. It is public, so it can
     * be called from outside the activity.
     */
    fun setChannelNumber(number: Int) {
        bindingView.channelNumber.text =
            getString(R.string.string_信号数量_number, number)
    }

    override fun registerEventBus() = true

    private lateinit var window: FilterChannelWindow

    companion object {

        /**
         * Builds an explicit Intent for this activity with no extras.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, ChannelGraphActivity::class.java)
        }
    }
}
