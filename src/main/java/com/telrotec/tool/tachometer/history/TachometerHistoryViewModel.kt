/*
 * Wraps TestSpeedBeanManager queries in LiveData for both history screens. Each getData call
 * creates a new MutableLiveData filled synchronously with setValue, so it must be called on the
 * main thread and never sees later changes such as recordClearing; callers re-query instead.
 */
package com.telrotec.tool.tachometer.history

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telrotec.common.daodata.TestSpeedBean
import com.telrotec.common.daomanager.TestSpeedBeanManager

class TachometerHistoryViewModel (application: Application) : AndroidViewModel(application){
    fun recordClearing(){
        TestSpeedBeanManager.getInstance().clearAllData()
    }

    fun getData(): MutableLiveData<List<TestSpeedBean>> {

        val liveData = MutableLiveData<List<TestSpeedBean>>()

        liveData.setValue(TestSpeedBeanManager.getInstance().findAll())
        return liveData
    }


    fun getData(id:Long): MutableLiveData<TestSpeedBean> {

        val liveData = MutableLiveData<TestSpeedBean>()

        liveData.setValue(TestSpeedBeanManager.getInstance().findByIp(id))
        return liveData
    }


}
