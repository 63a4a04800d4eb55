package com.obvadex.ecloud.view.tool.telnet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.base.TitleActivity;

/**
 * A titled screen around one list; the layout's android:id/empty view shows while the list is empty.
 */
public abstract class AppCompatListActivity extends TitleActivity {

	protected RecyclerView mListView;

	protected ItemAdapter mAdapter;

	protected void adjustViewVisibility() {
		boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
		mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
		View emptyView = findViewById(android.R.id.empty);
		if (emptyView != null) {
			emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
	}
}
