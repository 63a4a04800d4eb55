package com.obvadex.ecloud.view.tool.telnet;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of the rows of an {@link AppCompatListActivity}.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

	protected final Context context;

	public ItemAdapter(Context context) {
		this.context = context;
	}
}
