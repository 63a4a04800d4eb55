/*
 * Keeps the keyboard's emoji sets in memory (basic groups, hidden, recommended, the user's custom
 * emojis and the recently used ones) and builds a code-to-URL map from them for lookups. Basic
 * data is read first from a SharedPreferences cache and then refreshed from the forum API. Custom
 * emojis are loaded, added, reordered and removed through API calls, and each change is reported
 * to the caller through a fresh MutableLiveData. That value holds the updated list on success or
 * null on failure. The singleton also listens on EventBus so other screens can ask for a sticker
 * to be added by URL.
 */
package com.obvadex.ecloud.keyboard

import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.R
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean
import com.obvadex.ecloud.manager.ForumAccountManager
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.network.ForumHttpClient
import com.obvadex.ecloud.network.ForumObserver
import com.obvadex.ecloud.utils.UserAuthenticationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.EventBusConstant
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.common.imageuploader.ImageBean
import com.telrotec.common.imageuploader.ImageUploader
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.SharedPreferencesUtil
import com.mobile.auth.gatewayauth.utils.ReflectionUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A singleton: the constructor is private and instances come only from getInstance.
 */
class EmojiManager private constructor() {
    /**
     * Groups whose type is neither "hide" nor "推荐". Rebuilt by setEmoji from the cache or the
     * network.
     */
    private val basicEmojis: MutableList<EmojiClassBean> = ArrayList()
    /**
     * Custom emojis of the logged-in user. Index 0 is the newest, because addEmojiBean inserts at
     * the front.
     */
    private val customEmojis: MutableList<EmojiClassBean.EmojiBean> = ArrayList()
    private val recommendEmojis: MutableList<EmojiClassBean.EmojiBean> = ArrayList()

    // 初始化最近使用的表情
    private var recentEmojis: MutableList<EmojiClassBean.EmojiBean> = ArrayList()

    /**
     * Emojis from groups of type "hide". They are never shown as a group, but their codes still go
     * into emojiCodeMap.
     */
    private val hintEmojis: MutableList<EmojiClassBean.EmojiBean> = ArrayList()


    /**
     * Order matters: recommendEmojis is cleared before initBasicEmojis can fill it from the cache.
     * Registering on EventBus comes last, so events only arrive once the lists are set up.
     */
    init {
        loadRecommendEmojis()
        initBasicEmojis()
        loadCustomEmojis()
        loadRecentEmojis()
        EventBus.getDefault().register(this)
    }

    /**
     * 添加表情到最近使用列表
     */
    fun addRecentEmoji(emojiBean: EmojiClassBean.EmojiBean) {
        // 如果已经存在，先移除
        if (recentEmojis.contains(emojiBean)) {
            // Removing the old entry first keeps the list free of duplicates, judged by the bean's
            // equality, and moves a reused emoji to the front.
            recentEmojis.remove(emojiBean)
        }

        // 如果列表长度达到7，移除最后一个元素
        if (recentEmojis.size >= 7) {
            // Keeps the list at no more than 7 entries. With 7 entries and a new emoji, the last
            // one is dropped (6 left) and the new one is inserted (7). If the emoji is already in
            // the list, the removal at 56 leaves 6, so nothing is dropped here.
            recentEmojis.removeAt(recentEmojis.size - 1)
        }

        // 将新表情添加到列表开头
        recentEmojis.add(0, emojiBean)

        // 保存最近使用的表情
        saveRecentEmojis()
    }

    /**
     * 加载最近使用的表情
     */
    private fun loadRecentEmojis() {
        recentEmojis.clear()
        val json = SharedPreferencesUtil.getString("recent_emojis")
        if (!json.isNullOrEmpty()) {
            val type = object : TypeToken<MutableList<EmojiClassBean.EmojiBean>?>() {}.getType()
            // The list is replaced by the parsed one rather than filled, so the clear at 75 only
            // matters when the stored JSON is empty.
            recentEmojis = Gson().fromJson<MutableList<EmojiClassBean.EmojiBean>>(json, type)
        } else {
            recentEmojis = ArrayList()
        }
    }

