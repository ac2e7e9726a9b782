/*
 * Lists one network-disk folder through PanListU and lets the user open, add and delete entries.
 * All rows live in mList, which load() replaces whole after every change. mSelected holds the rows
 * chosen in edit mode and is pruned to the new list on each reload. A sub-folder opens PanDetail
 * for a result, so coming back reloads. A new folder or a picked file's Base64 content goes
 * through add(). A long tap enters edit mode, and reset() leaves it, which delete() also calls
 * after success.
 */
package com.lorsano.mworking.ldxt.model.pan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.user.WebActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import library.base.MyBaseRA;
import library.widget.ActionSheet;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.usecase.domain.pan.PanAddU;
import mvp.usecase.domain.pan.PanDeleteU;
import mvp.usecase.domain.pan.PanListU;
import mvp.usecase.net.BSubscriber3;

/**
 * One folder of the network disk, personal or public: a tap opens a sub-folder (PanDetail) or a
 * file (a PDF in PanShowPDF, others as a web page); a new folder or an uploaded file goes into this
 * folder. On one's own files a long tap starts the edit mode, in which taps select rows to delete.
 * With the "mine" argument (PanMyDetail) it lists my uploads to the public pan instead.
 */
public class FragmentPanSecond extends BaseFragment {
    /**
     * Request codes that tell the file picker's result apart from a return out of a sub-folder in
     * onActivityResult.
     */
    private static final int REQUEST_FILE = 0x31;
    private static final int REQUEST_DIR = 0x32;
    private final List<PanListU.Item> mList = new ArrayList<>();
    /**
     * The rows chosen in edit mode. It is a HashSet, so membership, toggling and pruning all go
     * through Item's equals and hashCode.
     */
    private final Set<PanListU.Item> mSelected = new HashSet<>();
    private String mDirId;
    private boolean mPersonal;
    /**
     * True from a long tap until reset().
     */
    private boolean mEdit;
    private PtrClassicFrameLayout mPtrLayout;
    private View mNoneResultView;
    private View mDeleteBtn;
    private PanAdapter mAdapter;

