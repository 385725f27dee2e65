package com.ixvavio.app.biz.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.util.List;

/**
 * 新发布动态的用户 (users with new articles). Each cell shows an image and a name; a tap goes to the fragment's listener with the cell's
 * position.
 */
public class LatestNewsAdapter extends RecyclerView.Adapter<LatestNewsAdapter.Holder> {

    private final HomeFragment fragment;
    private final List<UserVo> items;
    private final HomeFragment.ItemChildClickListener listener;

    public LatestNewsAdapter(HomeFragment fragment, List<UserVo> items, HomeFragment.ItemChildClickListener listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_latest_news, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        UserVo item = items.get(position);
        holder.name.setText(item.getShowName());
        ImageLoader.getInstance().loadImage(fragment, item.getHeadImg(), R.drawable.ic_head_friends, holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onChildClick(v, 0, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.latest_news_icon);
            name = (TextView) itemView.findViewById(R.id.latest_news_name);
        }
    }
}
