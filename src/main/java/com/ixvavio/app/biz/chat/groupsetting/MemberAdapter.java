package com.ixvavio.app.biz.chat.groupsetting;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * The member grid of a group as an ordinary member sees it: one cell per member (avatar and
 * name) and, unless the group is a system group, an add cell at the end.
 */
public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_MEMBER = 0;
    static final int TYPE_ADD = 1;
    static final int TYPE_DELETE = 2;

    public interface OnAddMemberListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    protected final Fragment fragment;
    protected List<MemberVo> list;
    protected final int itemLayout;
    protected final int addLayout;
    protected final boolean isSystem;
    private OnAddMemberListener onAddMemberListener;

    public MemberAdapter(Context context, Fragment fragment, List<MemberVo> list, int itemLayout, int addLayout, boolean isSystem) {
        this.context = context;
        this.fragment = fragment;
        this.list = list;
        this.itemLayout = itemLayout;
        this.addLayout = addLayout;
        this.isSystem = isSystem;
    }

    public void setData(List<MemberVo> list) {
        this.list = list;
    }

    public void setOnAddMemberListener(OnAddMemberListener listener) {
        this.onAddMemberListener = listener;
    }

    protected int memberCount() {
        return list == null ? 0 : list.size();
    }

    /** The cells after the members: add only, or none for a system group. */
    protected int footerCount() {
        return isSystem ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return memberCount() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < memberCount() ? TYPE_MEMBER : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MEMBER ? itemLayout : viewType == TYPE_ADD ? addLayout : footerLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    protected int footerLayout(int viewType) {
        return addLayout;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MEMBER) {
            MemberVo member = list.get(position);
            ImageView head = holder.itemView.findViewById(R.id.iv_member_head);
            TextView name = holder.itemView.findViewById(R.id.tv_member_name);
            name.setText(TextUtils.isEmpty(member.getShowName()) ? member.getName() : member.getShowName());
            if (TextUtils.isEmpty(member.getImageUrl())) {
                ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, head);
            } else {
                ImageLoader.getInstance().loadImage(fragment, member.getImageUrl(), R.drawable.mine_default_head_icon, head);
            }
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterClick(v, holder.getAdapterPosition(), getItemViewType(holder.getAdapterPosition()));
                }
            });
        }
    }

    protected void onFooterClick(View view, int position, int type) {
        if (type == TYPE_ADD && onAddMemberListener != null) {
            onAddMemberListener.onItemClick(view, position);
        }
    }
}
