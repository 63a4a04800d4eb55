/*
 * Sends the message screen's network requests and hands the results to the attached MessageView.
 * Each request method picks the alarm or message endpoint from the tab (100 means alarm), stores
 * the Call in the inherited call field and enqueues it with a UICallback. Responses are parsed
 * with Gson, and code 0 counts as success. Successful read and delete requests also have
 * InitNetworkInterface reload the message count before the view is told, and delete can post a
 * row-removal event for one position.
 */
package com.obvadex.ecloud.view.user.message;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.MessageBean;
import com.obvadex.ecloud.model.result.AlarmDetailResult;
import com.obvadex.ecloud.model.result.MessageResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.HtmlUtil;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class MessagePresenter extends MvpPresenter<MessageView> {

    /**
     * Loads one page. Message content is cleaned before delivery; alarm content is copied
     * unchanged into itemContent. Items with null content are skipped.
     */
    public void loadMessage(final int tab, String isRead, int page) {
        if (tab == 100) {
            //  报警

            call = ECloudClient.getInstance().loadAlarmList(isRead, page);
        } else {
            call = ECloudClient.getInstance().loadMessageList(isRead, page);
        }

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                // Every transport failure reports the same fixed text, not msg.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("-----" + response);
                MessageResult messageResult = new Gson().fromJson(response, MessageResult.class);
                // Code 0 and code -1 both reach onLoadMessageSuccess. Any other code reports the
                // server message through onFailed.
                if (messageResult.getCode() == 0) {
                    for (int i = 0; i < messageResult.getData().size(); i++) {
                        if (tab != 100) {
                            //消息
                            if (messageResult.getData().get(i).getContent() != null) {
                                // The first pass strips tags and stores the result back, so
                                // content itself holds the stripped text.
                                String newTitle = HtmlUtil.delHTMLTag(messageResult.getData().get(i).getContent(), false);
                                messageResult.getData().get(i).setContent(newTitle);
                                // The list text is built from that stored content: it is
                                // HTML-decoded, then stripped again with the other flag.
                                String content = HtmlUtil.delHTMLTag(HtmlUtil.htmlDecode(messageResult.getData().get(i).getContent()), true);
                                messageResult.getData().get(i).setItemContent(content);
                            }
                        } else {
                            //报警
                            if (messageResult.getData().get(i).getContent() != null) {
                                String content = messageResult.getData().get(i).getContent();
                                messageResult.getData().get(i).setItemContent(content);
                            }
                        }
                    }
                    getView().onLoadMessageSuccess(messageResult.getData());
                } else if (messageResult.getCode() == -1) {
                    // Code -1 data is passed on without cleaning. The view treats null or empty
                    // data as an empty list or the end of paging.
                    getView().onLoadMessageSuccess(messageResult.getData());
                } else {
                    getView().onFailed(messageResult.getMessage());
                }
            }
        });
    }

    /**
     * Fetches a single item by type and id and delivers it to onLoadDetailsSuccess.
     */
    public void loadDetalis(String type, String id) {
        call = ECloudClient.getInstance().loadMessageDetails(type, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("-----" + response);
                AlarmDetailResult result = new Gson().fromJson(response, AlarmDetailResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadDetailsSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Marks all of the tab's items as read and reports through onMessageReadSuccess(false).
     */
    public void setAllRead(int tab) {
        if (tab == 100) {
            //  报警
            call = ECloudClient.getInstance().setAlarmAllRead();
        } else {
            call = ECloudClient.getInstance().setMessageAllRead();
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    InitNetworkInterface.getInstance().loadMessageCount();
                    getView().onMessageReadSuccess(false);
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * id may be one id or a comma-joined list, as built by the fragment's mark-read button.
     * isDelete is handed back to the view unchanged.
     */
    public void setMessageRead(int tab, String id, final boolean isDelete) {
        if (tab == 100) {
            //  报警
            call = ECloudClient.getInstance().setAlarmRead(id);
        } else {
            call = ECloudClient.getInstance().setMessageRead(id);
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    InitNetworkInterface.getInstance().loadMessageCount();
                    getView().onMessageReadSuccess(isDelete);
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * A position of -1 means there is no single row to remove. Any other value is posted with
     * event 7 after onDeleteMessageSuccess has run.
     */
    public void delete(int tab, List<String> idList, final int position) {
        if (tab == 100) {
            //  报警
            call = ECloudClient.getInstance().deleteAlarm(idList);
        } else {
            call = ECloudClient.getInstance().deleteMessage(idList);
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    InitNetworkInterface.getInstance().loadMessageCount();
                    getView().onDeleteMessageSuccess();
                    if (position != -1) {
                        EventBus.getDefault().post(new EventBusMsgBean(7, position));
                    }
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Supplies MessageView.NULL as the presenter's placeholder view.
     */
    @NonNull
    @Override
    protected MessageView getNullObject() {
        return MessageView.NULL;
    }
}
