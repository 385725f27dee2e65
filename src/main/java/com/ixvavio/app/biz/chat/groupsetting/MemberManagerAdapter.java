package com.ixvavio.app.biz.chat.groupsetting;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * The member grid of a group as its manager sees it: the members, then an add cell and a delete
 * cell (neither for a system group).
 */
public class MemberManagerAdapter extends MemberAdapter {

    public interface OnAddMemberListener extends MemberAdapter.OnAddMemberListener {
    }

    public interface OnDeleteMemberListener {
        void onItemClick(View view, int position);
    }

    private final int deleteLayout;
    private OnDeleteMemberListener onDeleteMemberListener;

    public MemberManagerAdapter(Context context, Fragment fragment, List<MemberVo> list, int itemLayout, int addLayout, int deleteLayout, boolean isSystem) {
        super(context, fragment, list, itemLayout, addLayout, isSystem);
        this.deleteLayout = deleteLayout;
    }

    public void setOnDeleteMemberListener(OnDeleteMemberListener listener) {
        this.onDeleteMemberListener = listener;
    }

    @Override
    protected int footerCount() {
        return isSystem ? 0 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        int members = memberCount();
        if (position < members) {
            return TYPE_MEMBER;
        }
        return position == members ? TYPE_ADD : TYPE_DELETE;
    }

    @Override
    protected int footerLayout(int viewType) {
        return viewType == TYPE_DELETE ? deleteLayout : addLayout;
    }

    @Override
    protected void onFooterClick(View view, int position, int type) {
        if (type == TYPE_DELETE) {
            if (onDeleteMemberListener != null) {
                onDeleteMemberListener.onItemClick(view, position);
            }
        } else {
            super.onFooterClick(view, position, type);
        }
    }
}
