/*
 * Holds an optional search string and builds a SearchRouterFragment that carries it as the
 * "search_content" argument.
 */
package com.obvadex.ecloud.view.newsearch.wrapper

import android.os.Bundle

import com.obvadex.ecloud.view.newsearch.router.SearchRouterFragment

class SearchRouterWrapper(private var mContent: String?) {
    private constructor() : this(null)

    val fragment: SearchRouterFragment
        get() {
            // Each read of fragment creates a new instance with its own Bundle; a null content is
            // stored as a null string.
            val fragment = SearchRouterFragment()
            val bundle = Bundle()
            bundle.putString("search_content", mContent)
            fragment.arguments = bundle
            return fragment
        }

    companion object {
        fun newInstance(content: String?): SearchRouterWrapper {
            return SearchRouterWrapper(content)
        }
    }

}
