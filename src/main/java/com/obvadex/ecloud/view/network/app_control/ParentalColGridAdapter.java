/*
 * Creates ParentalColVH holders for terminal lists and passes them a grid flag fixed at
 * construction. The no-argument constructor leaves the flag false, which gives the non-grid style.
 */
package com.obvadex.ecloud.view.network.app_control;

import android.view.ViewGroup;

import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;

public class ParentalColGridAdapter extends IKAdapter<TerminalEntity, ParentalColVH> {
    private boolean mGrid;

    public ParentalColGridAdapter() {
    }

    public ParentalColGridAdapter(boolean grid) {
        this.mGrid = grid;
    }

    @Override
    protected ParentalColVH onMQCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ParentalColVH(viewGroup,mGrid);
    }
}
