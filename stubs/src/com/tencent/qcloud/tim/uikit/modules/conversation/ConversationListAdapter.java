/*
 * Part of the stand-in for the Tencent chat UI kit: adapter of the conversation list. One row per
 * conversation of its ConversationProvider: icon, title and the text of the last message in the
 * IM stand-in; pinned rows have a grey background. Rows are built in code.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * Rows of the conversation list.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {

    private final ConversationListLayout mListLayout;
    private ConversationProvider mProvider;

    ConversationListAdapter(ConversationListLayout listLayout) {
        mListLayout = listLayout;
    }

    public void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return mProvider.getDataSource().get(position);
    }

    ConversationProvider getDataProvider() {
        return mProvider;
    }

    @Override
    public int getItemCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ConversationInfo info = getItem(position);
        holder.itemView.setBackgroundColor(info.isTop() ? 0xFFF0F0F0 : Color.WHITE);
        holder.title.setText(info.getTitle());
        holder.message.setText(lastMessage(info.getId()));
        holder.icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            Glide.with(holder.icon.getContext().getApplicationContext()).load(info.getIconUrl()).into(holder.icon);
        }
        holder.itemView.setOnClickListener(v -> {
            ConversationListLayout.OnItemClickListener l = mListLayout.getOnItemClickListener();
            if (l != null) {
                int pos = holder.getAdapterPosition();
                l.onItemClick(v, pos, getItem(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            ConversationListLayout.OnItemLongClickListener l = mListLayout.getOnItemLongClickListener();
            if (l == null) {
                return false;
            }
            int pos = holder.getAdapterPosition();
            l.OnItemLongClick(v, pos, getItem(pos));
            return true;
        });
    }

    private static String lastMessage(String id) {
        List<TIMMessage> messages = TIMManager.getInstance().getMessages(id);
        if (messages.isEmpty()) {
            return "";
        }
        TIMElem elem = messages.get(messages.size() - 1).getElement(0);
        return elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "[商品]";
    }

    static class Holder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;
        final TextView message;

        Holder(Context context) {
            super(new LinearLayout(context));
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics());
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(icon, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(12 * dp, 0, 0, 0);
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message = new TextView(context);
            message.setTextColor(Color.GRAY);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
