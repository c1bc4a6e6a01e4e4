/*
 * Shows the signed-in user's chat conversation list along with a notice badge, and opens chat,
 * notice and appeal screens from it. init registers for EventBus events, starts an IM login in the
 * background if no user is logged in, loads the conversations and builds the long-press menu. A
 * login failure clears the stored signature, so the next attempt fetches a new one; the retry
 * count is shared across attempts. Loaded conversations are then given nicknames and photos by a
 * second request. onResume and becoming visible both refresh the unread-notice badge.
 */
package com.tl.mailaimai.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.LazyFragment;
import com.tl.mailaimai.bean.MsgStateBean;
import com.tl.mailaimai.bean.RectokenInfoBean;
import com.tl.mailaimai.bean.TimTokenBean;
import com.tl.mailaimai.event.TIMMessageEvent;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.AppealMsgListActivity;
import com.tl.mailaimai.ui.activity.ChatActivity;
import com.tl.mailaimai.ui.activity.NoticeActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.SPUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditFragment extends LazyFragment {

    /**
     * View fields are assigned by CreditFragment_ViewBinding and set back to null when it unbinds.
     */
    TextView tvNotice;
    TextView tvNumNotice;
    TextView tvRepresentations;
    TextView tvRepresentationsNum;
    TextView tvFeedback;
    ConversationLayout conversationLayout;

    private View LogoutView;
    private View mView;
    /**
     * Shared by initPopMenuAction, which fills it, and showItemPopMenu, which relabels and shows
     * it; the pin action is relabeled in place, so the new label stays until the next menu open
     * changes it.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList();
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * Counts login retries after a failure. It is never reset, so once it reaches toTimNum, every
     * later failure goes straight to the login-failed view.
     */
    private int TimNum = 0;
    private int toTimNum = 3;

    public static Fragment createInstance() {
        Fragment fragment = new CreditFragment();
        return fragment;
    }


    @Override
    protected int getLayout() {
        // The base class uses the returned id; the view inflated into mView is separate from the
        // one the fragment displays.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_credit, null);
        return R.layout.fragment_credit;
    }

    @Override
    protected void init() {

        // Registered here and unregistered in onDestroy. Because updateUnreadEvent is sticky, a
        // message event posted before this point is delivered on registration.
        EventBus.getDefault().register(this);

        // An empty login user means the IM SDK has no session, so login runs on a new thread while
        // the list setup continues on this one.
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    toTUIKit();
                }
            }).start();
        }
        initView();
        initPopMenuAction();
    }


    private void initView() {

        //会话界面
        conversationLayout.initChatList();
        initConversation();
        // A tap opens ChatActivity for a one-to-one chat, using the conversation id and title
        // carried in the ChatInfo extra.
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                ChatInfo info = new ChatInfo();
                info.setId(messageInfo.getId());
                info.setType(TIMConversationType.C2C);
                info.setChatName(messageInfo.getTitle());
                Intent intent = new Intent(GlobalFun.getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Passes the view's x and its on-screen y (location[1]), so the popup lines up with the
        // pressed row's top.
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                float x = view.getX();
                float y = view.getY();
                int height = view.getHeight() / 2;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                showItemPopMenu(position, conversationLayout.getConversationAdapter().getItem(position), x, location[1]);


            }
        });
    }

    /**
     * Reached through the debounced click listeners set by the view binding. Ids other than the
     * two listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                ActivityUtils.startActivity(NoticeActivity.class);
                break;
            case R.id.tv_representations:
                ActivityUtils.startActivity(AppealMsgListActivity.class);
                break;
        }
    }

    /**
     * Builds two actions, "置顶聊天" (pin) and "删除聊天" (delete). Each receives the row position and
     * ConversationInfo from showItemPopMenu and forwards them to the conversation layout.
     */
    private void initPopMenuAction() {

        List<PopMenuAction> actions = new ArrayList<PopMenuAction>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName("删除聊天");
        actions.add(action);

        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge count follows changes made on other screens.
        getMsgState();
        if (conversationLayout != null && conversationLayout.getConversationAdapter() != null) {
            conversationLayout.getConversationAdapter().notifyDataSetChanged();
            // An adapter with no items falls back to the empty-message view; one with items hides it.
            if (conversationLayout.getConversationAdapter().getItemCount() == 0) {
                showNoContentView(GlobalUtils.getString(R.string.no_message_tip), GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1));
            } else {
                hindNoContentView();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMsgState();
        }
    }

    //初始化会话列表
    private void initConversation() {
        // The kefu id is set before loading, so the manager has it when it builds the list.
        String kefuId = SPStaticUtils.getString("kefu_id");
        ConversationManagerKit.getInstance().setKefuId(kefuId);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<String> userIds = new ArrayList<>();
                ConversationProvider provider = (ConversationProvider) data;
                // The provider is set first, so the list shows raw conversations even if the
                // profile request below fails.
                conversationLayout.getConversationAdapter().setDataProvider(provider);
                // An empty source shows the empty-message view and skips the profile request.
                if (ListUtil.isEmpty(provider.getDataSource())) {
                    showNoContentView(GlobalUtils.getString(R.string.no_message_tip), GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1));
                    return;
                }
                for (int i = 0; i < provider.getDataSource().size(); i++) {
                    userIds.add(provider.getDataSource().get(i).getId());
                }
                // Conversation ids are collected in list order; getRectokenInfo depends on that
                // order when it matches results back.
                getRectokenInfo(userIds, provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showShort("加载消息失败");
            }
        });
    }

    private void showItemPopMenu(final int index, final ConversationInfo conversationInfo, float xLocation, float yLocation) {

        // With no actions there is nothing to show, so no popup is inflated.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = (ListView) popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction action = mConversationPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(index, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Sets the first action's label to match the conversation's state: a pinned one shows
        // "取消置顶" (unpin) and an unpinned one shows "置顶聊天". Both labels go to the same pin
        // listener, which passes the change to setConversationTop.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // A new adapter and window are created on each long press, and the field is replaced. The
        // item click above dismisses whichever window the field holds when the tap happens.
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, conversationLayout, (int) xLocation, (int) yLocation);
        // The local copy makes the 10000 ms timer close this popup, not one opened later and
        // stored in the field.
        final PopupWindow popupWindow = mConversationPopWindow;
        GlobalFun.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10000);
    }

    private void showPop(View view, int position, ConversationInfo conversationInfo) {

        float x = view.getX();
        float y = view.getY();
        // Half the row height puts the popup's y at the row's vertical middle.
        int height = view.getHeight() / 2;

        showItemPopMenu(position, conversationInfo, x, y + height);
    }

    /**
     * 登录 IM sdk
     */
    private void toTUIKit() {
        String rcToken = SPStaticUtils.getString("rcToken");
        String user_id = SPStaticUtils.getString("userId");
        // With no stored token, a signature is fetched first and updateMemberSig calls back into
        // this method.
        if (rcToken.equals("")) {
            updateMemberSig();
        } else {
            TIMManager.getInstance().login(user_id, rcToken, new TIMCallBack() {
                @Override
                public void onError(int code, final String des) {
                    // The stored token is cleared, so the next attempt fetches a new signature.
                    SPStaticUtils.put("rcToken", "");
                    // Example with toTimNum 3: failures with TimNum 0, 1 and 2 each retry, and a
                    // failure with TimNum 3 shows the login-failed view. That is four attempts in
                    // all. Each retry finds an empty token and refreshes the signature first.
                    if (TimNum < toTimNum) {
                        TimNum += 1;
                        toTUIKit();
                    } else {
                        showLogoutView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toTUIKit();
                            }
                        });
                    }
                }

                @Override
                public void onSuccess() {
                    // A successful login hides the failure view if a previous failure had shown
                    // it.
                    hindLogoutView();
                }
            });
        }
    }


    private void updateMemberSig() {
        // The request is bound to the fragment's lifecycle, runs on an io thread and reports on
        // the main thread, so the callbacks can touch views.
        mApiHelper.updateMemberSig(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {

                    @Override
                    public void onSuccess(TimTokenBean data) {
                        // The new token is stored before retrying, so toTUIKit takes the login
                        // branch instead of requesting again.
                        SPStaticUtils.put("rcToken", data.getRcToken());
                        toTUIKit();
                    }

                    // A failure here shows the login-failed view, whose tap starts the login again.
                    @Override
                    public void onFailed(ApiException e) {
                        showLogoutView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toTUIKit();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void getRectokenInfo(ArrayList<String> userIds, ConversationProvider provider) {
        // Fetches nickname and photo for each conversation user id. The result decorates the list,
        // and a failure leaves the list as it is.
        mApiHelper.getRectokenInfo(false, userIds)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RectokenInfoBean>() {
                    @Override
                    public void onSuccess(RectokenInfoBean data) {
                        // Profiles are cached even when they cannot be matched to rows.
                        saveUserList(data);
                        // Results are paired with conversations by index, so this assumes the
                        // response follows request order. If the counts differ, for example 5
                        // conversations and 4 beans, no titles or icons change.
                        if (data.getBeans().size() == provider.getDataSource().size()) {
                            for (int i = 0; i < provider.getDataSource().size(); i++) {
                                ConversationInfo conversationInfo = provider.getDataSource().get(i);
                                RectokenInfoBean.Beans beans = data.getBeans().get(i);
                                conversationInfo.setIconUrl(beans.getPhoto());
                                conversationInfo.setTitle(beans.getNickName());
                            }
                            // The provider is set again so the adapter redraws with the new titles
                            // and icons.
                            conversationLayout.getConversationAdapter().setDataProvider(provider);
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

    private void saveUserList(RectokenInfoBean rectokenInfoBeans) {
        if (ListUtil.isEmpty(rectokenInfoBeans.getBeans())) {
            return;
        }
        for (int i = 0; i < rectokenInfoBeans.getBeans().size(); i++) {
            RectokenInfoBean.Beans beans = rectokenInfoBeans.getBeans().get(i);
            SPUtils.getInstance("icon_name").put(beans.getUserId(), beans.getNickName() + "@" + beans.getPhoto());
        }
    }

    /**
     * 显示登录失败界面
     */
    protected void showLogoutView(View.OnClickListener listener) {
        // Once inflated, the view is only shown again, and the listener passed on later calls is
        // ignored.
        if (LogoutView != null) {
            LogoutView.setVisibility(View.VISIBLE);
            return;
        }
        // A ViewStub can be inflated only once, so a null result here means there is no stub and
        // nothing is shown.
        ViewStub stub = mRootView.findViewById(R.id.logoutView);
        if (stub != null) {
            LogoutView = stub.inflate();
            if (LogoutView != null) {
                View root = LogoutView.findViewById(R.id.logoutRootView);
                // Both the retry button and the whole overlay call the same listener, so a tap
                // anywhere on it tries the login again.
                LogoutView.findViewById(R.id.login).setOnClickListener(listener);
                root.setOnClickListener(listener);
            }
        }
    }

    /**
     * 关闭登录失败界面
     */
    protected void hindLogoutView() {
        if (LogoutView != null) {
            LogoutView.setVisibility(View.GONE);
        }
    }

    private void getMsgState() {
        // Calls made before mApiHelper is set, such as a visibility change before init, do
        // nothing.
        if (null != mApiHelper) {
            mApiHelper.getMsgState(GlobalFun.getUserId())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MsgStateBean>() {
                        @Override
                        public void onSuccess(MsgStateBean data) {
                            // A positive count fills and shows the badge. Zero, or any
                            // non-positive value, hides it.
                            if (data.getCount() > 0) {
                                tvNumNotice.setText(String.valueOf(data.getCount()));
                                tvNumNotice.setVisibility(View.VISIBLE);
                            } else {
                                tvNumNotice.setVisibility(View.GONE);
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
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUnreadEvent(TIMMessageEvent messageEvent) {
        // Any incoming message event means the list is no longer empty, so the empty-message view
        // is hidden.
        hindNoContentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
