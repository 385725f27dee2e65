package com.ixvavio.app.biz.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

import java.util.List;

/**
 * 首页常用业务 (shortcut businesses), two columns. Each cell shows an image and a name; a tap goes to the fragment's listener with the cell's
 * position.
 */
public class FirstBusinessAdapter extends RecyclerView.Adapter<FirstBusinessAdapter.Holder> {

    private final HomeFragment fragment;
    private final List<BusinessVo> items;
    private final HomeFragment.ItemChildClickListener listener;

    public FirstBusinessAdapter(HomeFragment fragment, List<BusinessVo> items, HomeFragment.ItemChildClickListener listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_first_business, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        BusinessVo item = items.get(position);
        holder.name.setText(item.getBusiName());
        ImageLoader.getInstance().loadImage(fragment, item.getBusiIcon(), R.drawable.icon_my_station, holder.icon);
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
            icon = (ImageView) itemView.findViewById(R.id.first_business_icon);
            name = (TextView) itemView.findViewById(R.id.first_business_name);
        }
    }
}
