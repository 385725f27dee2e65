/*
 * Binds each ActStepDetailDTO to a my_vault_item row. The reward time goes into the date view, and
 * the gold reward, formatted through str_gold_number, goes into the coin view.
 */
package com.ixvavio.app.biz.gold.MyVault;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.app.R;

import java.util.List;

public class MyVaultAdapter extends BaseQuickAdapter<ActStepDetailDTO, BaseViewHolder> {

    /**
     * Passes null data, so the list stays empty until the caller supplies rows. mContext is set
     * here because convert uses it to format strings.
     */
    public MyVaultAdapter(Context context) {
        super(R.layout.my_vault_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActStepDetailDTO item) {
        // A null item leaves the recycled row showing whatever it displayed before.
        if (item == null) return;
        TextView date = (TextView) helper.getView(R.id.date);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView coinNum = (TextView) helper.getView(R.id.coin_num);

        // Only the coin count and date are filled in; a null reward or empty time clears the
        // text the recycled row already had.
        if (item.getGoldReward() != null) {
            coinNum.setText(String.valueOf(item.getGoldReward()));
        } else {
            coinNum.setText("");
        }
        if (!TextUtils.isEmpty(item.getRewardTime())) {
            date.setText(item.getRewardTime());
        } else {
            date.setText("");
        }
        // Overwrites the plain number set above. For a reward of 5, the row ends up showing
        // str_gold_number formatted with 5, not "5".
        if (item.getGoldReward() != null) {
            coinNum.setText(mContext.getString(R.string.str_gold_number,item.getGoldReward()));
        }

    }

    @Override
    public List<ActStepDetailDTO> getData() {
        return super.getData();
    }
}
