/*
 * Turns one device hit from the search results into a list row, and sends a tap on the row to that
 * device's detail screen. bind fills in the title and the matched-field text, then picks the icon
 * and logo: terminal rows show the corrected type or brand as text when the flags are set, or else
 * remote images, while other types show item.image. The click handler switches on item.type and
 * calls an IKInnerWebWrapper opener. For periphery devices, remote runs a network request on the
 * io thread and hands an IKBaseEntity back through a LiveData on the main thread. The click
 * observer opens the page only when that entity's code is 302.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.R
import com.obvadex.ecloud.config.AppConfig
import com.obvadex.ecloud.databinding.ItemSearchDeviceBinding
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.SearchActivity
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.refresh.util.DensityUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import org.json.JSONObject

class SearchDeviceViewHolder(binding:ItemSearchDeviceBinding) : BaseViewBindingHolder<ItemSearchDeviceBinding>(binding){
    /**
     * Each detail opener casts context to Activity, and periphery rows also cast it to
     * LifecycleOwner, so it must be the hosting Activity; only a SearchActivity also gets the
     * loading indicator.
     */
    fun bind(item: SearchResultListBean.ResultList, context: Context){
        binding.item = item
        binding.itemSearchDeviceTitle.text = SearchViewMode.getSearchContent(item.comment)
        // The matched field is shown as its name and value joined by a colon, for example "mac"
        // and "aa" give "mac:aa" before getSearchContent handles it.
        binding.itemSearchDeviceIp.text = SearchViewMode.getSearchContent(item.hit_field_name + ":" + item.hit_field_value)
        if (item.type.equals("terminal")){
            binding.itemSearchDeviceName.visibility = View.GONE
            // A corrected type name takes the place of the type image; this branch runs only when
            // extra and its correct record exist and the type flag is set.
            if (item.extra?.correct != null && item.extra.correct.isTypeCorrect) {
                binding.icon.visibility = View.GONE
                binding.iconText.text = item.extra.correct.type.name
                binding.iconText.visibility = View.VISIBLE
                // Font size and side padding shrink as the name gets longer: 1 character gets 28sp
                // with 10dp on each side, 2 get 18sp with 5dp, 3 get 13sp with 2dp, and 9 or more
                // (or 0) get 10sp with no padding.
                when(item.extra.correct.type.name.length) {
                    1 -> {
                        binding.iconText.textSize = 28f
                        binding.iconText.setPadding(DensityUtil.dp2px(10f),0,DensityUtil.dp2px(10f),0)
                    }
                    2 -> {
                        binding.iconText.textSize = 18f
                        binding.iconText.setPadding(DensityUtil.dp2px(5f),0,DensityUtil.dp2px(5f),0)
                    }
                    3 -> {
                        binding.iconText.textSize = 13f
                        binding.iconText.setPadding(DensityUtil.dp2px(2f),0,DensityUtil.dp2px(2f),0)
                    }
                    4 -> {
                        binding.iconText.textSize = 13f
                        binding.iconText.setPadding(DensityUtil.dp2px(10f),0,DensityUtil.dp2px(10f),0)
                    }
                    5 -> {
                        binding.iconText.textSize = 12f
                        binding.iconText.setPadding(DensityUtil.dp2px(2f),0,DensityUtil.dp2px(2f),0)
                    }
                    in 6 .. 8 -> {
                        binding.iconText.textSize = 12f
                        binding.iconText.setPadding(DensityUtil.dp2px(0f),0,DensityUtil.dp2px(0f),0)
                    }
                    else -> {
                        binding.iconText.textSize = 10f
                        binding.iconText.setPadding(DensityUtil.dp2px(0f),0,DensityUtil.dp2px(0f),0)
                    }
                }
            } else {
                binding.icon.visibility = View.VISIBLE
                binding.iconText.visibility = View.GONE
                // Clearing the text stops a recycled row from showing another item's type name.
                binding.iconText.text = ""
                Glide.with(binding.icon.context)
                    .load(item.extra.segment_image1)
                    .into(binding.icon)
            }
            // The brand follows the same order: a corrected brand name as text, else the
            // segment_image2 logo only for enterprise entries in the China build, else nothing.
            if (item.extra.correct != null && item.extra.correct.isBrandCorrect) {
                binding.logo.visibility = View.GONE
                binding.logoText.visibility = View.VISIBLE
                binding.logoText.text = item.extra.correct.brand.name
            } else if (item.extra.isEnterprise() && AppConfig.isChinaVersion()){
                binding.logo.visibility = View.VISIBLE
                binding.logoText.visibility = View.GONE
                binding.logoText.text = ""
                Glide.with(binding.icon.context)
                    .load(item.extra.segment_image2)
                    .transform(CenterCrop(),RoundedCorners(DensityUtil.dp2px(5f)))
                    .into(binding.logo)
            } else {
                binding.logo.visibility = View.GONE
                binding.logoText.visibility = View.GONE
            }
        } else{
            // Non-terminal rows always show the name and item.image and hide both text badges and
            // the logo.
            binding.itemSearchDeviceName.visibility = View.VISIBLE
            binding.icon.visibility = View.VISIBLE
            binding.iconText.visibility = View.GONE
            binding.logo.visibility = View.GONE
            binding.logoText.visibility = View.GONE
            Glide.with(binding.root.context).load(item.image).into(binding.icon)
        }
        // Rows marked isAll get side and bottom margins and a hidden divider; INVISIBLE keeps the
        // divider's space in the layout.
        if (item.isAll){
            var params = binding.itemSearchDeviceRoot.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(DensityUtil.dp2px(17f),0,DensityUtil.dp2px(17f), DensityUtil.dp2px(10f))
            binding.itemSearchDeviceRoot.layoutParams = params
            binding.itemSearchDeviceLine.visibility = View.INVISIBLE
        }
        binding.itemSearchDeviceRoot.setOnClickListener {
            when(item.type) {
                "switch" -> {
                    // Offline switches only get a toast; online light switches open an MQTT page
                    // keyed by swid, and other switches open a local page keyed by ip_addr.
                    if (!item.isOnline) {
                        IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_设备已离线))
                        return@setOnClickListener
                    }
                    if (item.isLightSwitch) {
                        IKInnerWebWrapper.openMqttDetail(
                            context as Activity,
                            item.unique_id,
                            item.extra.swid,
                            item.image
                        )
                    } else {
                        IKInnerWebWrapper.openLocalDetail(
                            context as Activity,
                            item.unique_id,
                            item.extra.ip_addr,
                            item.image
                        )
                    }
                }
                "nvr" -> IKInnerWebWrapper.openNvrDetails(
                    (context as Activity?)!!,
                    item.unique_id,
                    item.extra.camera_id,
                    item.isOnline,
                    item.title
                )
                "camera" -> IKInnerWebWrapper.openCameraDetails(
                    (context as Activity?)!!,
                    item.unique_id,
                    item.extra.camera_id.toLong(),
                    item.isOnline,
                    item.title
                )
                "router" -> IKInnerWebWrapper.openRouterDetail(
                    (context as Activity?)!!,
                    item.unique_id
                )
                "ap" -> IKInnerWebWrapper.openApDetails(
                    (context as Activity?)!!,
                    item.unique_id,
                    item.extra.mac
                )
                "terminal" ->{
                    // Terminals not flagged as enterable get a toast instead of the detail page.
                    if (item.isCanEnterDetails){
                        IKInnerWebWrapper.openTerminalDetails(
                            context as Activity,
                            item.unique_id,
                            item.extra.ip_addr,
                            item.extra.mac
                        )
                    } else {
                        IKToast.create(context as Activity).show(IKBaseApplication.context.getString(R.string.string_VPN终端_暂不支持查看详情))
                    }
                }
                "periphery" ->{
                    if (!item.isOnline) {
                        IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_设备已离线))
                        return@setOnClickListener
                    }
                    (context as? SearchActivity)?.showLoading()
                    // Each tap makes a new LiveData and observes it with the Activity as owner, so
                    // the result arrives only while that Activity is at least started.
                    remote(item).observe(context as LifecycleOwner){
                        (context as? SearchActivity)?.dismissLoading()
                        // remote posts code 302 both for a redirect and for a failed request, and
                        // this opens the periphery page with a query string of the form
                        // ip_addr=<ip>&method=<method>&port=<port>; in any other case the entity's
                        // message is shown, or a fallback string when the entity is null or its
                        // message is empty.
                        if (it != null && it.code == 302){
                            val url = "ip_addr=" + item.extra.ip_addr + "&method="+item.extra.method +"&port="+item.extra.port
                            IKInnerWebWrapper.openPeripheryDevice(context as Activity,item.unique_id,UserDataManager.instance!!.clientId,url,item.comment)
                        } else{
                            IKToast.create(context).show(if (it != null && it.message.isNotEmpty()) it.message else IKBaseApplication.context.getString(R.string.string_托管权限不足))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Starts the periphery access request and returns right away with an empty LiveData that later
     * gets a 302 entity carrying the item, a 200 entity with the server message, or null.
     */
    fun remote(entity: SearchResultListBean.ResultList): MutableLiveData<IKBaseEntity> {
        val result = MutableLiveData<IKBaseEntity>()
        // The work runs on the io scheduler and results are observed on the main thread, which
        // setValue below requires.
        HttpClient.Builder.getApi()
            .remote(entity.unique_id,UserDataManager.instance!!.clientId,entity.extra.ip_addr,entity.extra.method, entity.extra.port, entity.extra.username,entity.extra.port)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            // A null response or any code other than 200 posts null, which the click handler
            // reports with its fallback string.
            if (it?.code() == 200){
                // A redirect before the final response means the device page can be opened
                if (it.raw()?.priorResponse() != null &&  it.raw()?.priorResponse()!!.code() == 302){
                    val baseEntity = IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问))
                    baseEntity.obj = entity
                    result.value = baseEntity
                } else{
                    // The body is either a map's toString() or a JSON object holding the message
                    val msg = "${it.body()}"
                    // A body containing "=" is searched for message=, and the capture stops at the
                    // first comma or closing brace, so {code=1, message=denied} gives "denied";
                    // with no match, null is posted.
                    if (msg.contains("=")){
                        val pattern = Pattern.compile("message=([^,}]+)")
                        val matcher = pattern.matcher(msg)
                        if (matcher.find()) {
                            val message = matcher.group(1)
                            result.value = IKBaseEntity(200, message)
                        } else{
                            result.value = null
                        }
                    } else{
                        // Any other body is parsed as JSON and its message field is read.
                        val json = JSONObject(msg)
                        val message = json.getString("message")
                        result.value = IKBaseEntity(200, message)
                    }
                }
            }  else{
                result.value = null
            }

        },{
            // A failed request is handled like a redirect, so the click handler still opens the
            // periphery page; the error is only printed.
            val baseEntity = IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问))
            baseEntity.obj = entity
            result.value = baseEntity
            it.printStackTrace()
        })
        return result
    }
}
