package com.ixvavio.app.biz.circlepublish.photo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chosen pictures as thumbnails, with an "add" cell after them while fewer than MAX are
 * chosen. A tap opens the picture, a long press drags it to a new place, the corner cross
 * removes it.
 */
public class PicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int MAX = 9;
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;

    public interface PicturesListener {
        void onAddClick();

        RequestManager getImgLoader();

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onClick(int index);
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        PictureHolder(FrameLayout root, ImageView image, TextView delete) {
            super(root);
            this.image = image;
            this.delete = delete;
        }
    }

    private final PicturesListener listener;
    private final List<Uri> uris = new ArrayList<>();
    private String type = "";

    public PicturesAdapter(PicturesListener listener) {
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void clear() {
        uris.clear();
    }

    public void addUri(Uri uri) {
        if (uri != null && uris.size() < MAX) {
            uris.add(uri);
        }
    }

    public Uri[] getPaths() {
        return uris.toArray(new Uri[0]);
    }

    /** Moves a picture while it is dragged. */
    public void onItemMove(int from, int to) {
        if (from >= uris.size() || to >= uris.size()) {
            return;
        }
        Collections.swap(uris, from, to);
        notifyItemMoved(from, to);
    }

    /** Whether this position holds a picture (not the add cell). */
    public boolean isPicture(int position) {
        return position < uris.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isPicture(position) ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        return uris.size() < MAX ? uris.size() + 1 : uris.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        int margin = (int) (4 * parent.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        root.setLayoutParams(params);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(parent.getContext());
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#99000000"));
        delete.setGravity(Gravity.CENTER);
        root.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        if (viewType == TYPE_ADD) {
            delete.setText("");
            delete.setVisibility(android.view.View.GONE);
            TextView plus = new TextView(parent.getContext());
            plus.setText("+");
            plus.setTextSize(32);
            plus.setTextColor(Color.parseColor("#999999"));
            plus.setGravity(Gravity.CENTER);
            root.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            delete.setText("×");
        }
        return new PictureHolder(root, image, delete);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PictureHolder pictureHolder = (PictureHolder) holder;
        if (!isPicture(position)) {
            holder.itemView.setOnClickListener(v -> listener.onAddClick());
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        listener.getImgLoader().load(uris.get(position)).centerCrop().into(pictureHolder.image);
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onStartDrag(holder);
            return true;
        });
        pictureHolder.delete.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < uris.size()) {
                uris.remove(index);
                notifyDataSetChanged();
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.ixvavio.app.data.bean.pojo.SelectPicNumberDataEven(uris.size(), type));
            }
        });
    }
}
