/*
 * Callback that receives the clicked row's item and its adapter position.
 */
package com.telrotec.ikui.widget.recyclerview.adapter;

public interface OnItemClickListener<E> {

    void onItemClick(E data, int position);
}
