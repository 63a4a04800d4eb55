/*
 * Holds a horizontally scrolling RecyclerView backed by its own RecommendAdapter; bindView hands
 * the whole recommended list to that adapter.
 */
package com.obvadex.ecloud.view.information;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class RecommendViewHolder extends BaseViewHolder {

    private RecommendAdapter adapter;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    public RecommendViewHolder(View view, RecommendAdapter.OnItemClickListener listener) {
        super(view);
        adapter=new RecommendAdapter(listener);
        LinearLayoutManager llm=new LinearLayoutManager(view.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // rlv must already be bound when super(view) returns, since it is used here; the listener
        // is passed straight to the inner adapter.
        rlv.setLayoutManager(llm);
        rlv.setAdapter(adapter);
    }

    public void bindView(List<InformationBean> list) {
        adapter.setList(list);
    }
}
