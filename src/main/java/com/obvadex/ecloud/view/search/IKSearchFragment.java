package com.obvadex.ecloud.view.search;

import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.viewmodel.IKViewModel;

/**
 * Generic over the view model and data binding of IKUIFragment; subclasses only add the search
 * hook.
 */
public abstract class IKSearchFragment<VM extends IKViewModel, SV extends ViewDataBinding> extends IKUIFragment<VM, SV> {

    /**
     * 执行搜索
     */
    abstract public void performSearch(String key);

}
