/*
 * The screen's state lives in mGoal, and show() redraws the dates, importance and reminder from it
 * after each change. The chip rows are read into mGoal only when Done is tapped. onCreate's
 * listeners open pickers and sheets, whose results come back through setImportant, setRemind and
 * the date handlers. Attachments arrive through onActivityResult as chips tagged with their Uri.
 * Done writes a TaskDetail2 row, sets the JSON result, shows a toast and closes after 500 ms;
 * delete only sets its result and closes.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.receiver.DBHelper;
import com.lorsano.mworking.ldxt.widget.TagTv;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import library.util.DialogUtil;
import library.util.GsonUtil;
import library.util.TimeUtil;
import library.util.ToastUtil;
import library.widget.ActionSheetDialog;
import library.widget.FlowLayout;
import library.widget.ShSwitchView;

import mvp.model.bean.task.TaskDetail2;
import mvp.model.bean.user.UserInfo;

/**
 * Edits a goal (目标): name, participants, people to notify, attachments, dates, importance,
 * reminder and whether it is synced to the colleague circle. The responsible person is the user.
 * Done stores the goal in doitem.db as a TaskDetail2, whose reminder AlertService sets, and hands it
 * back as JSON ("data"); delete hands back "deleted".
 * Its listeners are the shims of this package, which call the _lambda$ members below.
 */
public class FPerSyncEdit extends BaseBackActionBar {
    /**
     * Request code that onActivityResult matches to the attachment picker started by
     * _lambda$initFujian$15.
     */
    private static final int REQUEST_FILE = 0x51;
    /**
     * TaskDetail2's remind for each entry of R.array.goal_remind: minutes before the begin, 1 at the start.
     */
    private static final int[] REMIND_MINUTES = {0, 1, 5, 15, 30, 60};
    /**
     * Starts with no dates (0), importance 0 and no reminder, which show() draws before any input.
     */
    private final Goal mGoal = new Goal();
    private EditText titleEt;
    private TextView beginTv;
    private TextView endTv;
    private TextView importantTv;
    private TextView remindTv;
    private FlowLayout canyuFl;
    private FlowLayout zhihuiFl;
    private FlowLayout fujianFl;