    /**
     * root hides the path line. parentBread is empty for a top folder. The "mine" flag is not set
     * here, so it reads as false unless the caller adds it to the arguments.
     */
    public static FragmentPanSecond newInstance(String dirId, String dirName, String parentBread, boolean personal, boolean root) {
        FragmentPanSecond fragment = new FragmentPanSecond();
        Bundle bundle = new Bundle();
        bundle.putString("dirId", dirId);
        bundle.putString("dirName", dirName);
        bundle.putString("parentBread", parentBread);
        bundle.putBoolean("personal", personal);
        bundle.putBoolean("root", root);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pan, container, false);
        mDirId = getArguments().getString("dirId");
        mPersonal = getArguments().getBoolean("personal");
        TextView bread = (TextView) view.findViewById(R.id.text);
        bread.setText(getBread());
        bread.setVisibility(getArguments().getBoolean("root") ? View.GONE : View.VISIBLE);
        mPtrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);
        mNoneResultView = view.findViewById(R.id.none_result_view);
        mDeleteBtn = view.findViewById(R.id.delete_btn);
        mDeleteBtn.setOnClickListener(v -> delete());
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.content_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PanAdapter();
        mAdapter.setList(mList);
        listView.setAdapter(mAdapter);
        // REFRESH only: a folder is listed in one call with no paging, so the load-more handler
        // stays empty.
        mPtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }
        });
        load();
        return view;
    }

    /**
     * The path of this folder, as the parent's path and this folder's name.
     */
    private String getBread() {
        String parent = getArguments().getString("parentBread");
        String name = getArguments().getString("dirName");
        // With parent "Docs / 2020" and name "Q1", the path is "Docs / 2020 / Q1". With an empty
        // parent it is just "Q1".
        return TextUtils.isEmpty(parent) ? name : parent + " / " + name;
    }

    private void load() {
        // A new use case is built for each load, carrying this folder, the personal flag and the
        // mine flag.
        PanListU listU = new PanListU(mDirId, mPersonal);
        listU.setMine(getArguments().getBoolean("mine"));
        listU.execute(new BaseSubscriber<PanListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(PanListU.Response data) {
                mList.clear();
                mList.addAll(data.getResult());
                // Selections no longer in the reloaded list are dropped, so delete never sends ids
                // of rows that are gone.
                mSelected.retainAll(mList);
                mAdapter.notifyDataSetChanged();
                mNoneResultView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mPtrLayout.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPtrLayout.refreshComplete();
            }
        });
    }

    public boolean isEdit() {
        return mEdit;
    }

    /**
     * Leaves the edit mode, selecting nothing.
     */
    public void reset() {
        mEdit = false;
        mSelected.clear();
        mDeleteBtn.setVisibility(View.GONE);
        // Rows are redrawn so their check marks disappear.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The personal folder's add button: a new folder or an uploaded file.
     */
    public void showDialog() {
        ActionSheet sheet = new ActionSheet(mContext);
        sheet.addItems(Arrays.asList(getString(R.string.pan_new_folder), getString(R.string.pan_upload)));
        sheet.setCancelButtonTitle(R.string.cancel);
        // Item 0 creates a folder, and item 1 picks a file to upload.
        sheet.setItemClickListener(index -> {
            if (index == 0) {
                final EditText name = new EditText(mContext);
                // The confirmed name is trimmed, and the null content makes add create a folder. A
                // blank name sends nothing.
                new AlertDialog.Builder(mContext).setTitle(R.string.pan_new_folder).setView(name)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> add(name.getText().toString().trim(), null))
                        .setNegativeButton(R.string.cancel, null).show();
            } else {
                showDialog2();
            }
        });
        sheet.showMenu();
    }

    /**
     * The public folder's upload button: picks a file to upload.
     */
    public void showDialog2() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a sub-folder reloads, whatever the result code, since entries may have
        // changed there.
        if (requestCode == REQUEST_DIR) {
            load();
        } else if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The URI's last path segment is the fallback name. The provider's DISPLAY_NAME
            // replaces it when that column exists.
            String name = uri.getLastPathSegment();
            try (Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
            try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole file is copied into memory in 8 KB chunks before encoding.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // NO_WRAP gives one Base64 line without line breaks.
                add(name, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (IOException | RuntimeException e) {
                // Read failures, including a null stream failing at read, end in this toast, and
                // nothing is sent.
                showToast(R.string.error_service, 2);
            }
        }
    }

    /**
     * Adds a file with content, or a folder without, to this folder, then reloads it.
     */
    private void add(String name, String content) {
        // An empty name returns before any request and before the progress dialog shows.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        PanAddU addU = new PanAddU(mDirId, mPersonal, name);
        addU.setContent(content);
        showProgressDialog();
        addU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                load();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
    }

    private void delete() {
        List<String> ids = new ArrayList<>();
        for (PanListU.Item item : mSelected) {
            ids.add(item.getId());
        }
        if (ids.isEmpty()) {
            return;
        }
        // Selected ids go as one comma-separated string, such as "12,15". The order follows the
        // HashSet and not the list.
        new PanDeleteU(TextUtils.join(",", ids)).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                // Edit mode ends before the reload, so the refreshed rows show no check marks.
                reset();
                load();
            }
        });
    }

    private void open(PanListU.Item item) {
        if (mEdit) {
            // Toggles the row: remove returns false when the row was not selected, and it is then
            // added.
            if (!mSelected.remove(item)) {
                mSelected.add(item);
            }
            mAdapter.notifyDataSetChanged();
        } else if (item.isDir()) {
            // This folder's path becomes the child's parent path, so the sub-folder's path line
            // extends it. REQUEST_DIR triggers the reload on return.
            startActivityForResult(PanDetail.getIntent(mContext, item.getName(), getBread(), item.getId(), mPersonal), REQUEST_DIR);
        } else if (item.getName().toLowerCase().endsWith(".pdf")) {
            startActivity(PanShowPDF.getIntent(mContext, item.getName(), item.getId(), item.getUrl()));
        } else {
            startActivity(WebActivity.getIntent(mContext, item.getName(), item.getUrl()));
        }
    }

    private class PanAdapter extends MyBaseRA<PanListU.Item, RecyclerView.ViewHolder> {

        PanAdapter() {
            super(getActivity());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform's multiple-choice row is a CheckedTextView, which the bind code casts
            // to.
            return new RecyclerView.ViewHolder(mInflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PanListU.Item item = getItem(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(item.getName());
            row.setCompoundDrawablesWithIntrinsicBounds(item.isDir() ? R.drawable.pan_folder
                    : R.drawable.plan_list_item_file_icon_black, 0, 0, 0);
            // No check mark outside edit mode. In edit mode it shows on or off by membership in
            // mSelected.
            row.setCheckMarkDrawable(!mEdit ? 0 : mSelected.contains(item)
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            row.setOnClickListener(v -> open(item));
            // Only one's own files can be deleted: the personal pan and one's uploads.
            row.setOnLongClickListener(!mPersonal && !getArguments().getBoolean("mine") ? null : v -> {
                // The long tap sets edit mode first, so the open call that follows selects the
                // pressed row instead of opening it.
                mEdit = true;
                mDeleteBtn.setVisibility(View.VISIBLE);
                open(item);
                return true;
            });
        }
    }
}
