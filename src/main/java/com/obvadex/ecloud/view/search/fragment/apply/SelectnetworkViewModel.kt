/*
 * Wraps three router calls (reboot, network-menu lookup and remote login), each returning a new
 * LiveData that is set once the request finishes. Requests run on the IO scheduler and results are
 * posted on the main thread. Failures are not thrown to callers. Instead they are folded into the
 * result type, mostly as an entity carrying only a message or a status code.
 */
package com.obvadex.ecloud.view.search.fragment.apply

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obvadex.ecloud.R
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.network.HttpClient
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.viewmodel.IKViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import java.util.regex.Matcher
import java.util.regex.Pattern

class SelectnetworkViewModel(application: Application) : IKViewModel(application)  {
    var mAdapter =SelectNetworkListAdapter();
    var name =""
    /**
     * Overwritten by remote, so it holds the gateway id of the latest remote login.
     */
    var gwid =""
    fun rebootRouter(gwid: String):LiveData<IKBaseEntity>{
    var data = MutableLiveData<IKBaseEntity>();
        val param =HashMap<String?, String?>()
        param["gwid"]=gwid
        HttpClient.Builder.getApi()
            .rebootRouter(IKHttp.covert(param))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<IKBaseEntity>() {
                override fun onSuccess(result: IKBaseEntity?) {
                    data.value=result;
                }

                override fun onFailed(code: Int, message: String?) {
                    // On failure, observers get an entity built from the failure message instead
                    // of the server result.
                    data.value=IKBaseEntity(message);
                }
            })
        return data
    }
    fun getNetworkDetail(gwid: String,name:String):LiveData<NetworkMenuEntity>{
        val data =MutableLiveData<NetworkMenuEntity>();
        val param =HashMap<String?,String?>()
        param["gwid"]=gwid
        param["menuName"]=name
        HttpClient.Builder.getApi()
            .loadNetworkMenu(IKHttp.covert(param))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<MutableList<NetworkMenuEntity>>>() {
                override fun onSuccess(it: ResultData<MutableList<NetworkMenuEntity>>) {
                    if (it.isSuccess){
                        // The first list entry is delivered only when its message is empty.
                        // Otherwise, or for an empty or null list, a placeholder holding just that
                        // entry's message is sent, and that message is null when the list is
                        // empty.
                        if (it.data!=null&&it.data.isNotEmpty()&& TextUtils.isEmpty(it.data[0].message)){
                            data.value=it.data[0];
                        }else{
                            var temp = NetworkMenuEntity();
                            temp.message=it.data?.firstOrNull()?.message;
                            data.value=temp;
                        }
                    }else{
                        var temp = NetworkMenuEntity();
                        temp.message=it.message;
                        data.value=temp;
                    }
                }

                override fun onFailed(code: Int, message: String?) {
                    var temp = NetworkMenuEntity();
                    temp.message=message;
                    data.value=temp;
                }
            });
        return data;
    }
    var tag =""
    /**
     * Reads the raw HTTP response, so status, redirects and body format are checked here rather
     * than by IKObserver.
     */
    fun remote(gwid: String):MutableLiveData<IKBaseEntity>{
        this.gwid=gwid;
        val data =MutableLiveData<IKBaseEntity>();
       var  observable=HttpClient.Builder.getApi().remoteLogin(gwid,UserDataManager.getInstance().getClientId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({response->
            Log.d("NetworkMenuViewModel","remote: " + response.code())
            if (response.code()==200){
                // A 200 reached through a 302 redirect is reported as code 302 with the string_访问
                // text.
                if (response.raw() !=null && response.raw().priorResponse()!=null&&response.raw().priorResponse()!!.code()==302) {
                    data.value=IKBaseEntity(302,IKBaseApplication.context.getString(R.string.string_访问));
                }else{
                    var msgRgex ="message=([^,}]+)";
                    //先取BODY
                    var tempstr ="${ response.body()}";
                    //排除=号格式
                    if (tempstr.contains("=")){
                        val pattern: Pattern = Pattern.compile(msgRgex)
                        val matcher: Matcher = pattern.matcher(tempstr)
                        // The pattern takes the text after "message=" up to the next comma or
                        // brace. A body printed as "{code=0, message=done}" yields "done", which
                        // is sent with code 200.
                        if (matcher.find()){
                           val message: String = matcher.group(1)
                            data.value=IKBaseEntity(200,message);
                        }else{
                            // A body with "=" but no message field gives observers null.
                            data.value=null
                        }
                    }else{
                        // getString throws when "message" is absent, and RxJava routes an
                        // exception thrown in this lambda to the error lambda below.
                        val jsonObject = JSONObject(tempstr)
                        val message = jsonObject.getString("message")

                        data.value=IKBaseEntity(200,message);
                    }
                }
            }else{
                // A non-200 status becomes code 500 with the HTTP reason phrase, or with
                // string_网络异常 when that phrase is empty.
                data.value=IKBaseEntity(500,if(TextUtils.isEmpty(response.message()))IKBaseApplication.context.getString(R.string.string_网络异常)else response.message());
            }
        },{ e->
           var entity= IKBaseEntity(302,IKBaseApplication.context.getString(R.string.string_访问));
            // The error result carries the gateway id in obj alongside code 302.
            entity.obj =gwid;
            data.value=entity;
            e.printStackTrace();
        });
      return data;
    }

}
