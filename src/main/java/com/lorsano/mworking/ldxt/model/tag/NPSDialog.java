/*
 * Dialog that asks for a score from 0 to 10 on a seek bar, with eleven icons, one per score. init
 * inflates the layout at 85% of the screen width, centres the window and disables the confirm
 * view. It then sets up a seek bar with range 0–11 whose listener turns a user drag into a score,
 * highlights the matching icon and snaps the bar to that step. The score stays -1 until the user
 * picks one, and the confirm view becomes clickable only for a score of 0 or more. Callers attach
 * a confirm handler and read getScore inside it. The context must be an Activity, since init casts
 * it for the screen width.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lorsano.mworking.ldxt.R;

import library.util.DimenUtil;

public class NPSDialog extends Dialog{

    private Context  context;

    private SeekBar mProgressSb;
    private RelativeLayout mConfirmRl;
    private ImageView mNpsIcon0, mNpsIcon1, mNpsIcon2, mNpsIcon3,
            mNpsIcon4, mNpsIcon5, mNpsIcon6, mNpsIcon7,
            mNpsIcon8, mNpsIcon9, mNpsIcon10;

    /**
     * The chosen score, 0 to 10, or -1 while nothing is chosen. Each constructor sets -1 before
     * init, so a read before any drag gives -1.
     */
    private int score;

    public NPSDialog(Context context) {
        super(context);
        this.context = context;
        score = -1;
        init();
    }

    public NPSDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        score = -1;
        init();
    }

    protected NPSDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        score = -1;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.d_nps, null);
        // Example: a 1080-pixel-wide screen gives (int)(1080 × 0.85) = 918 pixels.
        int width = (int) (DimenUtil.getWidthInPx((Activity) context) * 0.85);
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow()!=null){
            getWindow().setGravity(Gravity.CENTER);
        }

        mProgressSb             = (SeekBar)getWindow().findViewById(R.id.progress_sb);
        mConfirmRl              = (RelativeLayout)getWindow().findViewById(R.id.confirm_rl);
        mNpsIcon0               = (ImageView)getWindow().findViewById(R.id.nps_icon_0);
        mNpsIcon1               = (ImageView)getWindow().findViewById(R.id.nps_icon_1);
        mNpsIcon2               = (ImageView)getWindow().findViewById(R.id.nps_icon_2);
        mNpsIcon3               = (ImageView)getWindow().findViewById(R.id.nps_icon_3);
        mNpsIcon4               = (ImageView)getWindow().findViewById(R.id.nps_icon_4);
        mNpsIcon5               = (ImageView)getWindow().findViewById(R.id.nps_icon_5);
        mNpsIcon6               = (ImageView)getWindow().findViewById(R.id.nps_icon_6);
        mNpsIcon7               = (ImageView)getWindow().findViewById(R.id.nps_icon_7);
        mNpsIcon8               = (ImageView)getWindow().findViewById(R.id.nps_icon_8);
        mNpsIcon9               = (ImageView)getWindow().findViewById(R.id.nps_icon_9);
        mNpsIcon10              = (ImageView)getWindow().findViewById(R.id.nps_icon_10);

        this.setCancelable(true);
        // Confirm starts disabled so it cannot be tapped before a score exists.
        mConfirmRl.setEnabled(false);
        mConfirmRl.setClickable(false);
        initImage();
        // A maximum of 11 gives twelve positions. Position 0 means no score, and positions 1 to 11
        // stand for scores 0 to 10.
        mProgressSb.setMax(11);
        mProgressSb.setProgress(0);
        mProgressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only drags by the user are handled. The setProgress call below fires this
                // listener again with fromUser false, and this check stops that call from
                // recursing.
                if (b) {
                    // All icons are reset to their plain images first so that only the icon for
                    // the new score ends up highlighted. Because i is an int, each half-open range
                    // in the chain below holds exactly one value. For example, i = 1 gives score
                    // 0, i = 7 gives score 6, i = 11 gives score 10, and i = 0 falls to the else
                    // branch and gives -1.
                    initImage();

                    //0.5,1.49
                    if (i >= 0.5 && i < 1.5) {
                        score = 0;
                        mNpsIcon0.setImageResource(R.drawable.nps_icon_0_blue);
                        //1.5-2.49
                    } else if (i >= 1.5 && i < 2.5) {
                        score = 1;
                        mNpsIcon1.setImageResource(R.drawable.nps_icon_1_blue);
                        //2.5-3.49
                    } else if (i >= 2.5 && i < 3.5) {
                        score = 2;
                        mNpsIcon2.setImageResource(R.drawable.nps_icon_2_blue);
                        //3.5-4.49
                    } else if (i >= 3.5 && i < 4.5) {
                        score = 3;
                        mNpsIcon3.setImageResource(R.drawable.nps_icon_3_blue);
                        //4.5-5.49
                    } else if (i >= 4.5 && i < 5.5) {
                        score = 4;
                        mNpsIcon4.setImageResource(R.drawable.nps_icon_4_blue);
                        //5.5-6.49
                    } else if (i >= 5.5 && i < 6.5) {
                        score = 5;
                        mNpsIcon5.setImageResource(R.drawable.nps_icon_5_blue);
                        //6.5-7.49
                    } else if (i >= 6.5 && i < 7.5) {
                        score = 6;
                        mNpsIcon6.setImageResource(R.drawable.nps_icon_6_blue);
                        //7.5-8.49
                    } else if (i >= 7.5 && i < 8.5) {
                        score = 7;
                        mNpsIcon7.setImageResource(R.drawable.nps_icon_7_blue);
                        //8.5-9.49
                    } else if (i >= 8.5 && i < 9.5) {
                        score = 8;
                        mNpsIcon8.setImageResource(R.drawable.nps_icon_8_blue);
                        //9.5-10.49
                    } else if (i >= 9.5 && i < 10.5) {
                        score = 9;
                        mNpsIcon9.setImageResource(R.drawable.nps_icon_9_blue);
                        //10.5-11.5
                    } else if (i >= 10.5 ) {
                        score = 10;
                        mNpsIcon10.setImageResource(R.drawable.nps_icon_10_blue);
                    } else {
                        score = -1;
                    }

                    // Snaps the bar to the position of the chosen score, so the thumb rests on a
                    // whole step. A drag to 7 keeps 7, and a drag to 0 gives score -1 and sets
                    // position 0.
                    mProgressSb.setProgress(score + 1);

                    // Confirm follows the score: it is enabled for 0 to 10 and disabled again if
                    // the user drags back to position 0.
                    if (score >= 0) {
                        mConfirmRl.setEnabled(true);
                        mConfirmRl.setClickable(true);
                    } else {
                        mConfirmRl.setEnabled(false);
                        mConfirmRl.setClickable(false);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Resets all eleven icons to their plain images. It is called once in init and on every drag,
     * before one icon is set to its highlighted image.
     */
    private void initImage() {
        mNpsIcon0.setImageResource(R.drawable.nps_icon_0);
        mNpsIcon1.setImageResource(R.drawable.nps_icon_1);
        mNpsIcon2.setImageResource(R.drawable.nps_icon_2);
        mNpsIcon3.setImageResource(R.drawable.nps_icon_3);
        mNpsIcon4.setImageResource(R.drawable.nps_icon_4);
        mNpsIcon5.setImageResource(R.drawable.nps_icon_5);
        mNpsIcon6.setImageResource(R.drawable.nps_icon_6);
        mNpsIcon7.setImageResource(R.drawable.nps_icon_7);
        mNpsIcon8.setImageResource(R.drawable.nps_icon_8);
        mNpsIcon9.setImageResource(R.drawable.nps_icon_9);
        mNpsIcon10.setImageResource(R.drawable.nps_icon_10);
    }

    /**
     * Returns -1 if the user never picked a score, otherwise a value from 0 to 10.
     */
    public int getScore() {
        return score;
    }

    /**
     * A null listener is ignored. The confirm view stays disabled until a score is chosen, and the
     * handler must dismiss the dialog itself.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener){
        if (listener!=null){
            mConfirmRl.setOnClickListener(listener);
        }
    }

}
