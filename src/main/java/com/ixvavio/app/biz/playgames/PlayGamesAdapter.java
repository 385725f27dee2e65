/*
 * Binds each ActivityVo game to a list row, with a background and button colour chosen by
 * position, plus the name, cover image and play count. Tapping the row background or its play
 * button first reports the click through the presenter. It then opens the game's URL in
 * GameActivity when the active code is N, or in GamePortraitActivity when it is Y. Rows are drawn
 * from the adapter's data, set later through setNewData; the activities list passed to the
 * constructor only decides how colours are assigned.
 */
package com.ixvavio.app.biz.playgames;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.playgames.games.GameActivity;
import com.ixvavio.app.biz.playgames.games.GamePortraitActivity;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.ActivityVo;

import java.util.List;

/**
 * <p>
 * <p>
 * <b>Note:</b><br>
 * 玩赚中游戏列表适配器
 */
public class PlayGamesAdapter extends BaseQuickAdapter<ActivityVo, BaseViewHolder> {

    private Context context;

    private Contract.Presenter presenter;

    /**
     * An active code equal to nativeCode opens GameActivity and one equal to webCode opens
     * GamePortraitActivity; any other code opens nothing.
     */
    private String nativeCode = "N";
    private String webCode = "Y";
    //固定6种颜色
    private int[] colorBgs = {R.color.game_purple,
            R.color.game_red,
            R.color.game_blue,
            R.color.game_blue_dack,
            R.color.game_green,
            R.color.game_yellow};

    /**
     * Button colours are paired by index with colorBgs, so the two arrays must keep the same
     * length and order.
     */
    private int[] colorBtns = {R.color.game_purple_btn,
            R.color.game_red_btn,
            R.color.game_blue_btn,
            R.color.game_blue_dack_btn,
            R.color.game_green_btn,
            R.color.game_yellow_btn};

    /**
     * Used only for its size when picking colours; it is not the list the rows are drawn from.
     */
    private List<ActivityVo> activities;

    private Fragment fragment;

    public PlayGamesAdapter(Context context, Fragment fragment, Contract.Presenter presenter, List<ActivityVo> activities) {
        // Starts with no data; the fragment fills it through setNewData.
        super(R.layout.item_play_games, null);
        this.context = context;
        this.presenter = presenter;
        this.activities = activities;
        this.fragment = fragment;
    }

    @Override
    public List<ActivityVo> getData() {
        return super.getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityVo activity) {
        if (activity == null) {
            return;
        }
        TextView playGame = helper.getView(R.id.play_game);
        RelativeLayout bg = helper.getView(R.id.bg);
        int colors = colorBgs.length;
        //分配颜色
        if (activities != null && !activities.isEmpty()) {
            // With six or fewer games, each position from 0 to 5 takes the colour at its own
            // index; the pre-decrement turns colors into the last valid index, 5.
            if (activities.size() <= colors) {
                int position = helper.getAdapterPosition();
                if (colors > 0 && position <= (--colors) && position >= 0) {
                    helper.setBackgroundRes(R.id.bg, colorBgs[position]);
                    helper.setBackgroundRes(R.id.play_game, colorBtns[position]);
                }
            } else {
                // With more than six games the colours repeat every six rows. Position 5 gives 6 %
                // 6 == 0 and takes the last colour, while position 7 gives 8 % 6 - 1 = 1 and takes
                // the second, so each position p ends up with index p % 6.
                if ((helper.getAdapterPosition() + 1) % colorBgs.length == 0) {
                    helper.setBackgroundRes(R.id.bg, colorBgs[colorBgs.length-1]);
                    helper.setBackgroundRes(R.id.play_game, colorBtns[colorBtns.length-1]);
                } else {
                    int index = (helper.getAdapterPosition() + 1) % colorBgs.length - 1;
                    helper.setBackgroundRes(R.id.bg, colorBgs[Math.abs(index)]);
                    helper.setBackgroundRes(R.id.play_game, colorBtns[Math.abs(index)]);
                }
            }
        }
        //游戏名称
        if (!TextUtils.isEmpty(activity.getActivityName())) {
            helper.setText(R.id.game_name, activity.getActivityName());
        }

        //游戏背景
        if (!TextUtils.isEmpty(activity.getActivityImgUrl())) {
            // An empty image URL clears the image.
            ImageLoader.getInstance().loadImage(fragment, activity.getActivityImgUrl(), (ImageView) helper.getView(R.id.game_bg));
        } else {
            ((ImageView) helper.getView(R.id.game_bg)).setImageDrawable(null);
        }
        //游戏点击量
        helper.setText(R.id.click_num, activity.getClickNum() + "人玩过");


        // The play button and the row background use the same handler, so a tap on either is
        // counted and opens the same game.
        playGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击统计
                presenter.updateClickGame(activity.getId());
                String activityUrl = activity.getActivityUrl();
                String activeCode = activity.getActiveCode();
                // The click is counted before this check, so a game with no URL or no code is
                // still counted but opens nothing.
                if (!TextUtils.isEmpty(activityUrl) && !TextUtils.isEmpty(activeCode)) {
                    if (nativeCode.equals(activeCode)) {
                        openGame(activityUrl);
                    } else if (webCode.equals(activeCode)) {
                        openGamePortrait(activityUrl);
                    }
                }
            }
        });
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击统计
                presenter.updateClickGame(activity.getId());
                String activityUrl = activity.getActivityUrl();
                String activeCode = activity.getActiveCode();
                if (!TextUtils.isEmpty(activityUrl) && !TextUtils.isEmpty(activeCode)) {
                    if (nativeCode.equals(activeCode)) {
                        openGame(activityUrl);
                    } else if (webCode.equals(activeCode)) {
                        openGamePortrait(activityUrl);
                    }
                }
            }
        });
    }

    /**
     * Starts GamePortraitActivity with the URL under the key url; an empty URL does nothing.
     */
    public void openGamePortrait(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        context.startActivity(GamePortraitActivity.newIntent(context, args));
    }

    /**
     * Same as openGamePortrait but starts GameActivity.
     */
    public void openGame(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        context.startActivity(GameActivity.newIntent(context, args));
    }

}
