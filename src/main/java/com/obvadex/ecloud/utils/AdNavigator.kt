/*
 * Routes an ad tap to a destination chosen by the ad's link type: an in-app web page, an app
 * screen found by class name, an external browser, or an external app opened by URI. navigate is
 * the entry point and hands the AdBean's fields to one private opener. If an external app fails to
 * open, the URL is tried in the browser instead. If the browser fails to open, a toast is shown.
 * No state is kept between calls.
 */
package com.obvadex.ecloud.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.obvadex.ecloud.R
import com.obvadex.ecloud.entity.ad.AdBean
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper
import com.google.gson.Gson
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.IKToast
import org.json.JSONObject

object AdNavigator {
    /**
     * These five values are what navigate compares link_type against; any other string matches no
     * branch and the tap does nothing, the same as NONE.
     */
    const val NONE = "none"
    const val INTERNAL_APP = "internal_app"
    const val EXTERNAL_APP = "external_app"
    const val INTERNAL_H5 = "internal_h5"
    const val EXTERNAL_H5 = "external_h5"

     /**
      * Needs an Activity because openInternalApp starts its screen for a result and openInternalH5
      * starts the web wrapper from it.
      */
     fun navigate(context: Activity, ad: AdBean) {
        when (ad.link_type) {
            INTERNAL_H5 -> openInternalH5(context,ad.link,ad.show_title,ad.title)//内部h5
            INTERNAL_APP ->openInternalApp(context,ad.link,ad.params)//内部app
            EXTERNAL_H5 -> openExternalH5(context, ad.link)//外部h5
            EXTERNAL_APP -> openExternalApp(context,ad.link,ad.url)//外部app
            NONE -> null//不做处理
        }
    }

      /**
       * Hands the URL to whatever app handles ACTION_VIEW; null or empty URLs are ignored, and
       * when no app can handle it a toast shows the string_未安装app text formatted with an empty
       * argument.
       */
      fun openExternalH5(context: Context, targetUrl: String?) {
        if (targetUrl.isNullOrEmpty()) return
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(targetUrl)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_未安装app, ""))
            }

    }
    /**
     * Only a null URL is skipped here; an empty one is still passed to the builder, and a null
     * title becomes an empty title.
     */
    private fun openInternalH5(context: Activity, url: String?, showTitle: Boolean,title:String?){
        if (url==null)return
            IKWebWrapper.Builder()
                .ikUrl(true)
                .showActionBar(showTitle)//是否显示顶部标题
                .title(title?:"")//H5界面标题
                .waitWebResponse(true)//等待Web进行事件响应
                .tag("web_tag_pro")
                .url(url)
                .build()
                .start(context)
    }
    private fun openInternalApp(context : Activity, package_name : String?, params : Any?){
        package_name?.let {
            try {
                var cls: String
                // A name without the "com." prefix is resolved under the app package, so
                // "view.Foo" becomes "com.obvadex.ecloud.view.Foo".
                if(!it.startsWith("com.")){
                    cls = "com.obvadex.ecloud.$it"
                }else{
                    cls = it
                }
                // Class.forName throws ClassNotFoundException for an unknown name; the catch below
                // only prints it, so nothing opens.
                val intent = Intent(context, Class.forName(cls))
                params?.let{ it ->
                    val gson = Gson()
                    // Params are round-tripped through Gson and org.json so any object becomes
                    // key/value pairs, e.g. {"id":5,"name":"a"} puts extra id as Int 5 and name as
                    // "a"; values of other kinds, such as nested objects, arrays or JSON null, are
                    // not copied.
                    val json = gson.toJson(it)
                    val jsonObject = JSONObject(json)
                    val keys = jsonObject.keys()
                    while(keys.hasNext()) {
                        val key = keys.next()
                        val value = jsonObject.get(key)
                        when(value) {
                            is Int -> intent.putExtra(key,value)
                            is String -> intent.putExtra(key,value)
                            is Boolean -> intent.putExtra(key,value)
                            is Float -> intent.putExtra(key,value)
                            is Double -> intent.putExtra(key,value)
                            is Long -> intent.putExtra(key,value)
                        }
                    }
                }
                // The marker extra lets the target screen tell it was opened this way; its result
                // comes back to the caller's onActivityResult with request code 1027.
                intent.putExtra("openInternalApp",true)
                context.startActivityForResult(intent,1027)
            }catch (e : ClassNotFoundException){
                e.printStackTrace()
            }
        }
    }
    /**
     * uri is given to ACTION_VIEW so the app registered for it opens; if starting it throws for
     * any reason, url is opened in the browser instead, and a null uri does nothing.
     */
    private fun openExternalApp(context : Context,uri : String?,url : String?){
        uri?.let { packageName ->
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(packageName)
                )
                // NEW_TASK lets a context that is not an Activity start the activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                openExternalH5(context,url)
            }
        }
    }
    /**
     * A null targetUrl does nothing, an empty one goes straight to url in the browser, and a
     * failed launch falls back to url or, when url is empty, shows the string_未安装app toast filled
     * with sign.
     */
    fun openExternalApp(context: Context, targetUrl: String?, url: String, sign: String) {
        targetUrl?.let {
            try {
                if (!TextUtils.isEmpty(it)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    openExternalH5(context, url)
                }
            } catch (e: Exception) {
                if (TextUtils.isEmpty(url)) {
                    IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_未安装app, sign))
                } else {
                    openExternalH5(context, url)
                }
            }
        }
    }
}
