/*
 * Base for entities: observable for data binding, serializable, and reporting itemType, default 0,
 * to multi-type list adapters.
 */
package com.telrotec.common.entity;

import androidx.databinding.BaseObservable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IKEntity extends BaseObservable implements Serializable, MultiItemEntity {

    public int itemType;

    @Override
    public int getItemType(){
        return itemType;
    }
}
