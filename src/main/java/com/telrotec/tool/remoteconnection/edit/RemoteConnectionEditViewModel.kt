/*
 * Backs a form for creating or editing a saved SSH or Telnet connection. The layout binds to the
 * LiveData and ObservableField properties, and isSsh picks which group of port, encoding and
 * remark fields each method reads or writes. initData loads a stored record into those fields and
 * keeps it, so a later saveData writes back to that same record through insertOrUpdate.
 * getRemoteUri builds a connection URI from the same fields, and setEncoding and getSelenction
 * keep an encoding selector in step with encodingList.
 */
package com.telrotec.tool.remoteconnection.edit

import android.app.Application
import android.net.Uri
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.RemoteConnectionBean
import com.telrotec.common.daomanager.RemoteConnectionManager
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.tool.R
import com.telrotec.tool.remoteconnection.utils.CharsetHolder

class RemoteConnectionEditViewModel(application: Application) : IKViewModel(application) {
    /**
     * Filled once in init from CharsetHolder's charsetList; the indexes returned by getSelenction
     * refer to this list's order.
     */
    val encodingList = ArrayList<String>()

    /**
     * Both modes use this host field: the Telnet branches of saveData, getRemoteUri and initData
     * also read and write sshHost.
     */
    val sshHost: MutableLiveData<String> = MutableLiveData()
    val sshPort: MutableLiveData<String> = MutableLiveData()
    val sshUserName: MutableLiveData<String> = MutableLiveData()
    val sshPassword: MutableLiveData<String> = MutableLiveData()
    val isShowPassword: ObservableField<Boolean> = ObservableField(false)
    val sshEncoding: MutableLiveData<String> = MutableLiveData()
    val sshRemark: MutableLiveData<String> = MutableLiveData()


    val telnetPort: MutableLiveData<String> = MutableLiveData()
    val telnetEncoding: MutableLiveData<String> = MutableLiveData()
    val telnetRemark: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as a blank record; initData replaces it with the stored one, so a later save updates
     * that record in place.
     */
    private var remoteConnectionBean = RemoteConnectionBean()


    /**
     * Defaults are port 22 with UTF-8 for SSH and port 23 with GBK for Telnet; sshPassword stays
     * null, which saveData and getRemoteUri both turn into "".
     */
    init {
        sshHost.value=""
        sshPort.value="22"
        sshUserName.value=""
        sshEncoding.value = "UTF-8"
        sshRemark.value=""
        telnetPort.value="23"
        telnetEncoding.value = "GBK"
        telnetRemark.value=""
        encodingList.addAll(CharsetHolder.getInstance().charsetList)
    }

    /**
     * Checks the active mode's fields in order and shows a toast for the first failure only. On
     * success it fills the bean and persists it. The returned LiveData is set synchronously, so an
     * observer attached after the call still receives true. On failure the LiveData never gets a
     * value, so observers are not called.
     */
    fun saveData(): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>();
        if (isSsh.get()==true) {
            if (sshHost.value.isNullOrEmpty()) {
                IKToast.create(getApplication()).show(IKBaseApplication.context.getString(R.string.string_请输入主机地址))
            } else if (sshPort.value.isNullOrEmpty()) {
                IKToast.create(getApplication()).show(IKBaseApplication.context.getString(R.string.string_请输入端口值))
            } else if (!isValidPort(sshPort.value!!)) {
                IKToast.create(getApplication()).show(IKBaseApplication.context.getString(R.string.string_端口格式不正确))
            } else if (sshUserName.value.isNullOrEmpty()) {
                IKToast.create(getApplication()).show(IKBaseApplication.context.getString(R.string.string_请输入用户名))
            }  else {
                liveData.value = true
            }
        } else {
            // Telnet mode checks host and port but no user name.
            if (sshHost.value.isNullOrEmpty()) {
                IKToast.create(getApplication()).show(IKBaseApplication.context.getString(R.string.string_请输入主机地址))
            } else if (telnetPort.value.isNullOrEmpty()) {
                IKToast.create(getApplication()).show(IKBaseApplication.context.getString(R.string.string_请输入端口值))
            } else if (!isValidPort(telnetPort.value!!)) {
                IKToast.create(getApplication()).show(IKBaseApplication.context.getString(R.string.string_端口格式不正确))
            } else {
                liveData.value = true
            }
        }

