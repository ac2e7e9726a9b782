/*
 * Shows short centered messages. t and each s overload skip a null context, then go through snack
 * to toast, which reuses one static Toast, so a new message replaces the text on screen instead of
 * queueing behind it. showCustomToast instead builds a new icon-and-text Toast on each call.
 */
package library.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import my.library.R;

public class ToastUtil {

    /**
     * Built on the first toast call and then kept, so it holds the context from that first call.
     */
    private static Toast toast;

    public static void t(Context context, CharSequence string) {
        if (context != null) {
            toast(context, string);
        }
    }

    public static void s(Context context, CharSequence message) {
        if (context != null) {
            snack(context, message, 1);
        }
    }

    public static void s(Context context, CharSequence message, int lev) {
        if (context != null) {
            snack(context, message, lev);
        }
    }

    public static void s(Context context, int message, int lev) {
        if (context != null) {
            snack(context, context.getResources().getString(message), lev);
        }
    }

    /**
     * Every s overload ends here and shows the shared toast.
     */
    private static void snack(Context mActivity, CharSequence message, int lev) {
        t(mActivity, message);
    }


    private static void toast(Context context, CharSequence string) {
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        toast.setText(string);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Needs a non-null context. An empty or null content hides the text, so only the icon shows.
     */
    public static void showCustomToast(Context context,int resId,String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_tips, null);
        TextView text = (TextView) layout.findViewById(R.id.text);
        ImageView mImageView = (ImageView)layout.findViewById(R.id.iv);
        mImageView.setImageResource(resId);
        if(TextUtils.isEmpty(content)){
            text.setVisibility(View.GONE);
        }else{
            text.setText(content);
        }

        // This Toast is separate from the shared one, so t messages neither replace it nor are
        // replaced by it.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
