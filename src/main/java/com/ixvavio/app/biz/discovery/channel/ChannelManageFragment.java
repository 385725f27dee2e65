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
 * 频道管理: the user's channels (handed over by the headline) in a grid, then the other channels
 * ("+"); a tap removes one of his or adds another, a long press and drag moves one of his. "完成"
 * saves his channels and returns them to the headline (RESULT_OK, extra "channels"); back
 * returns without saving.
 */
public class ChannelManageFragment extends BaseFragment implements ChannelContract.View {

    public static final String EXTRA_CHANNELS = "channels";

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.dragSort)
    DragSortGridView dragSortGridView;

    private ChannelContract.Presenter presenter;
    /** The user's channels, in his order. */
    private final List<MapVo> channels = new ArrayList<>();
    /** The channels he does not show. */
    private final List<MapVo> others = new ArrayList<>();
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
        dragSortGridView.setOnItemClickListener((parent, cell, position, id) -> toggle(position));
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

    /** All channels: the user's stay in his order (all of them when none were handed over), the rest follow. */
    @Override
    @SuppressWarnings("unchecked")
    public void showChannels(List<MapVo> list) {
        List<MapVo> mine = getArguments() != null && getArguments().getSerializable(EXTRA_CHANNELS) instanceof List
                ? (List<MapVo>) getArguments().getSerializable(EXTRA_CHANNELS) : list;
        channels.clear();
        others.clear();
        for (MapVo channel : mine) {
            if (indexOf(list, channel.getKey()) >= 0) {
                channels.add(channel);
            }
        }
        for (MapVo channel : list) {
            if (indexOf(channels, channel.getKey()) < 0) {
                others.add(channel);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static int indexOf(List<MapVo> list, String key) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() != null && list.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** A tap on one of the user's channels removes it; on another channel, adds it at the end. */
    private void toggle(int position) {
        if (position < channels.size()) {
            others.add(0, channels.remove(position));
        } else {
            channels.add(others.remove(position - channels.size()));
        }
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

    /** 完成: save the user's channels. */
    public void onViewClicked() {
        if (presenter != null) {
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
            return channels.size() + others.size();
        }

        @Override
        public Object getItem(int position) {
            return position < channels.size() ? channels.get(position) : others.get(position - channels.size());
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
            boolean mine = position < channels.size();
            cell.setBackgroundColor(Color.parseColor(mine ? "#F5F5F5" : "#FFFFFF"));
            cell.setTextColor(Color.parseColor(mine ? "#333333" : "#999999"));
            cell.setText((mine ? "" : "+ ") + ((MapVo) getItem(position)).getValue());
            return cell;
        }

        /** Only the user's channels move, among themselves. */
        @Override
        public void move(int from, int to) {
            if (from >= channels.size() || to >= channels.size()) {
                return;
            }
            MapVo moved = channels.remove(from);
            channels.add(to, moved);
            notifyDataSetChanged();
        }
    }
}