        // This relies on liveData.value being set only by the success branches above.
        if (liveData.value == true) {
            if (isSsh.get() == true) {
                remoteConnectionBean.type = "ssh"
                remoteConnectionBean.ip=sshHost.value!!
                remoteConnectionBean.port=sshPort.value
                remoteConnectionBean.username=sshUserName.value!!
                // The password may still be null here, because init never sets it.
                remoteConnectionBean.password=sshPassword.value?:""
                remoteConnectionBean.encoding=sshEncoding.value!!
                remoteConnectionBean.note=sshRemark.value!!
            } else {
                remoteConnectionBean.type="telnet"
                remoteConnectionBean.ip=(sshHost.value!!)
                remoteConnectionBean.port=(telnetPort.value)
                remoteConnectionBean.encoding=telnetEncoding.value!!
                remoteConnectionBean.note=(telnetRemark.value!!)
            }
            // Stores the save moment as epoch milliseconds in string form.
            remoteConnectionBean.time=System.currentTimeMillis().toString()
            RemoteConnectionManager.getInstance().insertOrUpdate(remoteConnectionBean)
        }
        return liveData;
    }

    private fun isValidIPAddress(ip: String): Boolean {
        return ip.matches(Regex("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"))
    }

    /**
     * toIntOrNull gives null for non-numeric text or values beyond Int, and null is not in the
     * range. For example, "abc", "0" and "70000" fail, while "22" passes.
     */
    private fun isValidPort(port: String): Boolean {
        return port.toIntOrNull() in 1..65535
    }

    /**
     * Defaults to SSH. Callers compare get()==true, so a null value behaves as Telnet.
     */
    var isSsh: ObservableField<Boolean> = ObservableField(true)

    fun showSSh() {
        isSsh.set(true)
    }

    fun showTelnet() {
        isSsh.set(false)
    }

    fun getRemoteUri(): Uri {
        val uriBuilder = StringBuilder()
        uriBuilder.append(if (isSsh.get()==true) "ssh" else "telnet").append("://")
        // The credentials part reads sshUserName in Telnet mode too, so it appears whenever that
        // field is non-empty.
        if (sshUserName.value?.isNotEmpty() == true) {
            uriBuilder.append(Uri.encode(sshUserName.value)).append(':').append(Uri.encode(sshPassword.value ?: "")).append('@')
        }
        if (isSsh.get() == true) {
            uriBuilder.append(Uri.encode(sshHost.value)).append(':').append(sshPort.value).append("/#").append(sshRemark.value)
            if (sshEncoding.value?.isNotEmpty() == true) {
                uriBuilder.append("?encoding=").append(sshEncoding.value)
            }
        } else {
            uriBuilder.append(Uri.encode(sshHost.value)).append(':').append(telnetPort.value).append("/#").append(telnetRemark.value)
            if (telnetEncoding.value?.isNotEmpty() == true) {
                uriBuilder.append("?encoding=").append(telnetEncoding.value)
            }
        }
        val uri = uriBuilder.toString()
        return Uri.parse(uri)
    }


    /**
     * -1 means a new connection and keeps the defaults and blank bean. Any other id loads that
     * record, and a type other than "ssh" is treated as Telnet.
     */
    fun initData(longExtra: Long) {
        if (longExtra != -1L) {
            remoteConnectionBean = RemoteConnectionManager.getInstance().findById(longExtra)
            if (remoteConnectionBean.type == "ssh") {
                isSsh.set(true)
                sshHost.value =(remoteConnectionBean.ip)
                sshPort.value =(remoteConnectionBean.port.toString())
                sshUserName.value=(remoteConnectionBean.username)
                sshPassword.value =(remoteConnectionBean.password)
                sshEncoding.value =(remoteConnectionBean.encoding)
                sshRemark.value=(remoteConnectionBean.note)
            } else {
                isSsh.set(false)
                sshHost.value=(remoteConnectionBean.ip)
                telnetPort.value=(remoteConnectionBean.port.toString())
                telnetEncoding.value=(remoteConnectionBean.encoding)
                telnetRemark.value=(remoteConnectionBean.note)
            }
        }
    }

    /**
     * Stores the chosen text in whichever mode is currently active, so switching isSsh first
     * changes which field receives it.
     */
    fun setEncoding(position: Int, selectedItem: String) {
         if(isSsh.get()==true)
         {
           sshEncoding.value=selectedItem
         }else{
             telnetEncoding.value=selectedItem
         }
    }


    /**
     * Returns -1 when the current encoding is not in encodingList, for example a stored encoding
     * absent from charsetList.
     */
    fun getSelenction(): Int {
        if(isSsh.get()==true)
        {
            return encodingList.indexOf(sshEncoding.value)
        }else{
            return encodingList.indexOf(telnetEncoding.value)
        }
    }

    /**
     * Toggles password visibility; the !! relies on isShowPassword never holding null, since it
     * starts as false.
     */
    fun showPwd() {
        isShowPassword.set(!isShowPassword.get()!!)
    }

}
