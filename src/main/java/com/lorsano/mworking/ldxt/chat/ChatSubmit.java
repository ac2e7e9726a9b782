/*
 * Shows whom a conversation is with and the signed-in IM account. Both are worked out once in
 * onCreate from the Intent extras, the MainActivity address book and IMAdapterImpl.
 */
package com.lorsano.mworking.ldxt.chat;

import android.os.Bundle;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import mvp.model.bean.smallexperience.SmallExperienceGroupMemberUserBean;

/**
 * A conversation, opened through MainTabs with chatType 1 and the other person's "userId", or
 * chatType 2 and the "groupId": it names whom the conversation is with (from the address book)
 * and the IM account the user chats as.
 */
public class ChatSubmit extends BaseBackActionBar {

    public static final int CHAT_TYPE_SINGLE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chat_submit);
        String partner;
        // A missing chatType counts as a one-to-one conversation; any other value is treated as a
        // group.
        if (mReceivedIntent.getIntExtra("chatType", CHAT_TYPE_SINGLE) == CHAT_TYPE_SINGLE) {
            String userId = mReceivedIntent.getStringExtra("userId");
            SmallExperienceGroupMemberUserBean contact = MainActivity.getContact(userId);
            // Falls back to the raw user id when the address book has not loaded yet or does not
            // contain the person.
            partner = contact != null ? contact.getName() : userId;
        } else {
            // The group id is formatted into the chat_group string, which serves as both the title
            // and the partner line.
            partner = getString(R.string.chat_group, mReceivedIntent.getStringExtra("groupId"));
        }
        setActionbarTitle(partner);
        ((TextView) findViewById(R.id.chat_partner)).setText(partner);
        // Null until IMAdapterImpl.login has accepted an account in this process.
        String account = IMAdapterImpl.getLoginUser();
        ((TextView) findViewById(R.id.chat_account)).setText(account == null
                ? getString(R.string.chat_not_signed_in) : getString(R.string.chat_account_view, account));
    }
}
