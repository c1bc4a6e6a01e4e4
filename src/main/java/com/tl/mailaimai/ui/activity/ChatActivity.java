/*
 * One-to-one chat screen built on the Tencent IM ChatLayout. onCreate reads a ChatInfo and an
 * optional ChatGoods from the intent extras, resolves the peer's name and avatar and the user's
 * own avatar from local preferences, and starts network lookups for whatever is missing. The
 * layout is then initialised, permissions are requested and the helper customises it. The lookups
 * finish asynchronously, so their callbacks push the avatars and the title straight into the
 * already built message layout, and they save the peer's data as "nickname@photo" under the peer's
 * id, which getIconName reads back on later visits.
 */
package com.tl.mailaimai.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.RectokenInfoBean;
import com.tl.mailaimai.helper.ChatLayoutHelper;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.rx.PermissionObserver;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {

    ChatLayout chatLayout;

    /**
     * Required; when the extras carry no ChatInfo, onCreate returns before any setup.
     */
    private ChatInfo mChatInfo; //会话信息
    private ChatGoods mChatGoods; //商品信息

    /**
     * Filled from the cache or from the network reply; it may still be empty when initView first
     * runs.
     */
    private String mLeftIconUrl; //聊天对方的头像
    private String mRightIconUrl; //聊天自己的头像
    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        if (getIntent().getExtras() != null) {
            mChatInfo = (ChatInfo) getIntent().getExtras().getSerializable("chatInfo");
            mChatGoods = (ChatGoods) getIntent().getExtras().getSerializable("chatGoods");
        }
        if (mChatInfo == null) {
            // Returning here skips initView, the permission request and the helper customisation.
            return;
        }
        if (TextUtils.isEmpty(mChatInfo.getChatName())) {
            // With no chat name, both the peer's info and the user's own info are fetched from the
            // server.
            getRectokenInfo(false, mChatInfo.getId());
            getRectokenInfo(true, null);
        } else {
            // A cache hit sets the title and the peer avatar without a network call.
            String[] str = getIconName(mChatInfo.getId());
            if (str != null){
                title.setText(str[0]); // 设置title
                mLeftIconUrl = str[1];
            }
            mRightIconUrl = SPStaticUtils.getString("userIcon");

            if (TextUtils.isEmpty(mLeftIconUrl)) {
                getRectokenInfo(false, mChatInfo.getId());
            }
            if (TextUtils.isEmpty(mRightIconUrl)) {
                // The id argument has no effect here, because getRectokenInfo only adds an id to
                // the request when isSelf is false.
                getRectokenInfo(true, mChatInfo.getId());
            }
        }

        // This runs before the lookups reply, so it uses whatever avatars are known at this point,
        // and the callbacks overwrite them later.
        initView();
        reqPermission(); //获取权限
        ChatLayoutHelper helper = new ChatLayoutHelper();
        helper.customizeChatLayout(this, chatLayout);

    }

    private void initView() {
        // The activity's own title view replaces the layout's built-in title bar.
        chatLayout.getTitleBar().setVisibility(View.GONE); // 关闭原有的TitleBar
        chatLayout.getMessageLayout().setRightIconUrl(mRightIconUrl); //当前登录用户的头像
        chatLayout.getMessageLayout().setLeftIconUrl(mLeftIconUrl); //聊天对象的头像

        chatLayout.initDefault();

        // 传入ChatInfo，加载聊天消息和判断chat的类型
        chatLayout.setChatInfo(mChatInfo);//聊天信息，接收对象 和 接收对象ID
        if (mChatGoods != null) {
            chatLayout.setGoods(mChatGoods);
        }
        //触发长按事件
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The position is decremented by one before it is handed to the pop-up menu.
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Messages without an underlying IM message are ignored; for the rest the handler
                // currently does nothing further.
                if (messageInfo.getTIMMessage() == null) {
                    return;
                }

            }
        });
    }

    /**
     * 动态获取权限
     */
    private void reqPermission() {
        //申请麦克风、相机、手机状态和存储权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // RECORD_AUDIO is listed twice, and the grant result is discarded by the empty onNext.
        rxPermissions.request(
                Manifest.permission.RECORD_AUDIO, //麦克风
                Manifest.permission.CAMERA, // 相机
                Manifest.permission.RECORD_AUDIO, // 录音/语音
                Manifest.permission.READ_PHONE_STATE, //读取手机状态
                Manifest.permission.WRITE_EXTERNAL_STORAGE, //写入SD卡
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {}
                });
    }

    /**
     * 从本地SharedPreferences中获取聊天接收对象的姓名和头像
     *
     * @param userId 目标聊天对象的用户id
     */
    private String[] getIconName(String userId) {
        String str = SPUtils.getInstance("icon_name").getString(userId, null);
        if (!TextUtils.isEmpty(str) && str.indexOf("@") > 0) {
            return new String[]{
                    str.substring(0, str.indexOf("@")),
                    str.substring(str.indexOf("@") + 1)
            };
        }
        return null;
    }

    /**
     * 获取用户信息
     *
     * @param isSelf  是否当前用户信息
     * @param userIds 如果获取的不是当前用户的信息，那么相应的用户id由该参数传入
     */
    private void getRectokenInfo(boolean isSelf, String userIds) {
        // A self lookup sends an empty id list; a peer lookup sends just the given id.
        List<String> list = new ArrayList<>();
        if (!isSelf) {
            list.add(userIds);
        }

        mApiHelper.getRectokenInfo(isSelf, list)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RectokenInfoBean>() {
                    @Override
                    public void onSuccess(RectokenInfoBean bean) {
                        if (!ListUtil.isEmpty(bean.getBeans())) {
                            // Only the first returned entry is used.
                            RectokenInfoBean.Beans beans = bean.getBeans().get(0);
                            if (isSelf) {
                                SPStaticUtils.put("userIcon", beans.getPhoto());
                                mRightIconUrl = beans.getPhoto();
                                //聊天自己的头像数据
                                chatLayout.getMessageLayout().setRightIconUrl(mRightIconUrl);
                            } else {
                                // Written in the same "nickname@photo" form that getIconName
                                // splits, so the next visit can skip this request.
                                SPUtils.getInstance("icon_name").put(beans.getUserId(), beans.getNickName() + "@" + beans.getPhoto());
                                //设置标题
                                title.setText(beans.getNickName());
                                mLeftIconUrl = beans.getPhoto();
                                //向聊天页面传入头像
                                chatLayout.getMessageLayout().setLeftIconUrl(mLeftIconUrl);
                            }

                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The chat is exited before the base class tears the activity down.
        chatLayout.exitChat();
        super.onDestroy();
    }



}
