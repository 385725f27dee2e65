package com.ixvavio.app.biz.earn.performance;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.data.bean.pojo.EarnOpenStateBean;
import com.ixvavio.app.di.earn.EarnComponent;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.BusinessDTO;
import com.ixvavio.appserv.common.service.facade.model.EarningDTO;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 业绩: the user's node, the businesses opened and the addresses of their ranking pages.
 */
public class PerformancePresenter implements PerformanceContract.Presenter {

    static final String SERVICE = "com.ixvavio.appserv.common.service.facade.app.EarningService.";
    static final String QUERY_PARTY_IDS = SERVICE + "queryPartyIds";
    static final String QUERY_EARNINGS = SERVICE + "queryEarnings";

    private final PerformanceContract.View2 view;
    private final EarnComponent component;

    public PerformancePresenter(PerformanceContract.View2 view, EarnComponent component) {
        this.view = view;
        this.component = component;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        component.<Map<String, Long>>call(QUERY_PARTY_IDS, Collections.emptyList(),
                new TypeToken<Map<String, Long>>() {
                }.getType())
                .subscribe(new ResponseObserver<Map<String, Long>>() {
                    @Override
                    public void onSuccess(Map<String, Long> ids) {
                        Long node = ids == null ? null : ids.get("nodePartyId");
                        view.setNodePartyId(node == null ? -1L : node);
                        view.loadData();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                        view.loadData();
                    }
                });
    }

    @Override
    public void requestData() {
        component.<EarningDTO>call(QUERY_EARNINGS, Collections.emptyList(), EarningDTO.class)
                .subscribe(new ResponseObserver<EarningDTO>() {
                    @Override
                    public void onSuccess(EarningDTO earnings) {
                        EarnOpenStateBean openState = openState(earnings == null ? null : earnings.getBusinessDtoList());
                        view.setOpenState(openState);
                        boolean empty = earnings == null || earnings.getBusiVisisDto() == null;
                        view.showEmptyState(empty);
                        if (!empty) {
                            view.setBusiVisit(earnings.getBusiVisisDto());
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                        view.showEmptyState(true);
                    }
                });
    }

    /** A business counts as open while it is OPENING or SIGNED. */
    static EarnOpenStateBean openState(List<BusinessDTO> businesses) {
        EarnOpenStateBean state = new EarnOpenStateBean();
        if (businesses == null) {
            return state;
        }
        for (BusinessDTO business : businesses) {
            if (business == null || business.getBusinessType() == null || business.getBusinessStatus() == null) {
                continue;
            }
            boolean open = Constant.BusinessStatus.OPENING.name().equals(business.getBusinessStatus())
                    || Constant.BusinessStatus.SIGNED.name().equals(business.getBusinessStatus());
            if (!open) {
                continue;
            }
            if (Constant.BusinessType.ESHOP.name().equals(business.getBusinessType())) {
                state.setShopState(true);
            } else if (Constant.BusinessType.LIVE.name().equals(business.getBusinessType())) {
                state.setRechangeState(true);
            } else if (Constant.BusinessType.MOBILERECHARGE.name().equals(business.getBusinessType())) {
                state.setMobileState(true);
            }
        }
        return state;
    }
}
