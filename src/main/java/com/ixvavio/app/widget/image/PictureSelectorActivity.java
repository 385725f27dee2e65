package com.ixvavio.app.widget.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseActivity;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：按时间倒序列出手机里的图片，勾选后点“完成”，所选图片（Uri）以粘性事件 SelectPicDataEven 发出。
 * "pic_sum" 是还能选的张数（默认 9），"CurrSelectPic" 是已选的图片（Uri[]），它们一开始就是勾选的。
 */
public class PictureSelectorActivity extends BaseActivity {

    public static final String EXTRA_PIC_SUM = "pic_sum";
    public static final String EXTRA_CURRENT_PICS = "CurrSelectPic";
    private static final int DEFAULT_PIC_SUM = 9;

    private final List<Uri> pictures = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private int maxCount;
    private TextView sendView;

    /** The check mark on a picture. */
    public static class SelectBox extends AppCompatImageView {

        public SelectBox(Context context) {
            super(context);
        }

        public SelectBox(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setChecked(boolean checked) {
            setImageResource(checked ? R.drawable.select_check_sel : R.drawable.select_check_nor);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_selector);
        Parcelable[] current = getIntent().getParcelableArrayExtra(EXTRA_CURRENT_PICS);
        if (current != null) {
            for (Parcelable p : current) {
                if (p instanceof Uri) {
                    selected.add((Uri) p);
                }
            }
        }
        maxCount = getIntent().getIntExtra(EXTRA_PIC_SUM, DEFAULT_PIC_SUM) + selected.size();
        findViewById(R.id.tv_picture_back).setOnClickListener(v -> finish());
        sendView = (TextView) findViewById(R.id.tv_picture_send);
        sendView.setOnClickListener(v -> send());
        loadPictures();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_pictures);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PictureAdapter());
        updateSendText();
    }

    private void loadPictures() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        pictures.add(Uri.fromFile(new File(path)));
                    }
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.picture_load_failed, Toast.LENGTH_SHORT).show();
        }
        for (Uri uri : selected) {
            if (!pictures.contains(uri)) {
                pictures.add(0, uri);
            }
        }
    }

    private void toggle(Uri uri) {
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.picture_max, maxCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(uri);
        }
        updateSendText();
    }

    private void updateSendText() {
        sendView.setText(getString(R.string.picture_send, selected.size(), maxCount));
        sendView.setEnabled(!selected.isEmpty());
    }

    private void send() {
        if (selected.isEmpty()) {
            return;
        }
        EventBus.getDefault().postSticky(new SelectPicDataEven(new ArrayList<>(selected), false));
        finish();
    }

    private class PictureAdapter extends RecyclerView.Adapter<PictureHolder> {

        @Override
        public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PictureHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_picture_select, parent, false));
        }

        @Override
        public void onBindViewHolder(PictureHolder holder, int position) {
            Uri uri = pictures.get(position);
            Glide.with(PictureSelectorActivity.this).load(uri).centerCrop().into(holder.image);
            holder.box.setChecked(selected.contains(uri));
            holder.itemView.setOnClickListener(v -> {
                toggle(uri);
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }

    private static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final SelectBox box;

        PictureHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_picture);
            box = (SelectBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
