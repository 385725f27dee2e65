package com.ixvavio.app.biz.circlepublish.publicscope;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.common.event.circle.PublicScopeEvent;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.HashMap;
import java.util.List;

/**
 * Fills each organisation row with its name, the comma-joined display names of its members and a
 * check toggle, and records ticked groups in a map. A group is keyed by its first member's group
 * id as a string, with the organisation name as the value. On each toggle the same map instance is
 * stored in the adapter's PublicScopeEvent. The fragment adopts that event as its result, so
 * selections reach the activity without copying.
 */
public class PublicScopeAdapter extends BaseQuickAdapter<OrganizeVo, BaseViewHolder> {


    /**
     * Taken from the constructor, or a new empty map when that argument is null, and changed in
     * place by toggles.
     */
    private HashMap<String, String> selectedScopes;

    //选中范围的事件实体
    private PublicScopeEvent scopeEvent;

    public PublicScopeAdapter(Context context,HashMap<String, String> selectedScopes) {
        // Starts with no rows, and PublicScopeFragment supplies them later through setNewData.
        super(R.layout.item_public_scope, null);

        this.selectedScopes = selectedScopes;

        scopeEvent = new PublicScopeEvent();

        if (this.selectedScopes == null){
            this.selectedScopes = new HashMap<>();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrganizeVo item) {
        if (item == null) {
            return;
        }
        TextView tvGrpName = (TextView)helper.getView(R.id.tv_group_name);
        TextView tvGrpNumber = (TextView)helper.getView(R.id.tv_group_member);
        final TextView tvCheck = (TextView)helper.getView(R.id.chk_checked);
        String groupName = item.getName();
        if (!TextUtils.isEmpty(groupName)) {
            helper.setText(R.id.tv_group_name, groupName);
        }
        List<MemberVo> members = item.getMembers();
        // Cleared first because holders are reused; otherwise a row with no member names would
        // show the previous row's list.
        helper.setText(R.id.tv_group_member, "");
        StringBuilder stringBuilder = new StringBuilder("");
        if (members != null && members.size() > 0) {
            for (int i = 0; i<members.size(); i++) {
                if (members.get(i) == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(members.get(i).getShowName())) {
                    stringBuilder.append(members.get(i).getShowName());
                    stringBuilder.append(",");
                }
            }
            if (stringBuilder.length() > 0) {
                // Drops the trailing comma, so "Li,Wang," becomes "Li,Wang".
                helper.setText(R.id.tv_group_member, stringBuilder.substring(0, stringBuilder.length() - 1));
            }
        }

        // Reset before the lookup for the same reuse reason. The toggle turns on only when the
        // first member's group id is a key in the map.
        tvCheck.setActivated(false);
        if (members != null && !members.isEmpty() && members.get(0) != null) {
            if (selectedScopes.get(members.get(0).getGroupId() + "") == null) {
                tvCheck.setActivated(false);
            } else {
                tvCheck.setActivated(true);
            }
        }

        tvCheck.setOnClickListener(v -> {
            // Rows with no members are ignored because the key comes from the first member.
            if (item.getMembers() == null || item.getMembers().isEmpty()) {
                return;
            }
            tvCheck.setActivated(!tvCheck.isActivated());
            if (tvCheck.isActivated()) {
                selectedScopes.put(item.getMembers().get(0).getGroupId() + "", item.getName());
                scopeEvent.setScopeMap(selectedScopes);
            } else {
                selectedScopes.remove(item.getMembers().get(0).getGroupId() + "");
                scopeEvent.setScopeMap(selectedScopes);
            }
            scopeEvent.setScopeType(PublicScopeActivity.SCOPE_PART); // 点击条目时.设置可见类型为-部分可见


        });
    }

    @Override
    public List<OrganizeVo> getData() {
        return super.getData();
    }

    /**
     * 获取可见范围的事件实体
     * @return
     */
    public PublicScopeEvent getScopeEvent(){
        return this.scopeEvent;
    }
}
