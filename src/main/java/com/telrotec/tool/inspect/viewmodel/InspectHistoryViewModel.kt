/*
 * Hands stored Wi-Fi test results from the WiFiTestResultManager singleton to the history screen.
 * Each getData call queries at once and returns a new LiveData that already holds the result.
 * Later changes, including recordClearing, are not pushed to LiveData objects returned earlier.
 */
package com.telrotec.tool.inspect.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telrotec.common.daodata.WiFiTestResult
import com.telrotec.common.daomanager.WiFiTestResultManager

class InspectHistoryViewModel(application: Application) : AndroidViewModel(application) {

    fun recordClearing() {
        WiFiTestResultManager.getInstance().clearAllData()
    }

    fun getData(): MutableLiveData<List<WiFiTestResult>> {
        val result = MutableLiveData<List<WiFiTestResult>>().apply {
            value = WiFiTestResultManager.getInstance().findAll()
        }
        return result
    }

    fun getData(id: Long): MutableLiveData<WiFiTestResult> {
        val result = MutableLiveData<WiFiTestResult>().apply {
            // Setting value directly means this must be called on the main thread.
            value = WiFiTestResultManager.getInstance().findByIp(id)
        }
        return result
    }
}
