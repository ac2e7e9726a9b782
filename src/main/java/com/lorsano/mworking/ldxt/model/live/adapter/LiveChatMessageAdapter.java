/*
 * Feeds a ListView with live-room chat rows built from a list of LiveChatEntity held by reference.
 * getItemViewType sorts each entity into one of three row kinds: join or leave notices, messages
 * from others, and the user's own messages. getViewTypeCount declares those three kinds, so a
 * recycled view comes back only for a row of the same kind. getView inflates a layout and holder
 * on first use and stores the holder as the view tag. On reuse it reads the holder back, then
 * fills the same fields either way.
 */
package com.lorsano.mworking.ldxt.model.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mvp.model.bean.live.LiveChatEntity;

public class LiveChatMessageAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1,
     * since the list uses them to pick recycled views.
     */
    private static final int NOTICE_TYPE = 0;   //系统消息
    private static final int CHAT_TYPE = 1; //聊天
    private static final int SEND_TYPE = 2; //发送
    private List<LiveChatEntity> mDataList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Formats message times as hours, minutes and seconds in 24-hour form using the default
     * locale; only the time of day is shown, with no date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private String anchorName;

    public LiveChatMessageAdapter(List<LiveChatEntity> dataList, Context context, String name) {
        this.mDataList = dataList;
        this.mContext = context;
        this.anchorName = name;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Entity types 0 and 1 are the enter and leave notices and take priority over isSelf. Every
     * other type becomes SEND_TYPE when isSelf() is true and CHAT_TYPE otherwise. For example, an
     * own message of type 3 becomes SEND_TYPE and is shown without the question styling.
     */
    @Override
    public int getItemViewType(int position) {
        int type = CHAT_TYPE;

        if (mDataList.get(position).getType() == 0 || mDataList.get(position).getType() == 1) {
            //系统消息(进入直播间和离开直播间)
            type = NOTICE_TYPE;
        } else {
            //是否是用户本人发言
            if (mDataList.get(position).isSelf()) {
                //发送的消息
                type = SEND_TYPE;
            } else {
                //普通发言或者提问
                type = CHAT_TYPE;
            }
        }
        return type;
    }

    /**
     * Must equal the number of row kinds above; the holder casts in getView depend on the list
     * handing back only views of the same kind.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public LiveChatEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeHolder noticeHolder;
        ChatHolder chatHolder;
        SelfHolder selfHolder;

        // The kind is computed once, so the inflate path and the reuse path agree with the kind
        // the list used to pick convertView.
        int type = getItemViewType(position);

        LiveChatEntity item = mDataList.get(position);

        if (convertView == null) {

            switch (type) {
                case NOTICE_TYPE:
                    convertView = inflater.inflate(R.layout.item_live_message_notice, null);
                    noticeHolder = new NoticeHolder(convertView);
                    // A notice with an empty or null name hides its text entirely rather than
                    // showing only the suffix; type 1 reads as leaving and type 0 as joining.
                    if (TextUtils.isEmpty(item.getName())) {
                        noticeHolder.contentTv.setVisibility(View.GONE);
                    } else {
                        noticeHolder.contentTv.setVisibility(View.VISIBLE);
                        if (item.getType() == 1) {
                            //说明这个item离开了直播间
                            noticeHolder.contentTv.setText(item.getName() + "离开了直播间");
                        } else {
                            //说明这个item加入了直播间
                            noticeHolder.contentTv.setText(item.getName() + "加入了直播间");
                        }
                    }
                    convertView.setTag(noticeHolder);
                    break;
                case CHAT_TYPE:
                    convertView = inflater.inflate(R.layout.item_live_message_chat, null);
                    chatHolder = new ChatHolder(convertView);
                    chatHolder.mUserIconSdv.setImageURI(item.getHead());
                    chatHolder.mUserInfoTv.setText(item.getName());
                    // Type 3 gets the question background, label and white text, and every other
                    // chat type is styled as a plain message. Both branches set all four styled
                    // views, which matters on the reuse path, where a row may still carry the
                    // other style.
                    if (item.getType() == 3) { //提问
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_ask_item_bg);
                        chatHolder.mChatRightTypeTv.setText("提问");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_ff4677);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {  //发言
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_chat_item_bg);
                        chatHolder.mChatRightTypeTv.setText("发言");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_5bc9ff);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.text3));
                    }
                    chatHolder.mContentTv.setText(item.getMsg());
                    // getTime() is taken as seconds and scaled to milliseconds, and the long
                    // literal keeps the product in long arithmetic. For example, 90061 becomes
                    // 90,061,000 ms, shown as 01:01:01 in a UTC time zone.
                    chatHolder.mTimeTv.setText(sdf.format(new Date(item.getTime() * 1000L)));
                    convertView.setTag(chatHolder);
                    break;
                case SEND_TYPE:
                    convertView = inflater.inflate(R.layout.item_live_message_self, null);
                    selfHolder = new SelfHolder(convertView);
                    selfHolder.mUserIconSdv.setImageURI(item.getHead());
                    // Own messages always show a fixed label instead of the sender's name.
                    selfHolder.mUserInfoTv.setText("我的发言");
                    selfHolder.mContentTv.setText(item.getMsg());
                    selfHolder.mTimeTv.setText(sdf.format(new Date(item.getTime() * 1000L)));
                    convertView.setTag(selfHolder);
                    break;
            }
        } else {
            // On reuse the holder comes from the tag set when the view was inflated. Each field is
            // overwritten because the view last showed a different entity.
            switch (type) {
                case NOTICE_TYPE:
                    noticeHolder = (NoticeHolder) convertView.getTag();
                    if (TextUtils.isEmpty(item.getName())) {
                        noticeHolder.contentTv.setVisibility(View.GONE);
                    } else {
                        noticeHolder.contentTv.setVisibility(View.VISIBLE);
                        if (item.getType() == 1) {
                            //说明这个item离开了直播间
                            noticeHolder.contentTv.setText(item.getName() + "离开了直播间");
                        } else {
                            //说明这个item加入了直播间
                            noticeHolder.contentTv.setText(item.getName() + "加入了直播间");
                        }
                    }
                    break;
                case CHAT_TYPE:
                    chatHolder = (ChatHolder) convertView.getTag();
                    chatHolder.mUserIconSdv.setImageURI(item.getHead());
                    chatHolder.mUserInfoTv.setText(item.getName());
                    if (item.getType() == 3) { //提问
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_ask_item_bg);
                        chatHolder.mChatRightTypeTv.setText("提问");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_ff4677);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {  //发言
                        chatHolder.mContentBgRl.setBackgroundResource(R.drawable.live_message_chat_item_bg);
                        chatHolder.mChatRightTypeTv.setText("发言");
                        chatHolder.mChatRightTypeTv.setBackgroundResource(R.color.color_5bc9ff);
                        chatHolder.mContentTv.setTextColor(mContext.getResources().getColor(R.color.text3));
                    }
                    chatHolder.mContentTv.setText(item.getMsg());
                    chatHolder.mTimeTv.setText(sdf.format(new Date(item.getTime() * 1000L)));
                    break;
                case SEND_TYPE:
                    selfHolder = (SelfHolder) convertView.getTag();
                    selfHolder.mUserIconSdv.setImageURI(item.getHead());
                    selfHolder.mUserInfoTv.setText("我的发言");
                    selfHolder.mContentTv.setText(item.getMsg());
                    selfHolder.mTimeTv.setText(sdf.format(new Date(item.getTime() * 1000L)));
                    break;
            }
        }

        return convertView;
    }


    /**
     * Holds the single text view of a notice row.
     */
    private class NoticeHolder {
        TextView contentTv;

        NoticeHolder(View v) {
            contentTv = (TextView) v.findViewById(R.id.content_tv);
        }
    }

    /**
     * Caches the views of a message from another user, so each inflated row looks them up only
     * once.
     */
    private class ChatHolder {
        private SimpleDraweeView mUserIconSdv;
        private TextView mUserInfoTv;
        private RelativeLayout mContentBgRl;
        private TextView mChatRightTypeTv;
        private TextView mContentTv;
        private TextView mTimeTv;

        ChatHolder(View v) {
            mUserIconSdv = (SimpleDraweeView) v.findViewById(R.id.user_icon_sdv);
            mUserInfoTv = (TextView) v.findViewById(R.id.user_info_tv);
            mContentBgRl = (RelativeLayout) v.findViewById(R.id.content_bg_rl);
            mChatRightTypeTv = (TextView) v.findViewById(R.id.chat_right_type_tv);
            mContentTv = (TextView) v.findViewById(R.id.content_tv);
            mTimeTv = (TextView) v.findViewById(R.id.time_tv);
        }
    }

    /**
     * Like ChatHolder but without the background and type label, since own messages are not
     * restyled.
     */
    private class SelfHolder {
        private SimpleDraweeView mUserIconSdv;
        private TextView mUserInfoTv;
        private TextView mContentTv;
        private TextView mTimeTv;

        SelfHolder(View v) {
            mUserIconSdv = (SimpleDraweeView) v.findViewById(R.id.user_icon_sdv);
            mUserInfoTv = (TextView) v.findViewById(R.id.user_info_tv);
            mContentTv = (TextView) v.findViewById(R.id.content_tv);
            mTimeTv = (TextView) v.findViewById(R.id.time_tv);
        }
    }
}
