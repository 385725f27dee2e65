package com.ixvavio.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with one header row on top of the item rows. Subclasses create and bind
 * the header and the item holders; a tap on an item row goes to OnItemClickListener2 with the
 * item's index in the list (the header not counted), a tap on the header to the header listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public interface OnItemClickListener2 {
        void onItemClick(BaseRecyclerAdapter recyclerAdapter, View view, int position);
    }

    /** A tap on an item row, with the item itself. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final List<T> list;
    private final View.OnClickListener headerClickListener;
    private final OnItemClickListener2 onItemClickListener;
    private OnItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list, View.OnClickListener headerClickListener,
                               OnItemClickListener2 onItemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list == null ? new ArrayList<>() : list;
        this.headerClickListener = headerClickListener;
        this.onItemClickListener = onItemClickListener;
    }

    public abstract ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract ViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(ViewHolder holder, int position);

    public abstract void onBindItemViewHolder(ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            if (headerClickListener != null) {
                holder.itemView.setOnClickListener(headerClickListener);
            }
            onBindHeaderViewHolder(holder, position);
        } else {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int index = holder.getAdapterPosition() - 1;
                    if (index >= 0) {
                        itemClickListener.onItemClick(v, getItem(index), index);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, index);
                        }
                    }
                });
            }
            onBindItemViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
        notifyDataSetChanged();
    }

    public OnItemClickListener2 getOnItemClickListener() {
        return onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(BaseRecyclerAdapter adapter, View itemView, boolean isHeader, OnItemClickListener2 listener) {
            super(itemView);
            if (!isHeader && listener != null) {
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(adapter, v, position - 1);
                    }
                });
            }
        }
    }
}
