/*
 * Shows the user's chat conversations from the Tencent IM UI kit along with a notice badge, and
 * makes sure an IM session exists. onCreate starts an IM login on a background thread when no user
 * is logged in, then wires up the conversation list and its long-press menu; onResume refreshes
 * the list and the unread-notice count. After the conversations load, a server call returns a
 * nickname and avatar for each conversation ID; these are written onto the list and cached in
 * preferences. A login failure clears the stored token, fetches a new signature and retries, and
 * in the end shows an inflatable logout overlay whose click restarts login.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.MsgStateBean;
import com.tl.mailaimai.bean.RectokenInfoBean;
import com.tl.mailaimai.bean.TimTokenBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.SPUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {


    /**
     * These views are assigned by MessageActivity_ViewBinding, so they are null before binding and
     * after unbind; tvNumNotice is the badge that getMsgState fills.
     */
    TextView tvNotice;
    TextView tvNumNotice;
    TextView tvRepresentations;
    TextView tvRepresentationsNum;
    TextView tvFeedback;
    ConversationLayout conversationLayout;

    /**
     * Actions for the long-press menu, filled by initPopMenuAction. showItemPopMenu renames the
     * pin entry in place and dispatches clicks by position in this list.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    /**
     * Holds the popup from the latest showItemPopMenu call; the menu's item listener dismisses
     * whatever popup this field holds when the click happens.
     */
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * Inflated once from the logoutView ViewStub, then only shown or hidden.
     */
    private View LogoutView;

    /**
     * Counts login retries after IM login errors and is compared with toTimNum (3). It is only
     * ever incremented, never reset, so at most three retries happen over the activity's life;
     * after that every error shows the logout view.
     */
    private int TimNum = 0;
    private int toTimNum = 3;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "消息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, false);
        //未登录IM，就登录一下
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    toTUIKit();

                }
            }).start();
        }

        // conversationLayout must already be bound here, because initView calls initChatList on it
        // and registers listeners; the pop actions are built afterwards and are used only on a
        // long press.
        initView();
        initPopMenuAction();
    }


    @Override
    protected void onResume() {
        super.onResume();

        //消息状态
        getMsgState();

        // Refreshes rows that may have changed while another screen was on top. It also hides the
        // empty-state view once any conversation exists, since initConversation shows that view
        // when a load comes back empty.
        if (conversationLayout != null) {
            if (conversationLayout.getConversationAdapter() != null) {
                conversationLayout.getConversationAdapter().notifyDataSetChanged();
                if (conversationLayout.getConversationAdapter().getItemCount() > 0)
                    hindNoContentView();
            }
        }
    }

    private void initView() {
        // Runs before the list listeners are set and before initConversation loads data into the
        // adapter.
        conversationLayout.initChatList();

        initConversation();
        //点击进入聊天
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // Every conversation is opened as a one-to-one (C2C) chat; ChatActivity receives
                // the ChatInfo under the extra key chatInfo.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(conversationInfo.getId());        // 会话 ID
                chatInfo.setType(TIMConversationType.C2C);       // 会话类型
                chatInfo.setChatName(conversationInfo.getTitle()); // 会话标题
                Intent intent = new Intent(GlobalFun.getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //长摁聊天
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo index) {
                // x is the row's offset within its parent, while y is the row's top edge on
                // screen. The conversation passed on is looked up again from the adapter by
                // position rather than taken from the callback argument.
                float x = view.getX();
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                showItemPopMenu(position, conversationLayout.getConversationAdapter().getItem(position), x, loc[1]);
            }
        });
    }


    private void initConversation() {
        // The value stored under kefu_id is passed to setKefuId before loadConversation runs.
        String kefuId = SPStaticUtils.getString("kefu_id");

        ConversationManagerKit.getInstance().setKefuId(kefuId);

        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                ArrayList<String> list = new ArrayList<>();
                ConversationProvider provider = (ConversationProvider) data;
                // The provider is attached even when empty, so the adapter shows the current
                // state. With no conversations, the empty view is shown and no profile request is
                // made.
                conversationLayout.getConversationAdapter().setDataProvider(provider);
                if (ListUtil.isEmpty(provider.getDataSource())) {
                    showNoContentView(GlobalUtils.getString(R.string.no_message_tip),
                            GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1));
                    return;
                }
                // Collects conversation IDs in list order; getRectokenInfo later matches the
                // answer back to the conversations by this same index.
                for (int i = 0; i < provider.getDataSource().size(); i++) {
                    list.add(provider.getDataSource().get(i).getId());
                }
                getRectokenInfo(list, provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                //获取会话列表失败的处理
                ToastUtils.showShort("加载消息失败");

            }
        });
    }

    /**
     * 获取用户头像，昵称
     *
     * @param list
     */
    private void getRectokenInfo(ArrayList<String> list, ConversationProvider provider) {
        // Sends the IDs to the server and, on the main thread, writes nickname and avatar onto
        // each conversation. Results are paired by index, so the i-th bean goes to the i-th
        // conversation and three IDs need exactly three beans. If the counts differ, the list
        // keeps its current titles and icons, although saveUserList has already cached whatever
        // came back.
        mApiHelper.getRectokenInfo(false, list)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RectokenInfoBean>() {
                    @Override
                    public void onSuccess(RectokenInfoBean result) {
                        saveUserList(result);

                        if (result.getBeans().size() != provider.getDataSource().size())
                            return;
                        for (int i = 0; i < provider.getDataSource().size(); i++) {
                            ConversationInfo set = provider.getDataSource().get(i);
                            RectokenInfoBean.Beans b = result.getBeans().get(i);
                            set.setIconUrl(b.getPhoto());
                            set.setTitle(b.getNickName());
                        }
                        // Reassigns the provider after the edits so the adapter is given the
                        // updated entries.
                        conversationLayout.getConversationAdapter().setDataProvider(provider);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 保存用户头像和昵称
     *
     * @param result
     */
    private void saveUserList(RectokenInfoBean result) {

        if (ListUtil.isEmpty(result.getBeans()))
            return;

        for (int i = 0; i < result.getBeans().size(); i++) {
            RectokenInfoBean.Beans b = result.getBeans().get(i);
            SPUtils.getInstance("icon_name").put(b.getUserId(), b.getNickName() + "@" + b.getPhoto());
        }
    }

    private void initPopMenuAction() {
        // 设置长按conversation显示PopMenu
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        // The pin entry's label doubles as its identity: showItemPopMenu finds it by comparing
        // against 置顶聊天 and 取消置顶, so changing that text here means changing it there too.
        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Receives the row position and conversation that were captured when the menu
                // opened.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopActions.add(action);
        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName("删除聊天");
        conversationPopActions.add(action);
        // The list is replaced rather than appended to, so repeated calls do not duplicate menu
        // entries.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    public void onViewClicked(View view) {
        // Reached through the click listeners in MessageActivity_ViewBinding for the notice,
        // representations and feedback views; the view ID selects the branch.
        switch (view.getId()) {
            case R.id.tv_notice:
                ActivityUtils.startActivity(NoticeActivity.class);
                break;
            case R.id.tv_representations:
                ActivityUtils.startActivity(AppealMsgListActivity.class);
                break;
            case R.id.tv_feedback:
                break;
        }
    }


    private void showItemPopMenu(final int position, ConversationInfo conversation, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        // A new view, list and adapter are built on every long press. The item listener captures
        // position and conversation, so the chosen action applies to the pressed row.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversation);
                }
                mConversationPopWindow.dismiss();
            }
        });

        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // Labels are rewritten in the shared action list each time, so a pinned conversation
            // shows 取消置顶 and an unpinned one shows 置顶聊天, even if the previous menu was for the
            // other state.
            if (conversation.isTop()) {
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

        mConversationPopWindow = PopWindowUtil.popupWindow(popView, conversationLayout, (int) x, (int) y);

        // Closes the popup after 10 * 1000 = 10000 ms. It dismisses the popup shown by this
        // call only.
        final PopupWindow popWindow = mConversationPopWindow;
        GlobalFun.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10 * 1000);
    }

    private void showPop(View view, int position, ConversationInfo conversation) {
        float x = view.getX();
        float y = view.getY();

        showItemPopMenu(position, conversation, x, y + view.getHeight() / 2);
    }


    /**
     * 登录IM
     */
    private void toTUIKit() {
        // An empty stored token means no signature is cached, so a new one is requested and login
        // resumes from updateMemberSig.
        String rcToken = SPStaticUtils.getString("rcToken");
        String userId = SPStaticUtils.getString("userId");
        if (rcToken.equals("")) {
            updateMemberSig();

        } else {
            TIMManager.getInstance().login(
                    userId,
                    rcToken,
                    new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            // The stored token is cleared, so the next attempt fetches a new
                            // signature.
                            SPStaticUtils.put("rcToken", "");

                            // Retry trace with toTimNum 3: errors at TimNum 0, 1 and 2 each bump
                            // the counter and call toTUIKit again, which goes through
                            // updateMemberSig because the token was just cleared. The fourth error
                            // finds TimNum at 3 and shows the logout view, whose click starts one
                            // more attempt.
                            if (TimNum < toTimNum) {
                                TimNum++;
                                toTUIKit();
                            } else {
                                showLogoutView(v -> {
                                    toTUIKit();
                                });
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // A successful login hides the overlay if an earlier failure showed
                            // it.
                            hindLogoutView();
                        }
                    });
        }
    }

    private void updateMemberSig() {
        // Requests a fresh IM signature for the current user. On success it is stored as rcToken
        // and toTUIKit runs again, now taking the login branch. A failure here does not count
        // toward TimNum and goes straight to the logout view.
        mApiHelper.updateMemberSig(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {
                    @Override
                    public void onSuccess(TimTokenBean result) {
                        SPStaticUtils.put("rcToken", result.getRcToken());
                        toTUIKit();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        showLogoutView(v -> {
                            toTUIKit();
                        });
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 注销 视图
     *
     * @param listener
     */
    protected void showLogoutView(View.OnClickListener listener) {
        // After the first inflation the stub is no longer in the layout, so later calls reuse the
        // cached view. The listener passed on those later calls is not attached; the one from the
        // first call stays.
        if (LogoutView != null) {
            LogoutView.setVisibility(View.VISIBLE);
            return;
        }
        ViewStub viewStub = findViewById(R.id.logoutView);
        if (viewStub != null) {
            LogoutView = viewStub.inflate();
            if (LogoutView != null) {
                View logout = LogoutView.findViewById(R.id.login);
                // Both the overlay root and its login button run the same listener, so either one
                // retries login.
                LogoutView.findViewById(R.id.logoutRootView).setOnClickListener(listener);
                logout.setOnClickListener(listener);
            }
        }
    }

    /**
     * 隐藏 视图
     */
    protected void hindLogoutView() {
        if (LogoutView != null) {
            LogoutView.setVisibility(View.GONE);
        }
    }

    private void getMsgState() {

        mApiHelper.getMsgState(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MsgStateBean>() {
                    @Override
                    public void onSuccess(MsgStateBean result) {
                        // A positive count is shown on the badge, and zero or below hides it; on
                        // an error the badge keeps its previous state.
                        if (result.getCount() > 0) {
                            tvNumNotice.setText(String.valueOf(result.getCount()));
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