    /**
     * 保存最近使用的表情
     */
    private fun saveRecentEmojis() {
        // Saves the whole list on every addRecentEmoji call, so the order and the limit of 7
        // survive a restart.
        SharedPreferencesUtil.saveString("recent_emojis", Gson().toJson(recentEmojis))
    }

    /**
     * 获取最近使用的表情列表（最多7个）
     */
    fun getRecentEmojis(): MutableList<EmojiClassBean.EmojiBean> {
        // Returns a copy, so callers cannot change the stored order or size.
        return ArrayList(recentEmojis)
    }

    /**
     * Filled only by initEmojiCodeMap. getEmojiCodeMap hands out this same instance each time.
     */
    private val emojiCodeMap: MutableMap<String, String> = LinkedHashMap()

    private fun loadRecommendEmojis() {
        recommendEmojis.clear()
    }

    private fun initBasicEmojis() {
        // 先读取本地缓存的表情，再从网络更新
        val json = SharedPreferencesUtil.getString("basic_emojis")
        // Filling the lists from the cache first means the keyboard has data before the network
        // call returns. An empty cached list leaves the current lists untouched.
        if (!json.isNullOrEmpty()) {
            val type = object : TypeToken<MutableList<EmojiClassBean?>?>() {}.getType()
            val shopInfoBeans = Gson().fromJson<MutableList<EmojiClassBean>>(json, type)
            if (shopInfoBeans.isNotEmpty()) {
                setEmoji(shopInfoBeans)
            }
        }

        (ForumHttpClient.Builder.getApi().getEmojiList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ForumObserver<ResultData<MutableList<EmojiClassBean>>>() {
                override fun onSuccess(listResultData: ResultData<MutableList<EmojiClassBean>>) {
                    if (listResultData.isSuccess() && listResultData.getData()
                            .isNotEmpty()
                    ) {
                        // A successful, non-empty reply replaces all three derived lists and
                        // overwrites the cache. An empty reply or a failure keeps whatever the
                        // cache gave.
                        setEmoji(listResultData.getData())
                        SharedPreferencesUtil.saveString(
                            "basic_emojis",
                            Gson().toJson(listResultData.getData())
                        )
                    }
                }

                override fun onFailed(msg: String) {
                }
            })
    }

    private fun setEmoji(emojiClassBeans: MutableList<EmojiClassBean>) {
        // All three lists are cleared together, so a new set of groups fully replaces the old
        // split rather than adding to it.
        basicEmojis.clear()
        hintEmojis.clear()
        recommendEmojis.clear()
        for (emojiClassBean in emojiClassBeans) {
            // Each group goes to exactly one place. "hide" and "推荐" groups are flattened into
            // their emoji lists, while any other group is kept whole as a basic group.
            if ("hide" == emojiClassBean.type) {
                // 把这个emoji的bean添加到hintEmojis中
                hintEmojis.addAll(emojiClassBean.list)
            }else if ("推荐" == emojiClassBean.type) {
                recommendEmojis.addAll(emojiClassBean.list)
            } else {
                basicEmojis.add(emojiClassBean)
            }
        }
    }

    fun loadCustomEmojis() {
        // Without a login or forum info no request is made, and the custom list keeps its old
        // contents.
        if (!ForumAccountManager.getInstance().isLogin) {
            return
        }
        if (ForumAccountManager.getInstance().forumInfo == null) {
            return
        }
        // Cleared before the request, so while it is in flight and after a failure the custom list
        // is empty.
        customEmojis.clear()
        ForumHttpClient.Builder.getApi().getUserEmojiList(
            ForumAccountManager.getInstance().forumInfo.uid
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ForumObserver<ResultData<EmojiClassBean>>() {
                override fun onSuccess(resultData: ResultData<EmojiClassBean>) {
                    if (resultData.isSuccess()) {
                        // Adds the emojis from the reply's customize group to the list just
                        // cleared.
                        customEmojis.addAll(resultData.getData().customize.list)
                    }
                }

                override fun onFailed(msg: String) {
                }
            })
    }

    /**
     * Returns a copy of the basic groups with a custom-emoji group inserted at index 1. For
     * example [A, B, C] becomes [A, custom, B, C]. An empty list stays empty.
     */
    fun getBasicEmojis(): MutableList<EmojiClassBean> {
        val list: MutableList<EmojiClassBean> = ArrayList(basicEmojis)
        if (list.size >= 1) {
            list.add(1, EmojiClassBean("自定义表情", getCustomEmojis()))
        }
        return list
    }

