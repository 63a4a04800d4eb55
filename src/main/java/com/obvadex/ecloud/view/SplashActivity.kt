/*
 * Decides how the launch screen moves on to MainActivity: it may probe the API host, fetches a
 * startup ad, then either shows the ad with a countdown or goes straight on. For the China build
 * outside the test environment, switchDomain probes the current base URL; on failure,
 * switchDomainAndRetry moves the base URL through the alternative domains and probes again. A
 * successful probe leads to loadAd and loadConfig. loadAd turns an RxJava request into a coroutine
 * with a two-second limit, then calls showCountdownButton or enterMainActivity on the main thread.
 * The volatile isRequestAd flag stops switchDomain's ten-second fallback timer from navigating
 * once the ad request has finished or timed out.
 */
package com.obvadex.ecloud.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obvadex.ecloud.ECloudApplication
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivitySplashBinding
import com.obvadex.ecloud.entity.ad.AdBean
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.utils.AdNavigator
import com.bumptech.glide.Glide
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.api.ApiRequestManager
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.EnvironmentUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class SplashActivity : IKUIActivity<IKViewModel,ActivitySplashBinding>() {
    /**
     * Holds the launch intent's data Uri, which is set at the end of initData and passed on to
     * MainActivity as the "query" extra.
     */
    private var query: Uri? = null;

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .fullScreen()
            .showActionBar(false)
            .build()
    }

    @Volatile
    private var isRequestAd = false

    override fun initView() {

    }

    /**
     * Reset on each switchDomain call, retries included, so the logged elapsed times count from
     * the latest probe.
     */
    private var startTime = 0L
    
    // 记录备用域名是否已尝试过
    private val domainStatusMap = mutableMapOf<String, Boolean>()

    override fun initData() {
        // Only the China-version build goes through the domain probe; other builds request the ad
        // and the config at once.
        val isChina = IKBaseApplication.getAppConfigProvider().isChinaVersion()
        if (isChina) {
            switchDomain()
        } else {
            loadAd()
            ECloudApplication.getInstance().loadConfig()
        }
        // loadAd only launches a coroutine, and its main-thread results are posted after initData
        // returns, so query is already set when enterMainActivity reads it.
        intent.data?.let { query = it }
    }
    
    /**
     * 切换域名并处理测试环境逻辑
     */
    private fun switchDomain() {
        // 1. 判断环境是否为测试环境
        val isTestEnv = EnvironmentUtils.isTestEnvironment()

        if (isTestEnv) {
            // 测试环境直接请求广告并加载配置
            Log.d("DomainSwitch", "当前为测试环境，直接进入主页")
            loadAd()
            ECloudApplication.getInstance().loadConfig()
            return
        }

        // 2. 检查主域名是否可用
        Log.d("DomainSwitch", "检查主域名是否可用")
        startTime = System.currentTimeMillis()

        // The ad endpoint serves as a reachability probe: any successful response counts as the
        // host being up, whatever it contains, and any error moves on to the next alternative
        // domain.
        HttpClient.Builder.getApis().loadAds("startup")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(result: ResultData<Any>) {
                    // 主域名可用，请求广告数据
                    Log.d("DomainSwitch", "主域名可用，请求广告数据")
                    loadAd()
                    ECloudApplication.getInstance().loadConfig()
                }
            
                override fun onError(e: Throwable) {
                    // 主域名不可用，切换到备用域名并重新请求
                    Log.d("DomainSwitch", "主域名不可用，切换备用域名并重新请求")
                    Log.d("DomainSwitch", "请求异常: ${e.message}")
                    Log.d("DomainSwitch", "请求耗时: ${System.currentTimeMillis() - startTime}ms")
                    switchDomainAndRetry()
                }
            })
        
        // 3. 启动倒计时，如果 10 秒后广告请求仍未完成，则直接进入主页
        lifecycleScope.launch(Dispatchers.Main) {
            // Each switchDomain call, retries included, starts its own timer. After ten seconds it
            // opens the main screen unless loadAd has already set isRequestAd.
            delay(10000) // 10秒倒计时
            if (!isRequestAd) {
                Log.d("DomainSwitch", "进入主页耗时: ${System.currentTimeMillis() - startTime}ms")
                enterMainActivity()
            }
        }
    }
    
    /**
     * 切换备用域名并重新尝试请求主域名
     */
    private fun switchDomainAndRetry() {
        // 1. 获取备用域名列表
        val alternativeDomains: Array<String?> = ApiRequestManager.getTelrotec8DataArray()
        // An empty list skips straight to the main screen below.
        if (alternativeDomains.isNotEmpty()) {
            Log.d("DomainSwitch", "备用域名列表: $alternativeDomains")
            
            // 初始化域名状态映射
            if (domainStatusMap.isEmpty()) {
                // The map is filled only once, so the tried flags carry over across retries.
                // mutableMapOf keeps insertion order, so domains are tried in array order.
                // Example: with domains [A, B] and base URL X, the first failure switches to A,
                // the second to B, and the third finds both flagged and enters the main screen.
                alternativeDomains.forEach { domain ->
                    domainStatusMap[domain!!] = false
                }
            }
            
            // 获取当前使用的域名
            val currentDomain = EnvironmentUtils.getBaseUrl()
            
            // 选择一个尚未尝试的备用域名
            for ((domain, status) in domainStatusMap) {
                // Skipping the current base URL avoids probing again the host that just failed.
                if (!status && domain != currentDomain) {
                    // 2. 临时切换到新域名
                    EnvironmentUtils.setBaseUrl(domain)
                    // Flagged before the new probe, so a later failure cannot pick this domain
                    // again.
                    domainStatusMap[domain] = true
                    Log.d("DomainSwitch", "切换到新域名并重新请求: $domain")
                    
                    // 3. 重新尝试请求主域名
                    switchDomain()
                    // Returning here prevents the fall-through to enterMainActivity while the new
                    // probe is pending.
                    return
                }
            }
        }
        
        // 4. 所有备用域名都已尝试过，直接进入主页面
        Log.d("DomainSwitch", "所有备用域名已尝试完毕，直接进入主页面")
        enterMainActivity()
    }

    /**
     * 加载启动页广告，请求超时时间为 adRequestTimeout 毫秒
     * 有广告时显示带倒计时的广告，否则直接进入主页。
     */
    private val adRequestTimeout = 2000L // 2000ms 超时
    internal val splashDisplayLength: Int = 5
    private fun loadAd() {
        // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 使用 withTimeoutOrNull 设置请求超时，超时返回 null
                val adBean: AdBean? =
                    withTimeoutOrNull(timeMillis = adRequestTimeout) {
                        // 将 Observable 转换为挂起函数
                        suspendCancellableCoroutine<AdBean> { cont ->
                            val disposable = HttpClient.Builder.getApi().loadAd("startup")
                                .subscribeOn(Schedulers.io()) // 调度在 IO 线程
                                .observeOn(Schedulers.io()) // 调度为 IO
                                .map {
                                    // A response without data becomes an empty AdBean, so the
                                    // coroutine still resumes with a value.
                                    it.data ?: AdBean()
                                }
                                .subscribe(
                                    { res ->
                                        if (cont.isActive) cont.resume(res) { }
                                    },
                                    { e -> if (cont.isActive) cont.resumeWithException(e) }
                                )
                            cont.invokeOnCancellation { disposable.dispose() }
                        }
                    }

                // Set both when a result returns and on timeout; in either case the fallback timer
                // in switchDomain no longer navigates.
                isRequestAd = true

                // A null result (timeout) and an AdBean without an ad both lead to the main
                // screen.
                if (adBean?.ad != null) {
                    // 如果广告请求成功，回到主线程显示广告
                    launch(Dispatchers.Main) {
                        showCountdownButton(splashDisplayLength, adBean.ad!!)
                    }
                } else {
                    // 如果没有广告或请求超时，直接进入主页
                    launch(Dispatchers.Main) {
                        enterMainActivity()
                    }
                }
            } catch (e: Exception) {
                // 捕获任何异常并打印日志，确保主流程不被中断
                e.printStackTrace()

                // 发生异常时也直接进入主页
                launch(Dispatchers.Main) {
                    enterMainActivity()
                }
            }
        }
    }

    /**
     * 显示带倒计时的广告界面。
     * 一旦倒计时结束，会自动进入主页。
     * @param seconds 倒计时秒数
     * @param ad 广告内容对象
     */
    internal fun showCountdownButton(seconds: Int, ad: AdBean) {
        // A length of zero or less skips the ad entirely.
        if (seconds <= 0) {
            enterMainActivity() // 如果倒计时结束，直接进入主页
            return
        }

        // If there is no binding, nothing is shown and no countdown starts, so this path does not
        // navigate.
        this.bindingView?.let { binding ->
            binding.splashSkipLayout.visibility = View.VISIBLE
            binding.splashSkip.text = (seconds).toString()
            binding.splashBg.setBackgroundColor(Color.WHITE)

            // 加载广告图
            Glide.with(this@SplashActivity).load(ad.image).into(binding.splashBg)

            // 设置广告点击事件
            binding.splashBg.setOnClickListener {
                // Tapping the ad hands it to AdNavigator, and the countdown coroutine keeps
                // running.
                AdNavigator.navigate(this@SplashActivity, ad)
            }

            // 设置跳过事件
            binding.splashSkipLayout.setOnClickListener {
                enterMainActivity()
            }

            lifecycleScope.launch(Dispatchers.Main) {
                // 每秒更新一次倒计时显示
                for (i in seconds downTo 1) {
                    // Example with seconds = 5: the label starts at 5, the loop writes 5, 4, 3, 2,
                    // 1 at the ends of seconds one to five, and enterMainActivity runs about five
                    // seconds after the ad appears.
                    delay(1000) // 直接使用协程的 delay
                    binding.splashSkip.text = i.toString()
                }
                // 倒计时结束后进入主页
                enterMainActivity()
            }
        }
    }


    /**
     * 进入主页面
     */
    internal fun enterMainActivity() {
        // Copies every extra from the launching intent and adds the data Uri as "query", so
        // MainActivity receives the launch parameters. finish then removes the splash screen from
        // the back stack.
        val intent = Intent(this@SplashActivity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtras(getIntent())
            query?.let { this@apply.putExtra("query", it) }
        }
        startActivity(intent)
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }
}
