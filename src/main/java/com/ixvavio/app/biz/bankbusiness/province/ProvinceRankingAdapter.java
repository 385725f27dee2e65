/*
 * Feeds a RecyclerView with bank business ranking rows, one per BankBusinessRankingBean in
 * rankingList. onCreateViewHolder inflates a row and wires its click. onBindViewHolder passes the
 * bean at a position to ItemViewHolder.bindData and stores it as the row's tag. bindData fills the
 * rank, balance, card count, node name, reward and flower counts, and head icon. The reward area,
 * the flower area and the whole row report clicks to listener interfaces by reading the bean back
 * from the clicked view's tag, and the list is replaced by setBeans or extended by addBeans,
 * neither of which notifies the RecyclerView.
 */
package com.ixvavio.app.biz.bankbusiness.province;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.BankBusinessRankingBean;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 网点排名
 */
public class ProvinceRankingAdapter extends RecyclerView.Adapter<ProvinceRankingAdapter.ItemViewHolder> {


    /**
     * Non-static inner class, so bindData reads the adapter's context, fragment and listeners
     * directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bankbusiness_item_ranking_iv)
        ImageView bankbusinessItemRankingIv;
        @BindView(R.id.bankbusiness_item_ranking_tv)
        TextView bankbusinessItemRankingTv;
        @BindView(R.id.bankbusiness_item_ranking_ll_tv)
        RelativeLayout bankbusinessItemRankingLlTv;
        @BindView(R.id.bankbusiness_item_station_banlance_tv)
        TextView bankbusinessItemStationBanlanceTv;
        @BindView(R.id.bankbusiness_item_station_banlance_number_tv)
        TextView bankbusinessItemStationBanlanceNumberTv;
        @BindView(R.id.bankbusiness_item_opencard_tv)
        TextView bankbusinessItemOpencardTv;
        @BindView(R.id.bankbusiness_item_opencard_number_tv)
        TextView bankbusinessItemOpencardNumberTv;
        @BindView(R.id.bankbusiness_item_station_address_tv)
        TextView bankbusinessItemStationAddressTv;
        @BindView(R.id.bankbusiness_item_dashang_iv)
        ImageView bankbusinessItemDashangIv;
        @BindView(R.id.bankbusiness_item_dashang_number_tv)
        TextView bankbusinessItemDashangNumberTv;
        @BindView(R.id.bankbuiness_item_dashang_rl)
        RelativeLayout bankbuinessItemDashangRl;
        @BindView(R.id.bankbuiness_item_xianhua_iv)
        ImageView bankbuinessItemXianhuaIv;
        @BindView(R.id.bankbuiness_item_xianhua_number_tv)
        TextView bankbuinessItemXianhuaNumberTv;
        @BindView(R.id.bankbuiness_item_xianhua_rl)
        RelativeLayout bankbuinessItemXianhuaRl;
        @BindView(R.id.bankbusiness_item_head_icon)
        ImageView bankbuinessItemHeadIcon;
        @BindView(R.id.bankbusiness_item_arrow)
        ImageView bankbusinessItemArrow;

        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, so
         * the row must hold every bound id.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Holders are recycled, so each branch below sets both the visibility and the content of
         * the views it touches. A null bean returns early and leaves whatever the previous row
         * showed.
         */
        public void bindData(BankBusinessRankingBean bean) {
            if (bean == null) {
                return;
            }
            //排名
            if (!TextUtils.isEmpty(bean.getBalanceRank()) && bean.getBalanceRank().equals("1")) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bankbusiness_ranking_one);
                bankbusinessItemRankingIv.setImageBitmap(bitmap);
                bankbusinessItemRankingIv.setVisibility(View.VISIBLE);
                bankbusinessItemRankingTv.setVisibility(View.GONE);
                // Clearing the text keeps a reused holder from carrying an old number into a medal
                // row.
                bankbusinessItemRankingTv.setText("");
            } else if (!TextUtils.isEmpty(bean.getBalanceRank()) && bean.getBalanceRank().equals("2")) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bankbusiness_ranking_two);
                bankbusinessItemRankingIv.setImageBitmap(bitmap);
                bankbusinessItemRankingIv.setVisibility(View.VISIBLE);
                bankbusinessItemRankingTv.setVisibility(View.GONE);
                bankbusinessItemRankingTv.setText("");
            } else if (!TextUtils.isEmpty(bean.getBalanceRank()) && bean.getBalanceRank().equals("3")) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bankbusiness_ranking_three);
                bankbusinessItemRankingIv.setImageBitmap(bitmap);
                bankbusinessItemRankingIv.setVisibility(View.VISIBLE);
                bankbusinessItemRankingTv.setVisibility(View.GONE);
                bankbusinessItemRankingTv.setText("");
            } else {
                bankbusinessItemRankingTv.setText("" + bean.getBalanceRank());
                bankbusinessItemRankingIv.setVisibility(View.GONE);
                bankbusinessItemRankingTv.setVisibility(View.VISIBLE);
            }

            //鲜花排行，我的排行中的 鲜花图标和数量的前景色判断
            if (!TextUtils.isEmpty(bean.getMark()) && bean.getMark().equals("0")) {
                bankbuinessItemXianhuaIv.setBackgroundResource(R.drawable.bankbusiness_xianhua_normal);
                bankbuinessItemXianhuaNumberTv.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
            } else {
                bankbuinessItemXianhuaIv.setBackgroundResource(R.drawable.bankbusiness_xianhua_pressed);
                bankbuinessItemXianhuaNumberTv.setTextColor(context.getResources().getColor(R.color.freshman_receive_redpacket_normal_btn));
            }
            //打赏图标，我的排行中判断
            if (!TextUtils.isEmpty(bean.getRewarksMark()) && bean.getRewarksMark().equals("0")) {
                bankbusinessItemDashangIv.setBackgroundResource(R.drawable.bankbusiness_dashang_normal);
                bankbusinessItemDashangNumberTv.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
            } else {
                bankbusinessItemDashangIv.setBackgroundResource(R.drawable.bankbusiness_dashang_pressed);
                bankbusinessItemDashangNumberTv.setTextColor(context.getResources().getColor(R.color.freshman_receive_redpacket_normal_btn));
            }
            //头像
            if (!TextUtils.isEmpty(bean.getHeadIcon())) {
                // Images load through the shared ImageLoader with the fragment passed along. An
                // empty icon URL falls back to the default head drawable.
                ImageLoader.getInstance().loadImage(fragment, bean.getHeadIcon(), bankbuinessItemHeadIcon);
            } else {
                ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, bankbuinessItemHeadIcon);
            }
            bankbuinessItemHeadIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            //点位余额
            bankbusinessItemStationBanlanceNumberTv.setText(bean.getBalance() + "" + context.getString(R.string.earningdetail_yuan));
            //开卡数量
            bankbusinessItemOpencardNumberTv.setText(bean.getCardCount() + "" + context.getString(R.string.bankbusiness_myranking_zhang_tv));
            //点位数信息
            bankbusinessItemStationAddressTv.setText(bean.getNodeName());
            //打赏数量
            bankbusinessItemDashangNumberTv.setText(bean.getRewords() + "" + context.getString(R.string.bankbusiness_myranking_dashang_tv));
            //鲜花数量
            bankbuinessItemXianhuaNumberTv.setText(bean.getFlowers() + "" + context.getString(R.string.bankbusiness_myranking_xianhua_tv));

            // The bean goes on the area's tag so that the click handler reads the bean bound at
            // click time. Re-enabling here undoes the disable left by an earlier click on this
            // reused view.
            bankbuinessItemDashangRl.setTag(bean);
            bankbuinessItemDashangRl.setEnabled(true);
            bankbuinessItemDashangRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The area is disabled and made unfocusable before the fast-click check; a
                    // dropped fast click enables it again.
                    bankbuinessItemDashangRl.setEnabled(false);
                    bankbuinessItemDashangRl.setFocusable(false);
                    if (StringUtils.isFastClick()) {
                        bankbuinessItemDashangRl.setEnabled(true);
                        return;
                    } else {
                        // After a click that is not a fast click, the area stays disabled until
                        // the next bindData enables it again.
                        BankBusinessRankingBean tag = (BankBusinessRankingBean) view.getTag();
                        // The boolean passed on is true only when the tagged bean's reward mark is
                        // "0". A null tag reaches the listener as a null bean with false.
                        if (tag != null && "0".equals(tag.getRewarksMark())) {
                            rewardClickListener.onRewardClick(tag, true, view);
                        } else {
                            rewardClickListener.onRewardClick(tag, false, view);
                        }
                    }
                }
            });

            // The flower area follows the same pattern as the reward area, keyed on getMark
            // instead of getRewarksMark.
            bankbuinessItemXianhuaRl.setTag(bean);
            bankbuinessItemXianhuaRl.setEnabled(true);
            bankbuinessItemXianhuaRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bankbuinessItemXianhuaRl.setEnabled(false);
                    bankbuinessItemXianhuaRl.setFocusable(false);
                    if (StringUtils.isFastClick()) {
                        bankbuinessItemXianhuaRl.setEnabled(true);
                        return;
                    } else {
                        BankBusinessRankingBean tag = (BankBusinessRankingBean) view.getTag();
                        if (tag != null && "0".equals(tag.getMark())) {
                            flowerClickListener.onFlowerClick(tag, true, view);
                        } else {
                            flowerClickListener.onFlowerClick(tag, false, view);
                        }
                    }
                }
            });

            // The arrow shows only when isLogin is exactly "yes". An empty, null or any other
            // value hides it.
            if (!TextUtils.isEmpty(bean.getIsLogin())) {
                if (bean.getIsLogin().equals("yes")) {
                    bankbusinessItemArrow.setVisibility(View.VISIBLE);
                } else {
                    bankbusinessItemArrow.setVisibility(View.GONE);
                }
            } else {
                bankbusinessItemArrow.setVisibility(View.GONE);
            }


        }


    }


    /**
     * Receives reward area clicks with the bean, whether its reward mark is "0", and the clicked
     * view.
     */
    interface RewardClickListener {
        void onRewardClick(BankBusinessRankingBean bean, boolean b, View view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return (rankingList != null) ? rankingList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The row tag set here is what the item click handler from onCreateViewHolder reads.
        if (rankingList != null && rankingList.size() > 0) {
            final BankBusinessRankingBean rankingBean = rankingList.get(position);
            holder.bindData(rankingBean);
            holder.itemView.setTag(rankingBean);

        }
    }

    /**
     * Keeps the caller's list object itself. A null argument is ignored, and the old list stays.
     */
    public void setBeans(List<BankBusinessRankingBean> beans) {
        if (beans == null) return;
        rankingList = beans;

    }


    /**
     * Receives flower area clicks with the bean, whether its mark is "0", and the clicked view.
     */
    interface FlowerClickListener {
        void onFlowerClick(BankBusinessRankingBean bean, boolean b, View view);
    }

    /**
     * Used for inflating rows and for reading strings, colors and drawables.
     */
    private Context context;
    /**
     * May be null when the constructor received null. getItemCount and onBindViewHolder both check
     * for that.
     */
    private List<BankBusinessRankingBean> rankingList;
    /**
     * Passed to ImageLoader with each head icon load.
     */
    private Fragment fragment;

    private FlowerClickListener flowerClickListener;
    private RewardClickListener rewardClickListener;


    /**
     * 构造方法
     */
    public ProvinceRankingAdapter(Context context, Fragment fragment, List<BankBusinessRankingBean> beans,
                                  RewardClickListener rewardClickListener, FlowerClickListener flowerClickListener) {
        this.context = context;
        this.fragment = fragment;
        this.rankingList = beans;
        this.flowerClickListener = flowerClickListener;
        this.rewardClickListener = rewardClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, BankBusinessRankingBean bean);
    }

    /**
     * Stays null until setItemClickListener is called. The row click handler calls it directly.
     */
    private ItemClickListener itemClickListener = null;

    /**
     * Inflated with attachToRoot false, because RecyclerView adds the row itself. The row's click
     * handler sends the view and the bean currently in its tag, which onBindViewHolder sets.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(this.context).inflate(R.layout.fragment_bankbusiness_item_layout, parent, false);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(v, (BankBusinessRankingBean) v.getTag());
                }
            });
        }
        return new ItemViewHolder(v);
    }

    public void setItemClickListener(ItemClickListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
    }


    /**
     * Appends to the list object currently held, which is also the caller's list from the
     * constructor or setBeans. That list must be non-null and must support addAll.
     */
    public void addBeans(List<BankBusinessRankingBean> beans) {
        //插入下拉的数据
        this.rankingList.addAll(beans);

    }


}
