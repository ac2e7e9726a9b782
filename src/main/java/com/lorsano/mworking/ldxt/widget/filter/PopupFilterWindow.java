/*
 * Builds the filter view in code, with a title for each map entry and one check box for each
 * entity in it. A box and its entity share an index in two parallel lists. Confirm copies every
 * box into its entity, calls the listener and dismisses, while showPopupWindow copies the entities
 * back into the boxes before showing. Box changes made without confirm are therefore dropped at
 * the next show.
 */
package com.lorsano.mworking.ldxt.widget.filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Drop-down filter: a titled group of choices per map entry. The boxes are taken into the
 * entities only on confirm, which then tells the listener and closes; closing otherwise keeps the
 * earlier choice.
 */
public class PopupFilterWindow extends PopupWindow {

    public interface OnCommitListener {
        void onCommit();
    }

    /**
     * Always the same length as mEntities, since the constructor fills the two together.
     */
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private final List<FilterChildEntity> mEntities = new ArrayList<>();
    private OnCommitListener mListener;

    public PopupFilterWindow(Context context, LinkedHashMap<String, List<FilterChildEntity>> filters) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        LinearLayout groups = (LinearLayout) view.findViewById(R.id.filter_groups);
        // LinkedHashMap keeps insertion order, so the groups appear in the order the caller put
        // them.
        for (String title : filters.keySet()) {
            TextView titleTv = new TextView(context);
            titleTv.setText(title);
            groups.addView(titleTv);
            final List<FilterChildEntity> group = filters.get(title);
            // One list per group, so a single choice clears only the boxes of its own group.
            final List<CheckBox> groupBoxes = new ArrayList<>();
            for (final FilterChildEntity entity : group) {
                final CheckBox box = new CheckBox(context);
                box.setText(entity.getName());
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only checking a box clears the others; unchecking it leaves the group
                        // with nothing checked. The type is read from the tapped entity, so a
                        // group that mixes types behaves box by box.
                        if (entity.getType() == FilterChildEntity.TYPE_SINGLE && box.isChecked()) {
                            for (CheckBox other : groupBoxes) {
                                // The tapped box stays checked and every other box of the group is
                                // cleared.
                                other.setChecked(other == box);
                            }
                        }
                    }
                });
                groupBoxes.add(box);
                mBoxes.add(box);
                mEntities.add(entity);
                groups.addView(box);
            }
        }
        view.findViewById(R.id.filter_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mBoxes.size(); i++) {
                    mEntities.get(i).setChecked(mBoxes.get(i).isChecked());
                }
                if (mListener != null) {
                    mListener.onCommit();
                }
                // The listener runs before dismiss and sees the entities already updated.
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touches on, a tap outside or back closes the window, which leaves
        // the entities unchanged.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setOnCommitListener(OnCommitListener listener) {
        mListener = listener;
    }

    /**
     * Opens below the anchor (the title bar's filter button), showing the entities' choices.
     */
    public void showPopupWindow(View anchor) {
        // Resets the boxes from the entities.
        for (int i = 0; i < mBoxes.size(); i++) {
            mBoxes.get(i).setChecked(mEntities.get(i).isChecked());
        }
        showAsDropDown(anchor);
    }
}