    /**
     * What the screen hands back. important and remind index R.array.goal_important and
     * R.array.goal_remind (0 no reminder, 1 at the start, then 5, 15, 30 and 60 minutes before).
     */
    static class Goal {
        String title;
        long begin;
        long end;
        int important;
        int remind;
        boolean circle;
        /**
         * The chip texts, or the Uri strings of attachments; filled only in editSuccess.
         */
        List<String> canyu = new ArrayList<>();
        List<String> zhihui = new ArrayList<>();
        List<String> fujian = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_edit);
        setActionbarTitle(R.string.goal);
        titleEt = (EditText) findViewById(R.id.title_et);
        beginTv = (TextView) findViewById(R.id.begin_tv);
        endTv = (TextView) findViewById(R.id.end_tv);
        importantTv = (TextView) findViewById(R.id.important_tv);
        remindTv = (TextView) findViewById(R.id.remind_tv);
        canyuFl = (FlowLayout) findViewById(R.id.canyu_fl);
        zhihuiFl = (FlowLayout) findViewById(R.id.zhihui_fl);
        fujianFl = (FlowLayout) findViewById(R.id.fujian_fl);
        initFuze();
        findViewById(R.id.canyu_tv).setOnClickListener(CanyuClickListener.lambdaFactory$(this));
        findViewById(R.id.zhihui_tv).setOnClickListener(ZhihuiClickListener.lambdaFactory$());
        findViewById(R.id.zhihui_add_tv).setOnClickListener(ZhihuiSecondClickListener.lambdaFactory$(this));
        findViewById(R.id.fujian_tv).setOnClickListener(FujianClickListener.lambdaFactory$(this));
        // The begin picker includes the time of day, while the end picker offers only the date.
        beginTv.setOnClickListener(v -> pickDate(mGoal.begin, TimePickerView.Type.ALL, SelectBeginListener.lambdaFactory$(this)));
        endTv.setOnClickListener(v -> pickDate(mGoal.end, TimePickerView.Type.YEAR_MONTH_DAY, SelectEndListener.lambdaFactory$(this)));
        // Four listeners for the importance entries; sheet needs one listener per item.
        importantTv.setOnClickListener(v -> sheet(getResources().getStringArray(R.array.goal_important),
                ImportantClickListener.lambdaFactory$(this), ImportantSecondClickListener.lambdaFactory$(this),
                ImportantThirdClickListener.lambdaFactory$(this), ImportantFourthClickListener.lambdaFactory$(this)));
        remindTv.setOnClickListener(v -> remindClick());
        ((ShSwitchView) findViewById(R.id.remind_sv)).setOnSwitchStateChangeListener(RemindSwitchListener.lambdaFactory$(this));
        ((ShSwitchView) findViewById(R.id.circle_sv)).setOnSwitchStateChangeListener(CircleSwitchListener.lambdaFactory$(this));
        findViewById(R.id.delete_btn).setOnClickListener(v -> DialogUtil.d(mContext, getString(R.string.goal_delete),
                false, R.string.confirm_delete, R.string.cancel, DeleteButtonClickListener.lambdaFactory$(this)));
        // Done in the title bar stores the goal and returns it.
        addTitleRightView(getDefaultTextView(mContext, R.string.finish), v -> editSuccess());
        // Draws the defaults so the labels are filled before any choice is made.
        show();
    }

    private void initFuze() {
        TextView fuzeTv = (TextView) findViewById(R.id.fuze_tv);
        fuzeTv.setText(getString(R.string.goal_fuze, UserInfo.getUserInfo().getName()));
        // A tap only shows a toast, so the responsible person cannot be changed here.
        fuzeTv.setOnClickListener(FuzeClickListener.lambdaFactory$());
    }

    private void show() {
        // 0 means not chosen and prints an empty value; for example, begin 0 shows the goal_begin
        // label with nothing after it.
        beginTv.setText(getString(R.string.goal_begin, mGoal.begin == 0 ? "" : TimeUtil.yyMMddhhmm(mGoal.begin)));
        endTv.setText(getString(R.string.goal_end, mGoal.end == 0 ? "" : TimeUtil.yyyyMMdd(mGoal.end)));
        // important and remind index the string arrays directly, so they must stay below those
        // arrays' lengths; the setters only ever pass 0 to 3 and 0 to 5.
        importantTv.setText(getString(R.string.goal_important,
                getResources().getStringArray(R.array.goal_important)[mGoal.important]));
        remindTv.setText(getString(R.string.goal_remind, getResources().getStringArray(R.array.goal_remind)[mGoal.remind]));
    }

    private void pickDate(long time, TimePickerView.Type type, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(mContext, type);
        // A value of 0 opens the picker at the current time.
        picker.setTime(new Date(time == 0 ? System.currentTimeMillis() : time));
        picker.setOnTimeSelectListener(listener);
        picker.show();
    }

    /**
     * Offers items, each with its own listener.
     */
    private void sheet(String[] items, ActionSheetDialog.OnSheetItemClickListener... listeners) {
        // which is the tapped row and serves as the index into listeners, so items and listeners
        // must line up; a row without a listener would throw ArrayIndexOutOfBoundsException.
        new AlertDialog.Builder(mContext).setItems(items, (dialog, which) -> listeners[which].onClick(which)).show();
    }

    /**
     * With the reminder on, chooses when it comes.
     */
    private void remindClick() {
        // remind 0 means the reminder switch is off, so a tap does nothing until the switch is
        // turned on.
        if (mGoal.remind != 0) {
            String[] names = getResources().getStringArray(R.array.goal_remind);
            // The sheet drops names[0], the no-reminder entry, so its five rows stand for remind 1
            // to 5, the values that the setRemind handlers below pass.
            sheet(Arrays.copyOfRange(names, 1, names.length), RemindClickListener.lambdaFactory$(this),
                    RemindSecondClickListener.lambdaFactory$(this), RemindThirdClickListener.lambdaFactory$(this),
                    RemindFourthClickListener.lambdaFactory$(this), RemindFifthClickListener.lambdaFactory$(this));
        }
    }

    /**
     * Asks for a name and adds it to people as a chip with the given listeners.
     */
    private void addPerson(final FlowLayout people, final View.OnClickListener click, final View.OnLongClickListener longClick) {
        final EditText name = new EditText(mContext);
        // A null negative listener simply dismisses the dialog.
        new AlertDialog.Builder(mContext).setView(name).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String text = name.getText().toString().trim();
                    // A blank or all-space name adds nothing.
                    if (!text.isEmpty()) {
                        // longClick is null for participants, which leaves their chips without a
                        // long-press action.
                        addChip(people, text, click).setOnLongClickListener(longClick);
                    }
                }).show();
    }

    private TagTv addChip(FlowLayout chips, String text, View.OnClickListener click) {
        TagTv chip = new TagTv(mContext);
        chip.setData(text);
        chip.setOnClickListener(click);
        chips.addView(chip);
        return chip;
    }

    private static List<String> texts(FlowLayout chips) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            // Attachment chips carry their Uri as the tag and give its string form; all other
            // chips give their shown text.
            texts.add(chip.getTag() != null ? chip.getTag().toString() : ((TextView) chip).getText().toString());
        }
        return texts;
    }

    /**
     * Stores the goal and hands it back, then closes shortly after the confirmation.
     */
    private void editSuccess() {
        // The text field and chip rows are read only here, so the result reflects the screen at
        // the moment Done is tapped.
        mGoal.title = titleEt.getText().toString().trim();
        mGoal.canyu = texts(canyuFl);
        mGoal.zhihui = texts(zhihuiFl);
        mGoal.fujian = texts(fujianFl);
        try {
            // A new random id is made each time, so every Done adds another row. The reminder is
            // stored as minutes through REMIND_MINUTES; for example, remind 3 stores 15.
            DBHelper.getInstance(mContext).getTaskDetails().create(new TaskDetail2(UUID.randomUUID().toString(),
                    mGoal.title, REMIND_MINUTES[mGoal.remind], mGoal.begin));
        } catch (SQLException e) {
            // A failed insert is only logged; the goal is still handed back and the screen still
            // closes.
            e.printStackTrace();
        }
        setResult(RESULT_OK, new Intent().putExtra("data", GsonUtil.toJson(mGoal)));
        showToast(R.string.goal_saved, 1);
        // The 500 ms delay lets the toast appear before the screen finishes.
        new Handler().postDelayed(EditSuccessRunnable.lambdaFactory$(this), 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, adds nothing.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The chip shows the Uri's last path segment, and the tag keeps the whole Uri for
            // opening the file and for the result.
            addChip(fujianFl, data.getData().getLastPathSegment(), FujianSecondClickListener.lambdaFactory$(this))
                    .setTag(data.getData());
        }
    }

    void _lambda$editSuccess$0() {
        finish();
    }

    void _lambda$initCircle$1(boolean isOn) {
        // Only stored; circle reaches the caller through the JSON result.
        mGoal.circle = isOn;
    }

    /**
     * Turned on, the reminder comes at the start until another time is chosen.
     */
    void _lambda$initRemind$2(boolean isOn) {
        mGoal.remind = isOn ? 1 : 0;
        show();
    }

    static void _lambda$initFuze$3(View view) {
        // Static, so it takes its context from the tapped view.
        ToastUtil.s(view.getContext(), view.getContext().getString(R.string.goal_fuze_fixed));
    }

    void _lambda$initCanyu$9(View view) {
        addPerson(canyuFl, CanyuSecondClickListener.lambdaFactory$(this), null);
    }

    void _lambda$initCanyu$10(View chip) {
        // A tap removes a participant chip, whereas notify chips are removed by a long press.
        canyuFl.removeView(chip);
    }

    static void _lambda$initZhihui$11(View view) {
        ToastUtil.s(view.getContext(), view.getContext().getString(R.string.goal_zhihui_hint));
    }

    boolean _lambda$initZhihui$12(View chip) {
        zhihuiFl.removeView(chip);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    void _lambda$initZhihui$13(View view) {
        addPerson(zhihuiFl, ZhihuiThirdClickListener.lambdaFactory$(this), ZhihuiLongClickListener.lambdaFactory$(this));
    }

    /**
     * A chip may cut a long name short; a tap shows it whole.
     */
    void _lambda$initZhihui$14(View chip) {
        ToastUtil.s(mContext, ((TextView) chip).getText());
    }

    void _lambda$initFujian$15(View view) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
    }

    void _lambda$initFujian$16(View chip) {
        try {
            // The tag is the Uri that onActivityResult set on the chip.
            startActivity(new Intent(Intent.ACTION_VIEW, (Uri) chip.getTag()));
        } catch (ActivityNotFoundException e) {
            // When no app can view this type, a toast is shown instead of a crash.
            showToast(R.string.error_service, 2);
        }
    }

    void _lambda$selectBegin$17(Date date) {
        // Keeps the full date and time of day.
        mGoal.begin = date.getTime();
        show();
    }

    void _lambda$selectEnd$18(Date date) {
        // An end before the begin is rejected and the old end is kept; with begin 0, any date
        // passes.
        if (date.getTime() < mGoal.begin) {
            showToast(R.string.goal_end_early, 2);
        } else {
            mGoal.end = date.getTime();
            show();
        }
    }

    void _lambda$importantClick$19(int which) {
        // The tapped position is ignored; each handler sets a fixed index.
        setImportant(0);
    }

    void _lambda$importantClick$20(int which) {
        setImportant(1);
    }

    void _lambda$importantClick$21(int which) {
        setImportant(2);
    }

    void _lambda$importantClick$22(int which) {
        setImportant(3);
    }

    private void setImportant(int important) {
        mGoal.important = important;
        show();
    }

    void _lambda$remindClick$23(int which) {
        // Remind 1 to 5 select REMIND_MINUTES entries 1, 5, 15, 30 and 60.
        setRemind(1);
    }

    void _lambda$remindClick$24(int which) {
        setRemind(2);
    }

    void _lambda$remindClick$25(int which) {
        setRemind(3);
    }

    void _lambda$remindClick$26(int which) {
        setRemind(4);
    }

    void _lambda$remindClick$27(int which) {
        setRemind(5);
    }

    private void setRemind(int remind) {
        mGoal.remind = remind;
        show();
    }

    void _lambda$delete$28() {
        // Only the flag is returned; nothing is removed from doitem.db here.
        setResult(RESULT_OK, new Intent().putExtra("deleted", true));
        finish();
    }
}
