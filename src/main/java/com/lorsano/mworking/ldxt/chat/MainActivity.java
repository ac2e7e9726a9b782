/*
 * Keeps one static contact list for the whole process: initContactsFromServer replaces it from the
 * user-search use case, and getContact looks people up in it. Until the first load succeeds, every
 * lookup returns null.
 */
package com.lorsano.mworking.ldxt.chat;

import android.content.Context;

import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupMemberUserBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupSearchUserU;

/**
 * The chat's address book: the company's users, loaded from the server once the main tabs open
 * and kept for the chat screen to name the person a conversation is with.
 */
public class MainActivity {

    public interface OnUpdatingListener {
        void onStart();

        void onComplete();
    }

    /**
     * Only onResponseSuccess changes this list, so a failed load or an error code leaves the
     * earlier contents in place.
     */
    private static final List<SmallExperienceGroupMemberUserBean> sContacts = new ArrayList<>();

    /**
     * Loads every user (no group, empty keyword, one page) and tells the listener when it starts
     * and when the list is in.
     */
    public static void initContactsFromServer(Context context, final OnUpdatingListener listener) {
        // onComplete is called only on success; after an error code or a failure, the listener
        // hears only onStart.
        listener.onStart();
        new SmallExperienceGroupSearchUserU(0, "", 1).execute(
                new BaseSubscriber<SmallExperienceGroupSearchUserU.Response>(context) {
                    @Override
                    public void onResponseSuccess(SmallExperienceGroupSearchUserU.Response data) {
                        // Cleared first so that a reload replaces the list instead of appending
                        // duplicates; an answer without a user list leaves it empty.
                        sContacts.clear();
                        if (data != null && data.getUserlst() != null) {
                            sContacts.addAll(data.getUserlst());
                        }
                        listener.onComplete();
                    }
                });
    }

    /**
     * The contact with the given user id, or null when it is not in the address book.
     */
    public static SmallExperienceGroupMemberUserBean getContact(String userId) {
        for (SmallExperienceGroupMemberUserBean contact : sContacts) {
            // A linear search by employee id: if ids repeat, the first match wins, and a null
            // userId matches nobody.
            if (contact.getEmployee_id() != null && contact.getEmployee_id().equals(userId)) {
                return contact;
            }
        }
        return null;
    }
}