    fun getCustomEmojis(): MutableList<EmojiClassBean.EmojiBean> {
        return ArrayList(customEmojis)
    }


    fun getRecommendEmojis(): MutableList<EmojiClassBean.EmojiBean> {
        return ArrayList(recommendEmojis)
    }


    /**
     * Sends the URL to the edit endpoint and, on success, swaps the two local positions. For
     * example, swap(0, 2) on [a, b, c] gives [c, b, a]. Collections.swap throws if either index is
     * out of range.
     */
    fun  changeCustomEmojiOrder(fromPosition: Int, toPosition: Int, url: String): MutableLiveData<List<EmojiClassBean.EmojiBean>?> {
        val liveData = MutableLiveData<List<EmojiClassBean.EmojiBean>?>()
        ForumHttpClient.Builder.getApi().editEmoji(ForumAccountManager.getInstance().forumInfo.uid, url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ForumObserver<ResultData<*>>() {
                override fun onSuccess(resultData: ResultData<*>) {
                    if (resultData.isSuccess()) {
                        Collections.swap(customEmojis, fromPosition, toPosition)
                        // The LiveData receives the live internal list, not a copy.
                        liveData.setValue(customEmojis)
                    } else {
                        liveData.setValue(null)
                    }
                }

                override fun onFailed(msg: String) {
                    liveData.setValue(null)
                }
            })

        return liveData
    }

    fun removeCustomEmoji(emojiBean: EmojiClassBean.EmojiBean):MutableLiveData<List<EmojiClassBean.EmojiBean>?> {
        val liveData = MutableLiveData<List<EmojiClassBean.EmojiBean>?>()
        // If the emoji is not in the list, no request is made and the returned LiveData never gets
        // a value.
        if (customEmojis.contains(emojiBean)) {
            ForumHttpClient.Builder.getApi().deleteEmoji(ForumAccountManager.getInstance().forumInfo.uid, emojiBean.url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ForumObserver<ResultData<*>>() {
                    override fun onSuccess(resultData: ResultData<*>) {
                        if (resultData.isSuccess()) {
                            customEmojis.remove(emojiBean)
                            liveData.setValue(customEmojis)
                        } else {
                            liveData.setValue(null)
                        }
                    }

                    override fun onFailed(msg: String) {
                        liveData.setValue(null)
                    }
                })
        }
        return liveData
    }

    fun addCustomEmoji(emojiBean: EmojiClassBean.EmojiBean): MutableLiveData<List<EmojiClassBean.EmojiBean>?> {
        val liveData = MutableLiveData<List<EmojiClassBean.EmojiBean>?>()
        // A duplicate is turned down at once with null, before any upload.
        if (customEmojis.contains(emojiBean)) {
            liveData.setValue(null)
            return liveData
        }
         // The local image is uploaded first, and the resulting URL is then registered through
         // addEmojiBean.
         uploadImage(emojiBean, liveData)

        return liveData
    }

    /**
     * Unlike addCustomEmoji, this skips the upload and registers the given URL directly.
     */
    fun addCustomEmojiHttp(emojiBean: EmojiClassBean.EmojiBean): MutableLiveData<List<EmojiClassBean.EmojiBean>?> {
        val liveData = MutableLiveData<List<EmojiClassBean.EmojiBean>?>()
        if (customEmojis.contains(emojiBean)) {
            liveData.setValue(null)
            return liveData
        }
        this.addEmojiBean(emojiBean, liveData)
        return liveData
    }

    private fun addEmojiBean(emojiBean: EmojiClassBean.EmojiBean, liveData: MutableLiveData<List<EmojiClassBean.EmojiBean>?>) {
        ForumHttpClient.Builder.getApi().addEmoji(ForumAccountManager.getInstance().forumInfo.uid, emojiBean.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ForumObserver<ResultData<*>>() {
                override fun onSuccess(resultData: ResultData<*>) {
                    if (resultData.isSuccess()) {
                        // Inserted at the front, so the newest custom emoji comes first.
                        customEmojis.add(0, emojiBean)
                        liveData.setValue(customEmojis)
                    } else {
                        liveData.setValue(null)
                    }
                }

                override fun onFailed(msg: String) {
                    liveData.setValue(null)
                }
            })
    }

