/*
 * Reads the clipboard and handles a share code wrapped in @ signs in text that contains the marker
 * word. checkClipboardContent is the entry point: it checks the agreement flag and the current
 * activity, waits one second, then hands the first clip item's text to showClipboardDialog. That
 * method pulls out the code and clears the clipboard before calling checkPassword, so the same
 * text is not matched again on the next foreground. The server reply then leads to a
 * hosting-permission dialog, a HostedNetworkDialog or a toast, all on that same activity.
 */
package com.obvadex.ecloud.clipboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.ECloudApplication
import com.obvadex.ecloud.R
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.password.HostedNetworkDialog
import com.obvadex.ecloud.view.scan.bean.TelrotecPasswordData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.repository.IKConstant
import com.telrotec.common.utils.SharedPreferencesUtil
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

object ClipboardHelper {

    fun checkClipboardContent() {

        // While the stored agreement flag reads false, the clipboard is never touched.
        if (!SharedPreferencesUtil.getBoolean(IKConstant.AGREEMENT)) {
            return
        }
        val activity = ECloudApplication.getInstance().currentActivity
        if (activity == null) {
            Log.e("ClipboardHelper", "当前 Activity 为 null")
            return
        }
        // The read runs one second later on the main thread through the decor view's handler,
        // using the activity captured here even if another screen has come to the front by then.
        activity.window.decorView.postDelayed({
            try {
                val clipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (clipboardManager == null) {
                    Log.e("ClipboardHelper", "ClipboardManager 为 null")
                    return@postDelayed
                }
                // 检查是否有剪贴板内容
                val clip = clipboardManager.primaryClip
                // Only the first clip item is examined; other items are ignored.
                if (clip == null || clip.itemCount == 0) {
                    Log.i("ClipboardHelper", "剪贴板内容为空")
                    return@postDelayed
                }

                // 获取剪贴板数据
                val item = clip.getItemAt(0)
                // Clips that carry no text, such as a URI or an intent, give null here and end the
                // check the same way empty text does.
                val result = item.text?.toString()

                // 检查剪贴板内容是否为文本类型
                if (result.isNullOrEmpty()) {
                    Log.i("ClipboardHelper", "剪贴板内容不是文本")
                    return@postDelayed
                }

                showClipboardDialog(activity, result)
            } catch (e: Exception) {

            }
        }, 1000)
    }

    private fun showClipboardDialog(
        activity: Activity,
        result: String
    ) {
        // Example: in text containing the marker plus @AB12@, the pattern finds the first @...@
        // pair and group(1) is AB12. Text with a single @, or with @@, gives no match and nothing
        // happens. This pattern always has one group, so a found match always passes the
        // groupCount test.
        if (result.contains("爱口令")) {
            val pattern = Pattern.compile("@([^@]+)@")
            val matcher = pattern.matcher(result)
            if (matcher.find()) {
                if (matcher.groupCount() > 0) {
                    // The clipboard is cleared before the request is sent, so the code is gone
                    // even if the check fails.
                    clearClipboard(activity)
                    val group = matcher.group(1)
                    checkPassword(group, activity)
                }
            }
        }
    }

    /**
     * 检测爱口令
     *
     * @param code 爱口令
     */
    private fun checkPassword(
        code: String,
        activity: Activity,
    ): MutableLiveData<ResultData<TelrotecPasswordData>> {
        val ecloudData = MutableLiveData<ResultData<TelrotecPasswordData>>()
        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // dialogs and toasts can be created directly inside them.
        HttpClient.Builder.getApi().checkPassword(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : IKObserver<ResultData<TelrotecPasswordData>>() {
                    override fun onSuccess(data: ResultData<TelrotecPasswordData>) {
                        if (data.isSuccess) {
                            // A successful reply that arrives after the activity started finishing
                            // shows nothing. The toast branches below have no such check.
                            if (activity.isFinishing) return
                            val passwordData = data.getData()

                            if (passwordData != null) {
                                // The copied code is stored on the reply's params so the dialog
                                // below gets it together with the server data.
                                passwordData.params.codes = code
                                if (passwordData.params.trusteeship) {

                                    //弹窗提示委托人名称
                                    var remarks: String = ""
                                    // Example: a 12-character remark ABCDEFGHIJKL becomes
                                    // ABCDEFGHI..., while a remark of 9 characters or fewer is
                                    // used unchanged in the title.
                                    if (passwordData.params.remark.length > 9) {
                                        remarks = passwordData.params.remark.substring(0, 9)
                                        remarks += "..."
                                    } else
                                        remarks = passwordData.params.remark

                                    // The dialog has only a confirm button and cannot be dismissed
                                    // by back or outside taps; its title is formatted with the
                                    // shortened remark.
                                    IKDialog.Builder(activity)
                                        .setContentText(IKBaseApplication.context.getString(R.string.string_若希望变更权限内容_请联系网络所有者在托管管理中进行修改))
                                        .setTitle(
                                            IKBaseApplication.context
                                                .getString(R.string.string_已拥有托管权限, remarks)
                                        )
                                        .setShowCancel(false)
                                        .setCancelable(false)
                                        .setConfirmText(
                                            IKBaseApplication.context
                                                .getString(R.string.string_确定)
                                        )
                                        .show()
                                } else {
                                    // Without trusteeship, HostedNetworkDialog takes the full
                                    // reply data.
                                    HostedNetworkDialog(activity, passwordData).show()
                                }
                            }
                        } else {
                            // A reply the server marks unsuccessful shows the server's own
                            // message.
                            IKToast.create(activity).show(data.message)
                        }
                    }

                    // Failure and error both show the given message, which may be null.
                    override fun onFailed(code: Int, message: String?) {
                        IKToast.create(activity).show(message)
                    }

                    override fun onError(e: Throwable) {
                        IKToast.create(activity).show(e.message)
                    }
                })
        return ecloudData
    }

    /**
     * 清空剪贴板内容
     *
     * @param context 上下文对象
     */
    private fun clearClipboard(context: Context) {
        // From API 28 clearPrimaryClip empties the clipboard; older versions replace it with an
        // empty plain-text clip instead.
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 针对 Android 9 (API 28) 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        } else {
            // 针对 Android 9 (API 28) 以下版本
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val emptyClip = ClipData.newPlainText("", "")
            clipboardManager.setPrimaryClip(emptyClip)
        }
    }
}
