/*
 * Renders a grouped list of user field entries as two kinds of rows: group headers that show the
 * item's root value, and data rows that show a "key:" label next to its value. initLayouts maps
 * each type code to a layout, and convert branches on the holder's view type to fill the matching
 * row.
 */
package com.ixvavio.app.biz.home.all.loan.certificationconfirm.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseHeaderAdapter;
import com.ixvavio.app.biz.home.all.MultiNodeItem;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;

import java.util.List;

public class CertificationConfirmListAdapter extends BaseHeaderAdapter<MultiNodeItem<UserFieldItemDTO>> {

    //上下文
    private Context context;



    public CertificationConfirmListAdapter(List<MultiNodeItem<UserFieldItemDTO>> data, Context context) {
        super(data);
        this.context = context;
    }

    /**
     * 子类重写实现
     * 1: 分组头, 2: 数据项
     */
    @Override
    protected void initLayouts() {
        // Type codes 1 and 2 are the same codes that convert switches on, so a change here must be
        // made there too; a row of any other type has no layout here and convert leaves it
        // unfilled.
        addItemType(1, R.layout.item_certification_confirm_head);
        addItemType(2, R.layout.item_certification_confirm_data);
    }

    /**
     * item绑定名称数据
     */
    private void bindItemData(BaseViewHolder baseViewHolder, MultiNodeItem<UserFieldItemDTO> multNodeItem) {
        String itemKey = multNodeItem.getData().getItemKey();
        // The key gets a trailing colon, so key "Name" shows as "Name:". A null key would make the
        // StringBuilder constructor throw a NullPointerException.
        baseViewHolder.setText(R.id.tv_name, new StringBuilder(itemKey).append(":"))
                .setText(R.id.tv_value, multNodeItem.getData().getItemValue());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiNodeItem<UserFieldItemDTO> multNodeItem) {
        // Header rows read only the root value, while data rows read the wrapped DTO through
        // bindItemData.
        int viewType = baseViewHolder.getItemViewType();
        String rootValue = multNodeItem.getRootValue();
        switch (viewType) {
            case 1:
                baseViewHolder.setText(R.id.tv_info_type, rootValue);
                break;
            case 2:
                bindItemData(baseViewHolder, multNodeItem);
                break;
            default:
                break;
        }
    }

}