    private fun uploadImage(
        emojiBean: EmojiClassBean.EmojiBean,
        liveData: MutableLiveData<List<EmojiClassBean.EmojiBean>?>
    ) {
        val imageUploader = ImageUploader()
        val headers: MutableMap<String, String> = HashMap()
        // The upload request carries the client id from UserDataManager in this header.
        headers["telrotec-client-id"] =
            UserDataManager.getInstance().getClientId()

        imageUploader.setHeaders(headers)
        val imageBeans: MutableList<ImageBean> = ArrayList()
        imageBeans.add(ImageBean(emojiBean.url, "emoji"))
        imageUploader.uploadImages(imageBeans, null)
            .subscribe(object : Observer<ImageBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(imageBean: ImageBean) {
                    // The bean's url is overwritten with the uploaded address before it is
                    // registered, so the caller's bean object changes too.
                    emojiBean.url = imageBean.result.data
                    addEmojiBean(emojiBean, liveData)
                }

                override fun onError(e: Throwable) {
                    // An upload error reports null in the same way as a failed API call.
                    liveData.setValue(null)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The map is rebuilt on every call, so it always matches the current lists.
     */
    fun getEmojiCodeMap(): MutableMap<String, String> {
        initEmojiCodeMap()
        return emojiCodeMap
    }

    /**
     * Later loops overwrite earlier ones for the same code, so hidden entries win over recommended
     * ones, which win over basic ones.
     */
    private fun initEmojiCodeMap() {
        emojiCodeMap.clear()
        for (emojiBean in basicEmojis) {
            for (emoji in emojiBean.list) {
                emojiCodeMap[emoji.code] = emoji.url
            }
        }
        for (emoji in recommendEmojis) {
            emojiCodeMap[emoji.code] = emoji.url
        }
        for (emoji in hintEmojis) {
            emojiCodeMap[emoji.code] = emoji.url
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBusEntity: EventBusEntity) {
        // Event 105 asks to add a custom emoji, with the image URL as its body. Every outcome is
        // reported back as event 116: with no body when login fails, or with a success or failure
        // message.
        if (eventBusEntity.id == EventBusConstant.ADD_STICKER) {
            if (!UserAuthenticationUtils.checkLogin(ReflectionUtils.getActivity())) {
                EventBus.getDefault().post(EventBusEntity(EventBusConstant.ADD_CALLBACK))
                return
            }
            // Bodies that are not a String are ignored, and no callback event is posted for them.
            if (eventBusEntity.body is String) {
                val url = eventBusEntity.body as String
                val emoji = addCustomEmojiHttp(EmojiClassBean.EmojiBean(url))
                // observeForever is used because there is no lifecycle owner here. Removing the
                // observer after the first value avoids a leak. A duplicate URL has already been
                // set to null at 257, and the observer still receives that value, so a failure
                // message is posted.
                emoji.observeForever(object : androidx.lifecycle.Observer<List<EmojiClassBean.EmojiBean>?> {
                    override fun onChanged(emojiBeans: List<EmojiClassBean.EmojiBean>?) {
                        if (emojiBeans != null) {
                            EventBus.getDefault().post(EventBusEntity(EventBusConstant.ADD_CALLBACK, IKBaseApplication.context.getString(R.string.string_添加成功)))
                        } else {
                            EventBus.getDefault().post(EventBusEntity(EventBusConstant.ADD_CALLBACK, IKBaseApplication.context.getString(R.string.string_添加失败)))
                        }
                        emoji.removeObserver(this)
                    }
                })
            }
        }
    }

    companion object {
        // 私有静态实例
        @Volatile
        private var instance: EmojiManager? = null

        // 获取单例实例
        @JvmStatic
        fun getInstance(): EmojiManager {
            // Double-checked locking: the @Volatile field and the second null check inside the
            // lock make sure only one instance is built when threads race.
            if (instance == null) {
                synchronized(EmojiManager::class.java) {
                    if (instance == null) {
                        instance = EmojiManager()
                    }
                }
            }
            return instance!!
        }
    }
}
