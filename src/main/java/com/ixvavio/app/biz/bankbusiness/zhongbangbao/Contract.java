package com.ixvavio.app.biz.bankbusiness.zhongbangbao;

import android.content.Intent;

import com.ixvavio.app.data.zbbbean.ZbImportSubtotalDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeAchieveDetailVo;

import java.util.List;

/**
 * 众邦宝业务 dashboard (ZBBBusinessFragment) and its presenter (Constants2).
 */
public interface Contract {

    interface View {
        void setPresenter(Presenter mPresenter);

        void initData();

        void initListeners();

        void initChart();

        void resetChart();

        /** Balance, customers and averages of the latest import. */
        void showSubtotal(ZbImportSubtotalDTO subtotalDTO);

        void showAchieveList(List<NodeAchieveDetailVo> achieves);

        void openIntent(Intent intent);

        void showMessage(String message);
    }

    interface Presenter {
        /** Loads the latest subtotal of the node. */
        void start();

        /**
         * The trend of one figure of a business; month 0 asks for the whole year.
         *
         * @param type B balance, C customers, Y year average, M month average
         */
        void loadAchieve(String business, int year, int month, String type);
    }
}
