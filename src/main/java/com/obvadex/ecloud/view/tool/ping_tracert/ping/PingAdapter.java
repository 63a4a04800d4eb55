/*
 * Lists ping results, one row per string in msList, each bound by PingViewHolder with its 1-based
 * number. addMs and addSignal send no change notice, so the caller notifies the adapter after
 * appending. signalList is an optional parallel list: once it has any entry, every bound position
 * must have one too.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.ping;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;

import java.util.ArrayList;
import java.util.List;

public class PingAdapter extends RecyclerView.Adapter<PingViewHolder> {
    private List<String> msList = new ArrayList<>();
    private List<String> signalList = new ArrayList<>();
    private boolean isShowMs;
    private boolean isRoam;

    public PingAdapter(boolean isShowMs, boolean isRoam) {
        this.isShowMs = isShowMs;
        this.isRoam = isRoam;
    }

    public void setMsList(List<String> msList) {
        this.msList = msList;
    }

    public void addMs(String ms) {
        msList.add(ms);
    }

    public void addSignal(String signal) {
        signalList.add(signal);
    }

    public List<String> getMsList() {
        return msList;
    }

    @Override
    public PingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // isRoam picks the roaming row layout; the flag is fixed at construction, so every row
        // uses the same layout.
        return new PingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(isRoam ? R.layout.item_roam : R.layout.item_ping, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PingViewHolder pingViewHolder, int i) {
        pingViewHolder.bindView(isShowMs, i + 1, msList.get(i), signalList.isEmpty() ? null : signalList.get(i));
    }

    @Override
    public int getItemCount() {
        return msList == null ? 0 : msList.size();
    }
}
