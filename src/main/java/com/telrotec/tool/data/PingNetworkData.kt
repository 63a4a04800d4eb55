/*
 * Holds one ping result as display-ready text counters, with the delay kept as a float.
 */
package com.telrotec.tool.data

import com.telrotec.common.entity.IKEntity

class PingNetworkData : IKEntity() {

    var sendIp:String = ""//SIP
    var receiveIp:String = ""//DIP
    var website:String = ""//Website
    var sendingCount: String = "0"//发送
    var receiveCount: String = "0"//接收
    var lossCount: String = "0/0"//丢包率
    var delayCount: Float = 0f//延迟
    var maxDelayCount: String = "0"//最大延迟
    var minDelayCount: String = "0"//最小延迟
    var allDelayCount: String = "0"//总延迟
    var averageDelayCount: String = "0"//平均延迟
    var time: String = "0"//时间

    /**
     * Formats lossCount as a percentage, so "12.5" becomes "12.5%" and "0.0" becomes "0%".
     */
    fun getLossCountString(): String {
        return if (lossCount.equals("0.0")) {
            "0%"
        } else {
            lossCount + "%"
        }
    }
}
