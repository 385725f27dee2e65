/*
 * Renders each application row: name, phone, avatar, and either an approve button or a passed
 * label depending on status. Rows are swipe layouts, and the adapter keeps the open ones in
 * swipeLayouts so that opening one row or pressing delete closes the others. Delete posts a
 * DeleteEvent with the application id for the hosting fragment to handle. Approve taps reach the
 * fragment through the registered child click.
 */
package com.ixvavio.app.biz.mine.orginzation.apply;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiang.android.lib.widget.SwipeItemLayout;
import com.ixvavio.app.R;
import com.ixvavio.app.event.mine.organization.DeleteEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeApplyVo;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyOrginizationAdapter extends BaseQuickAdapter<OrganizeApplyVo, BaseViewHolder> {
    private Context context;

    /**
     * Shared by the delegates of all rows. It grows when a row opens, shrinks when a row reports
     * closing, and is emptied by closeAllSwipeItems.
     */
    private List<SwipeItemLayout> swipeLayouts = new ArrayList<>();

    /**
     * Passed to ImageLoader with every avatar load.
     */
    private Fragment fragment;

    public ApplyOrginizationAdapter(Context context, Fragment fragment) {
        // Starts with no data; the fragment supplies the list later through setNewData.
        super(R.layout.item_orginization_apply, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrganizeApplyVo item) {
        helper.setText(R.id.tv_apply_name, item.getUserName())
                .setText(R.id.tv_apply_phone, item.getMobilePhone());

        final SwipeItemLayout swipeLayout = helper.getView(R.id.item_contact_swipe_root);
        TextView tvApply = helper.getView(R.id.tv_apply);
        TextView disbueText = helper.getView(R.id.tv_apply_pass);
        // Lets the fragment's OnItemChildClickListener receive taps on tv_apply together with the
        // row position.
        helper.addOnClickListener(R.id.tv_apply);
        // Status "Y" hides approve and shows the passed label; any other value does the reverse.
        // Both branches set both views because rows are reused and must not keep an earlier row's
        // visibility.
        if (item.getStatus().equals("Y")) {
            tvApply.setVisibility(View.GONE);
            disbueText.setVisibility(View.VISIBLE);
        } else {
            disbueText.setVisibility(View.GONE);
            tvApply.setVisibility(View.VISIBLE);
        }
        ImageView deu = helper.getView(R.id.head_icon_iv);
        // An empty image string loads the default head drawable. Otherwise the image string is
        // loaded with that drawable also passed.
        if (StringUtils.isEmpty(item.getUserImg())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, deu);
        } else {
            ImageLoader.getInstance().loadImage(fragment, item.getUserImg(), R.drawable.mine_default_head_icon, deu);
        }
        deu.setScaleType(ImageView.ScaleType.FIT_CENTER);
        swipeLayout.setSwipeAble(true);
        // Closed drops this row from the open list. Opened closes all rows and then
        // records this one. StartOpen closes all rows.
        swipeLayout.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
            @Override
            public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                swipeLayouts.remove(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                closeAllSwipeItems();
                swipeLayouts.add(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                closeAllSwipeItems();
            }
        });
        helper.getView(R.id.item_contact_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeItems();
                DeleteEvent event = new DeleteEvent();
                // The id is turned into a string by concatenation, so a numeric id of 42 becomes
                // "42".
                event.setId(item.getId() + "");
                EventBus.getDefault().post(event);
                Logger.d("item_contact_delete");
            }
        });
    }

    /**
     * Calls closeWithAnim() on every recorded row and then empties the list, so a second call with nothing
     * recorded does nothing.
     */
    public void closeAllSwipeItems() {
        for (SwipeItemLayout s : swipeLayouts) {
            s.closeWithAnim();
        }
        swipeLayouts.clear();
    }
}
