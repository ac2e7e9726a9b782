/*
 * getView either inflates mLayoutId for a new row, building a MyViewHolder that tags itself on
 * that row, or takes the holder back from a recycled row's tag. It then hands the holder and the
 * item to convert. Subclasses reach views through the holder, so each id is looked up once per
 * row.
 */
package library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter whose rows all use one layout: subclasses only fill a row in convert.
 */
public abstract class MyBaseLA<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mItemList;
    private final LayoutInflater mInflater;
    private final int mLayoutId;

    public MyBaseLA(Context context, List<T> list, int layoutId) {
        mContext = context;
        mItemList = list;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Called for every row shown, new or recycled. It must set every view it uses, or a recycled
     * row keeps the previous item's values.
     */
    protected abstract void convert(MyViewHolder viewHolder, T bean);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public T getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from this adapter carries a MyViewHolder in its tag, set by the holder's
        // constructor. Inflating with the parent and false takes the parent's layout params
        // without attaching the row.
        MyViewHolder holder = convertView == null
                ? new MyViewHolder(mInflater.inflate(mLayoutId, parent, false))
                : (MyViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.mConvertView;
    }
}
