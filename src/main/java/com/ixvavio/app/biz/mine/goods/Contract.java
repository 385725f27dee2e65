package com.ixvavio.app.biz.mine.goods;

import com.ixvavio.app.data.bean.pojo.MyGoodsBean;

import java.util.List;

/**
 * 我的物品 (MyGoodsFragment) and its presenter: the user's goods by sign status.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The goods of the tab; hasNext when more pages are there. */
        void showGoods(List<MyGoodsBean.ResultBean> goodsBeanList, boolean hasNext);

        void updateState(boolean isShowNetworkError, boolean isShowEmpty, boolean isShowEmptyHome);

        /** The goods are signed for. */
        void showSignedDialog();

        void showToast(String msg);
    }

    interface Presenter {
        /**
         * @param signStatus "" for all, B to pay, C to sign, A done
         * @param loadMore   the next page instead of the first
         */
        void loadMyGoods(String signStatus, boolean loadMore);

        void signGoods(MyGoodsBean.ResultBean goods);
    }
}
