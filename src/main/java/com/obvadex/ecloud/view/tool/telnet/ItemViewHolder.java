package com.obvadex.ecloud.view.tool.telnet;

import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that answers its own taps and long-press menu.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener, View.OnCreateContextMenuListener {

	public ItemViewHolder(View itemView) {
		super(itemView);
		itemView.setOnClickListener(this);
		itemView.setOnCreateContextMenuListener(this);
	}
}
