package com.ixvavio.app.biz.discovery.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.DragSortGridView;
import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 频道管理: the channels in a grid; a long press and drag moves one. "完成" saves the order and
 * returns it to the headline (RESULT_OK, extra "channels"); back returns without saving.
 */
public class ChannelManageFragment extends BaseFragment implements ChannelContract.View {

    public static final String EXTRA_CHANNELS = "channels";

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.dragSort)
    DragSortGridView dragSortGridView;

    private ChannelContract.Presenter presenter;
    private final List<MapVo> channels = new ArrayList<>();
    private final ChannelAdapter adapter = new ChannelAdapter();

    public static ChannelManageFragment newInstance(Bundle bundle) {
        ChannelManageFragment fragment = new ChannelManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_manage;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        dragSortGridView.setAdapter(adapter);
        if (presenter != null) {
            presenter.loadChannels();
        }
    }

    @Override
    public void setPresenter(ChannelContract.Presenter presenter) {
        this.presenter = presenter;
        if (dragSortGridView != null) {
            presenter.loadChannels();
        }
    }

    @Override
    public void showChannels(List<MapVo> list) {
        channels.clear();
        channels.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChannelsSaved(List<MapVo> saved) {
        Intent data = new Intent();
        data.putExtra(EXTRA_CHANNELS, new ArrayList<>(saved));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    /** 完成: save the order. */
    public void onViewClicked() {
        if (presenter != null && !channels.isEmpty()) {
            presenter.saveChannels(new ArrayList<>(channels));
        } else {
            activity.finish();
        }
    }

    /** Back leaves without saving. */
    public void handleBackPressed() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    private class ChannelAdapter extends BaseAdapter implements DragSortGridView.DragSortAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
            cell.setPadding(0, pad, 0, pad);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(Color.parseColor("#F5F5F5"));
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setText(channels.get(position).getValue());
            return cell;
        }

        @Override
        public void move(int from, int to) {
            MapVo moved = channels.remove(from);
            channels.add(to, moved);
            notifyDataSetChanged();
        }
    }
}
