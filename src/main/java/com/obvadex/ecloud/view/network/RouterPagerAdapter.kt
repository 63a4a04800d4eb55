package com.obvadex.ecloud.view.network

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of RoutersFragment (online, offline and, while there are any, pending deploy). The list is
 * the view model's own, so a page added or removed there shows after notifyDataSetChanged.
 */
class RouterPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
