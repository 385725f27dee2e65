/*
 * Binds ranking rows of ActStepDetailDTO items into daren_list_item views for a BaseQuickAdapter
 * list. convert marks the first three positions with rank images and the next two with rank
 * numbers. It then fills in the display name and step count when they are present.
 */
package com.ixvavio.app.biz.gold;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.app.R;

import java.util.List;

public class DarenListAdapter extends BaseQuickAdapter<ActStepDetailDTO, BaseViewHolder> {

    public DarenListAdapter(Context ctx) {
        super(R.layout.daren_list_item, null);
        this.mContext = ctx;
    }


    @Override
    protected void convert(BaseViewHolder helper, ActStepDetailDTO item) {
        // A null item leaves the row unbound.
        if (item == null)
            return;
        ImageView darenRankingIcon = helper.getView(R.id.daren_ranking_icon);
        TextView darenRankingText = helper.getView(R.id.daren_ranking_text);
        TextView darenRankingName = helper.getView(R.id.daren_ranking_name);
        TextView stepCount = helper.getView(R.id.step_count);

        // The rank comes from the row's adapter position, not from the item, so the shown rank
        // follows list order. Only positions 0 to 4 get rank styling here.
        int adapterPosition = helper.getAdapterPosition();
        switch (adapterPosition) {
            case 0:
                darenRankingIcon.setVisibility(View.VISIBLE);
                darenRankingText.setVisibility(View.GONE);
                darenRankingIcon.setBackgroundResource(R.drawable.daren_one);
                break;
            case 1:
                darenRankingIcon.setVisibility(View.VISIBLE);
                darenRankingText.setVisibility(View.GONE);
                darenRankingIcon.setBackgroundResource(R.drawable.daren_two);
                break;
            case 2:
                darenRankingIcon.setVisibility(View.VISIBLE);
                darenRankingText.setVisibility(View.GONE);
                darenRankingIcon.setBackgroundResource(R.drawable.daren_three);
                break;
            case 3:
                darenRankingIcon.setVisibility(View.GONE);
                darenRankingText.setVisibility(View.VISIBLE);
                // The shown rank is the position plus one, so position 3 displays 4.
                darenRankingText.setText("4");
                break;
            case 4:
                darenRankingIcon.setVisibility(View.GONE);
                darenRankingText.setVisibility(View.VISIBLE);
                darenRankingText.setText("5");
                break;
        }

        if (!TextUtils.isEmpty(item.getShowName())) {
            darenRankingName.setText(item.getShowName());
        }

        // A step number of 1200 is shown as 1200步. A null count leaves the text unchanged.
        if (item.getStepNumber() != null) {
            stepCount.setText(item.getStepNumber() + "步");
        }
    }

    @Override
    @NonNull
    public List<ActStepDetailDTO> getData() {
        return super.getData();
    }
}
