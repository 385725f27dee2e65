/*
 * Binds the "mine" fragment to its layout by looking up required views and storing them in
 * fragment fields. It attaches debounced click listeners to seventeen views, and every one of them
 * forwards to the fragment's single onClick with the clicked view. Some views are both stored in a
 * field and clickable, while others are kept here only for their listener. The constructor must
 * run on the UI thread after inflation. unbind reverses it once by nulling the fragment's fields
 * and detaching each listener, and a second call throws IllegalStateException.
 */
package com.ixvavio.app.biz.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.InfoItemView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value means the bindings were already cleared.
     */
    private MineFragment target;

    /**
     * Each of these seventeen references holds a view that got a click listener, so unbind can
     * detach it. Views that are only stored as fields do not appear here.
     */
    private View viewHeadIcon;
    private View viewCertification;
    private View viewCoupon;
    private View viewNeighborsIntroduce;
    private View viewGoods;
    private View viewMyAttention;
    private View viewMyFans;
    private View viewMyDynamic;
    private View viewMyVideo;
    private View viewMyCollect;
    private View viewBaseSetting;
    private View viewPersonal;
    private View viewMyMessage;
    private View viewOrganization;
    private View viewMyFamilyTree;
    private View viewMyGroupChat;
    private View viewPersonalQrCode;

    /**
     * The order of lookups decides where a missing id or wrong type fails. For example, a layout
     * lacking ll_coupon throws after headIconIv and six text and image fields are already set, and
     * before any later listener is attached.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // When a view is both a field and a click source, it is found once as a plain View so the
        // same instance can be cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.head_icon_iv, "field 'headIconIv' and method 'onClick'");
        // castView checks that the found view is an ImageView and throws with the field
        // description if it is not.
        target.headIconIv = Utils.castView(view, R.id.head_icon_iv, "field 'headIconIv'", ImageView.class);
        viewHeadIcon = view;
        // The debouncing listener ignores a click that arrives while a previous click is still
        // being processed on the main thread, which stops a double tap from firing onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Display-only views get a typed lookup with no listener, so unbind only nulls their
        // fields.
        target.baseOneTv = Utils.findRequiredViewAsType(source, R.id.base_one_tv, "field 'baseOneTv'", TextView.class);
        target.baseSexIv = Utils.findRequiredViewAsType(source, R.id.base_sex_iv, "field 'baseSexIv'", ImageView.class);
        target.nameCertification = Utils.findRequiredViewAsType(source, R.id.name_certification, "field 'nameCertification'", ImageView.class);
        target.baseTwoTv = Utils.findRequiredViewAsType(source, R.id.base_two_tv, "field 'baseTwoTv'", TextView.class);
        target.baseTv = Utils.findRequiredViewAsType(source, R.id.base_tv, "field 'baseTv'", TextView.class);
        target.iv_base_status = Utils.findRequiredViewAsType(source, R.id.iv_base_status, "field 'iv_base_status'", TextView.class);
        // ll_coupon is stored as the found View without a cast, unlike the other clickable fields
        // that go through castView.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
        target.ll_coupon = view;
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_coupon_value = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tv_coupon_value'", TextView.class);
        target.tvMineMyTask = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_task, "field 'tvMineMyTask'", TextView.class);
        target.tvMineMyXL = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_xl, "field 'tvMineMyXL'", TextView.class);
        // The certification and neighbours entries are bound as InfoItemView, so castView throws
        // if the layout uses another class for those ids.
        view = Utils.findRequiredView(source, R.id.iiv_certification, "field 'iivCertification' and method 'onClick'");
        target.iivCertification = Utils.castView(view, R.id.iiv_certification, "field 'iivCertification'", InfoItemView.class);
        viewCertification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iiv_neighbors_introduce, "field 'iiv_neighbors_introduce' and method 'onClick'");
        target.iiv_neighbors_introduce = Utils.castView(view, R.id.iiv_neighbors_introduce, "field 'iiv_neighbors_introduce'", InfoItemView.class);
        viewNeighborsIntroduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These four views are looked up between the clickable entries but take no listener, and
        // unbind later nulls them.
        target.netTipsTv = Utils.findRequiredViewAsType(source, R.id.net_tips_tv, "field 'netTipsTv'", TextView.class);
        target.rvMenuMine = Utils.findRequiredViewAsType(source, R.id.rv_menu_mine, "field 'rvMenuMine'", RecyclerView.class);
        target.llPersonalWalletBottom = Utils.findRequiredViewAsType(source, R.id.ll_personal_wallet_bottom, "field 'llPersonalWalletBottom'", LinearLayout.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onClick'");
        target.llGoods = Utils.castView(view, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
        viewGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here on, each clickable view has no fragment field and is reachable only through
        // its reference here. The fragment's onClick can tell it apart only by the clicked view.
        view = Utils.findRequiredView(source, R.id.llyt_my_attention, "method 'onClick'");
        viewMyAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_my_fans, "method 'onClick'");
        viewMyFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_my_dynamic, "method 'onClick'");
        viewMyDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_my_video, "method 'onClick'");
        viewMyVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_my_collect, "method 'onClick'");
        viewMyCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_setting_rl, "method 'onClick'");
        viewBaseSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal, "method 'onClick'");
        viewPersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_message, "method 'onClick'");
        viewMyMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iiv_organization, "method 'onClick'");
        viewOrganization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The QR code icon is bound before the family tree and group chat entries. A missing QR id
        // therefore leaves those two without listeners when the exception is thrown.
        view = Utils.findRequiredView(source, R.id.iv_personal_qr_code, "method 'onClick'");
        viewPersonalQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iiv_my_family_tree, "method 'onClick'");
        viewMyFamilyTree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iiv_my_group_chat, "method 'onClick'");
        viewMyGroupChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called once per binding, typically when the fragment's view is destroyed. The fields
     * are cleared first and the seventeen listeners are detached after.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching anything else means a repeated call fails at the null
        // check above, before it reaches the already-nulled view references below.
        this.target = null;

        // All eighteen view fields set in the constructor are nulled, including the four clickable
        // ones, so the fragment keeps no reference to the destroyed views.
        target.headIconIv = null;
        target.baseOneTv = null;
        target.baseSexIv = null;
        target.nameCertification = null;
        target.baseTwoTv = null;
        target.baseTv = null;
        target.iv_base_status = null;
        target.ll_coupon = null;
        target.tv_coupon_value = null;
        target.tvMineMyTask = null;
        target.tvMineMyXL = null;
        target.iivCertification = null;
        target.iiv_neighbors_introduce = null;
        target.netTipsTv = null;
        target.rvMenuMine = null;
        target.llPersonalWalletBottom = null;
        target.tvGoods = null;
        target.llGoods = null;

        // Listener removal here follows a different order from binding. Each pair is independent,
        // so the order has no effect.
        viewHeadIcon.setOnClickListener(null);
        viewHeadIcon = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewCertification.setOnClickListener(null);
        viewCertification = null;
        viewNeighborsIntroduce.setOnClickListener(null);
        viewNeighborsIntroduce = null;
        viewGoods.setOnClickListener(null);
        viewGoods = null;
        viewMyAttention.setOnClickListener(null);
        viewMyAttention = null;
        viewMyFans.setOnClickListener(null);
        viewMyFans = null;
        viewMyDynamic.setOnClickListener(null);
        viewMyDynamic = null;
        viewMyVideo.setOnClickListener(null);
        viewMyVideo = null;
        viewMyCollect.setOnClickListener(null);
        viewMyCollect = null;
        viewBaseSetting.setOnClickListener(null);
        viewBaseSetting = null;
        viewPersonal.setOnClickListener(null);
        viewPersonal = null;
        viewMyMessage.setOnClickListener(null);
        viewMyMessage = null;
        viewOrganization.setOnClickListener(null);
        viewOrganization = null;
        viewPersonalQrCode.setOnClickListener(null);
        viewPersonalQrCode = null;
        viewMyFamilyTree.setOnClickListener(null);
        viewMyFamilyTree = null;
        // After the last pair, every reference this binding held has been released.
        viewMyGroupChat.setOnClickListener(null);
        viewMyGroupChat = null;
    }
}
