/*
 * Part of the stand-in for the Tencent chat UI kit: the chat screen's view. A title bar, the
 * MessageLayout of the conversation, and an input with a send button. A non-blank typed text is
 * sent through the IM stand-in (TIMManager) as a TIMTextElem message and shown; setGoods sends the
 * goods card as a TIMCustomElem message whose data is the ChatGoods JSON (Gson). Sending needs a
 * logged-in IM user, else a toast says it failed. Nothing is delivered to anyone. Built in code,
 * no resources.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Chat view of one conversation: title bar, messages, input (EditText then send Button).
 */
public class ChatLayout extends LinearLayout {

    private final TextView mTitleBar;
    private final MessageLayout mMessageLayout;
    private final LinearLayout mInputLayout;
    private final EditText mInput;
    private final Button mSend;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTitleBar = new TextView(context);
        mTitleBar.setGravity(Gravity.CENTER);
        mTitleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleBar.setTypeface(Typeface.DEFAULT_BOLD);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mInputLayout = new LinearLayout(context);
        mInputLayout.setOrientation(HORIZONTAL);
        mInputLayout.setGravity(Gravity.CENTER_VERTICAL);
        mInputLayout.setPadding(dp(8), dp(4), dp(8), dp(4));
        mInput = new EditText(context);
        mInputLayout.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSend = new Button(context);
        mSend.setText("发送");
        mInputLayout.addView(mSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public View getInputLayout() {
        return mInputLayout;
    }

    /**
     * Wires the send button.
     */
    public void initDefault() {
        mSend.setOnClickListener(v -> sendText());
    }

    /**
     * Shows the conversation: its name in the title bar, its messages in the list.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setText(chatInfo.getChatName());
        mMessageLayout.setConversationId(chatInfo.getId());
    }

    /**
     * Sends the goods card to the conversation.
     */
    public void setGoods(ChatGoods goods) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new Gson().toJson(goods).getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        send(msg);
    }

    /**
     * Leaves the conversation; the list goes empty.
     */
    public void exitChat() {
        mChatInfo = null;
        mMessageLayout.setConversationId(null);
    }

    private void sendText() {
        String text = mInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        if (send(msg)) {
            mInput.setText("");
        }
    }

    private boolean send(TIMMessage msg) {
        if (mChatInfo == null) {
            return false;
        }
        if (!TIMManager.getInstance().sendMessage(mChatInfo.getId(), msg)) {
            ToastUtil.toastLongMessage("发送失败：未登录");
            return false;
        }
        mMessageLayout.refresh();
        return true;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
