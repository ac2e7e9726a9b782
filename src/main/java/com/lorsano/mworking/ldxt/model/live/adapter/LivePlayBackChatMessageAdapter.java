/*
 * Fills a ListView with chat messages from a live playback, using one of two row layouts. A row
 * whose uid equals the logged-in user's uid uses the self layout, labelled 我的发言. Any other row
 * uses the chat layout, which shows the sender's name and a 提问 or 发言 badge. The user's uid is read
 * once in the constructor, and getItemViewType compares every row against that value for both new
 * and recycled rows. Each inflated row keeps its holder in the view tag so that later reuse skips
 * the findViewById lookups.
 */
package com.lorsano.mworking.ldxt.model.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import mvp.model.bean.live.PlayBackChatEntity;
import mvp.model.database.SPHelper;

/**
 * 描述：直播回放直播留言adapter
 */

public class LivePlayBackChatMessageAdapter extends BaseAdapter {

    //列表项类型:1（他人发言） 2（自己发言）
    private static final int CHAT_TYPE = 1;
    private static final int SEND_TYPE = 2;

    private List<PlayBackChatEntity> mDataList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts empty and is replaced in the constructor by the stored user's uid; getItemViewType
     * compares each message's uid against it.
     */
    private String uid = "";


    public LivePlayBackChatMessageAdapter(List<PlayBackChatEntity> mDataList, Context mContext) {
        super();
        // The caller's list reference is kept as is, so later changes to that list show up on the
        // next getView.
        this.mDataList = mDataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // Read only once, so a change of logged-in user after construction does not affect an
        // adapter that already exists.
        uid = SPHelper.getUserInfo().getUid();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getItem or getView for a
        // position.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public PlayBackChatEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a message if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with uid "u1", a message whose getUid() is "u1" gets SEND_TYPE (2) and any
        // other uid gets CHAT_TYPE (1). A null message uid also gets CHAT_TYPE, because equals
        // returns false.
        return uid.equals(mDataList.get(position).getUid()) ? SEND_TYPE : CHAT_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter requires each view type to be below this count. A count of 3 keeps the types
        // 1 and 2 inside the range 0..2, and 0 goes unused.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatHolder chatHolder;
        SelfHolder selfHolder;
        PlayBackChatEntity item = mDataList.get(position);


        // With no view to recycle, inflate the layout for this row's type, build its holder, fill
        // it and store the holder in the tag. The list only hands back a convertView of the same
        // view type, so the else branch can cast the tag to that type's holder.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case CHAT_TYPE:
                    convertView = inflater.inflate(R.layout.item_live_message_chat, null);
                    chatHolder = new ChatHolder(convertView);
                    chatHolder.mUserIconSdv.setImageURI(item.getHeadimg());
                    chatHolder.mUserInfoTv.setText(item.getName());
                    // A message of type 1 is a question and gets the ask background, a red badge
                    // and white text; every other type is styled as plain chat.
                    if (item.getType() == 1) {//提问
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_ask_item_bg);
                        chatHolder.mChatRightTypeTv.setText("提问");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_ff4677);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {//聊天
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_chat_item_bg);
                        chatHolder.mChatRightTypeTv.setText("发言");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_5bc9ff);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.text3));
                    }
                    chatHolder.mContentTv.setText(item.getMsg());
                    chatHolder.mTimeTv.setText(item.getTime());
                    convertView.setTag(chatHolder);
                    break;
                case SEND_TYPE:
                    convertView = inflater.inflate(R.layout.item_live_message_self, null);
                    selfHolder = new SelfHolder(convertView);
                    selfHolder.mUserIconSdv.setImageURI(item.getHeadimg());
                    // Own messages always show this fixed label instead of the sender's name.
                    selfHolder.mUserInfoTv.setText("我的发言");
                    selfHolder.mContentTv.setText(item.getMsg());
                    selfHolder.mTimeTv.setText(item.getTime());
                    convertView.setTag(selfHolder);
                    break;
            }

        } else {
            // Recycled row: every styled property is set again in both branches, because the view
            // may last have shown a message of the other kind.
            switch (getItemViewType(position)) {
                case CHAT_TYPE:
                    chatHolder = (ChatHolder) convertView.getTag();
                    chatHolder.mUserIconSdv.setImageURI(item.getHeadimg());
                    chatHolder.mUserInfoTv.setText(item.getName());
                    // Same styling rule as in the inflation branch, so a question and a chat
                    // message look the same whether or not their row was reused.
                    if (item.getType() == 1) {//提问
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_ask_item_bg);
                        chatHolder.mChatRightTypeTv.setText("提问");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_ff4677);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {//聊天
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_chat_item_bg);
                        chatHolder.mChatRightTypeTv.setText("发言");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_5bc9ff);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.text3));
                    }

                    chatHolder.mContentTv.setText(item.getMsg());
                    chatHolder.mTimeTv.setText(item.getTime());
                    break;
                case SEND_TYPE:
                    selfHolder = (SelfHolder) convertView.getTag();
                    selfHolder.mUserIconSdv.setImageURI(item.getHeadimg());
                    selfHolder.mUserInfoTv.setText("我的发言");
                    selfHolder.mContentTv.setText(item.getMsg());
                    selfHolder.mTimeTv.setText(item.getTime());
                    break;
            }

        }
        return convertView;
    }


    private class SelfHolder {
        private TextView mUserInfoTv, mContentTv, mTimeTv;
        private SimpleDraweeView mUserIconSdv;

        SelfHolder(View view) {
            mUserIconSdv = (SimpleDraweeView) view.findViewById(R.id.user_icon_sdv);
            mUserInfoTv = (TextView) view.findViewById(R.id.user_info_tv);
            mContentTv = (TextView) view.findViewById(R.id.content_tv);
            mTimeTv = (TextView) view.findViewById(R.id.time_tv);
        }
    }

    private class ChatHolder {
        private TextView mUserInfoTv, mChatRightTypeTv, mContentTv, mTimeTv;
        private SimpleDraweeView mUserIconSdv;
        private RelativeLayout mContentBgRl;

        ChatHolder(View view) {
            mUserIconSdv = (SimpleDraweeView) view.findViewById(R.id.user_icon_sdv);
            mUserInfoTv = (TextView) view.findViewById(R.id.user_info_tv);
            mContentBgRl = (RelativeLayout) view.findViewById(R.id.content_bg_rl);
            mChatRightTypeTv = (TextView) view.findViewById(R.id.chat_right_type_tv);
            mContentTv = (TextView) view.findViewById(R.id.content_tv);
            mTimeTv = (TextView) view.findViewById(R.id.time_tv);

        }
    }

}
