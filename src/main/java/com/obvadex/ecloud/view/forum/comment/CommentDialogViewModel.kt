/*
 * Wraps the forum network calls behind the comment dialog, and each call returns a new
 * MutableLiveData that receives that request's single result. commentLike sends a like and posts
 * the item's index on success or -1 on failure. postComment stores the request in mData, uploads
 * local photos first when the list is non-empty, writes the uploaded results back into the photo
 * paths and then sends the reply. A failure at either stage posts a CommentResultData built from
 * an error message. Because mData is shared, a second postComment before the first finishes
 * replaces the data that the first call's later steps read.
 */
package com.obvadex.ecloud.view.forum.comment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.R
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.network.ForumHttpClient
import com.obvadex.ecloud.network.ForumObserver
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData
import com.obvadex.ecloud.view.forum.comment.bean.CommentResultData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.common.imageuploader.ImageBean
import com.telrotec.common.imageuploader.ImageUploader
import com.telrotec.common.network.bean.ResultData
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommentDialogViewModel(private val context: Context) {

    private var mData: CommentLikeData? = null

    /**
     * 点赞
     */
    fun commentLike(data: CommentLikeData): MutableLiveData<Int> {
        // Results are observed on the main thread through observeOn, so setting value here happens
        // there.
        val liveData = MutableLiveData<Int>()
        ForumHttpClient.Builder.getApi().onForumCommentLike(
            "support_thread",
            data.uid,
            data.tid,
            data.pid
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ForumObserver<IKBaseEntity>() {
                override fun onSuccess(result: IKBaseEntity?) {
                    // Posts the index from the request so the caller knows which row was liked.
                    liveData?.value = data.index
                }

                override fun onFailed(message: String) {
                    liveData?.value = -1
                }
            })
        return liveData
    }

    /**
     * 发布评论
     */
    fun postComment(data: CommentLikeData): MutableLiveData<CommentResultData> {
        // Kept in a field because comment and the upload callbacks receive only the LiveData.
        this.mData = data
        val liveData: MutableLiveData<CommentResultData> = MutableLiveData()
        // A null photo list makes the !! throw. Any non-empty list goes through uploadImages, even
        // when every entry is a remote URL.
        if (this.mData?.photo?.size!! > 0) uploadImages(liveData) else comment(liveData)
        return liveData
    }

    private fun comment(liveData: MutableLiveData<CommentResultData>) {
        ForumHttpClient.Builder.getApi().repliesPost(
            "replies_thread",
            this.mData?.tid,
            this.mData?.pid,
            this.mData?.rpid,
            this.mData?.commentContent,
            this.mData?.uid,
            this.mData?.timestamp,
            this.mData?.commentSign
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ForumObserver<ResultData<CommentResultData>>() {
                override fun onSuccess(t: ResultData<CommentResultData>) {
                    // Success and failure both emit CommentResultData, so the observer must tell
                    // them apart by content.
                    liveData.value = t.data
                }

                override fun onFailed(message: String) {
                    liveData.value = CommentResultData(message)
                }
            })
    }

    private fun uploadImages(liveData: MutableLiveData<CommentResultData>) {
        val uploader = ImageUploader()
        // Every upload request carries the client id from UserDataManager as a header.
        uploader.headers = mutableMapOf<String, String>().apply {
            put("telrotec-client-id", UserDataManager.getInstance().clientId)
        }
        val list = mutableListOf<ImageBean>()

        // Only local images need uploading; remote URLs are kept as they are
        mData?.photo?.forEach { photo ->
            if (!photo.path.startsWith("https://") && !photo.path.startsWith("http://")) {
                // The path is used as both file and tag, and onNext matches returned results back
                // to photo entries by that tag.
                list.add(ImageBean(photo.path, photo.path))
            }
        }
        uploader
            .uploadImages(list, null)
            .subscribe(object : Observer<ImageBean> {
                override fun onNext(t: ImageBean) {
                    // Rewrites matching entries in place. Since matching is by path, duplicate
                    // local paths all receive the same uploaded result.
                    mData?.photo?.forEach { photo ->
                        if (photo.path == t.tag) {
                            photo.path = t.result.data
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    // An error ends the stream, so comment is never sent and only the failure
                    // message is posted.
                    liveData.value =
                        CommentResultData(IKBaseApplication.context.getString(R.string.string_图片上传失败))
                }

                override fun onComplete() {
                    // Runs after every upload result has been written back, so the reply is sent
                    // only when all uploads succeeded.
                    comment(liveData)
                }

            })

    }
}
