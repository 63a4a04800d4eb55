package com.obvadex.ecloud.sdk.gtui

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.obvadex.ecloud.ECloudApplication
import com.obvadex.ecloud.R
import com.obvadex.ecloud.entity.ad.AdBean
import com.obvadex.ecloud.entity.message.MessageEntity
import com.obvadex.ecloud.entity.user.UnreadMessageEntity
import com.obvadex.ecloud.manager.UserMessageManager
import com.obvadex.ecloud.repository.EventConstant
import com.obvadex.ecloud.utils.AdNavigator
import com.obvadex.ecloud.view.user.wrapper.AlarmMessageWrapper
import com.obvadex.ecloud.view.user.wrapper.UserMessageWrapper
import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.EventBusEntity

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class GtuiIntentService : GTIntentService() {

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        val payload = msg.payload!!
        val data = String(payload, Charsets.UTF_8)
        Log.d("intentSer", "receiver payload = $data")
        Log.d("intentSer", "receiver taskid = " + msg.taskId + " messageid = " + msg.messageId)
        receivedNewMessage(data)
    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        Log.e("intentSer", "onReceiveClientId -> " + "clientid = " + clientid)
    }

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        Log.d("intentSer", "onNotificationMessageArrived -> $msg")
        msg.payload?.apply { receivedNewMessage(this) }
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {

    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
        Log.d("intentSer", "onNotificationMessageClicked -> " + msg.payload)
        msg.payload?.apply { jumpToTargetPage(this) }
    }

    /**
     * 点击推送消息，跳转至目标界面
     * @param data 消息
     */
    private fun jumpToTargetPage(data: String) {
        val topActivity = ECloudApplication.getInstance().currentActivity
        //type   1告警     2消息
        val jsonObject = JSONObject(data)
        val type = jsonObject.getInt("type")
        val params = jsonObject.getString("params")
        if (type == 1) {
            //告警
            if (topActivity != null) {
                AlarmMessageWrapper().start(topActivity)
            }
        } else if (type == 2) {
            //消息
            val json = JSONObject(params)
            val positionId = json.getString("id")
            val popup = json.getString("popup")
            val linkUrl = json.getString("a_link")

            try {
                if(!TextUtils.isEmpty(linkUrl)
                    && !TextUtils.isEmpty(json.getString("a_link_type"))
                    && json.getString("a_link_type") == "internal_app") {
                    val bean = Gson().fromJson(params, MessageEntity::class.java)

                    val adBean = AdBean()
                    adBean.link = bean.a_link
                    adBean.title = bean.title
                    adBean.show_title = bean.isShow_action_bar
                    adBean.link_type = bean.a_link_type
                    adBean.url = bean.url
                    adBean.params = bean.params
                    AdNavigator.navigate(topActivity!!, adBean)
                }else{
                    val decodeLinkUrl = URLDecoder.decode(linkUrl, "UTF-8")
                    UserMessageWrapper()
                        .setLink(decodeLinkUrl)
                        .setPopup(popup)
                        .setPositionId(positionId)
                        .start(topActivity)
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 新消息处理
     * @param msgExtra 消息具体内容
     */
    private fun receivedNewMessage(msgExtra: String) {
        try {
            val jsonObject = JSONObject(msgExtra)
            val unreadMsg = jsonObject.optJSONObject("unread_msg")
            // 网络移交
            val action = getActionFromJson(jsonObject)
            if (action == IKBaseApplication.context.getString(R.string.string_网络移交请求) || action == IKBaseApplication.context.getString(
                    R.string.string_接受成功
                )
            ) {
                Log.i("intentSer", "通知网络移交请求")
                EventBus.getDefault().post(EventBusEntity(EventConstant.REFRESH_TRANSFER_NETWORK))
            }
            //更新未读消息的数目
            updateUnreadMsg(unreadMsg)
            val type = jsonObject.optInt("type", 0)
            if (type == 0) return
            if (type == -1) {
                //下线通知
                EventBus.getDefault().post(EventBusEntity(-10001))
                Log.i("MainActivitysss", "下线通知")
                return
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取action参数
     * @param extra 消息内容
     * @return params中的action，不存在时为空字符串
     */
    private fun getActionFromJson(extra: JSONObject): String {
        try {
            if (extra.has("params")) {
                val paramsJson = extra.getJSONObject("params")
                if (paramsJson.has("action")) {
                    return paramsJson.getString("action")
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * 更新未读消息数目
     * @param unreadMsg 未读消息
     */
    private fun updateUnreadMsg(unreadMsg: JSONObject?) {
        if (null == unreadMsg) return
        val alarmUnreadTotal = unreadMsg.optInt("alarm_unread_total")
        val messageUnreadTotal = unreadMsg.optInt("message_unread_total")
        val messageEntity = UnreadMessageEntity(alarmUnreadTotal, messageUnreadTotal)
        UserMessageManager.getInstance().updateMessageInfo(messageEntity)
    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {

    }

    override fun onReceiveServicePid(context: Context, pid: Int) {

    }
}
