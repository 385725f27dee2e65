package com.ixvavio.app.biz.home.all.loan.xlloan;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.LoanHrefDTO;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.StringUtils;

import java.util.List;

/**
 * The XL-loan start page's presenter (XlLoanFragment): the addresses of the loan agreements,
 * fetched from the server and kept in the preferences, so the page has them at once next time.
 */
public class XlLoanPresenter implements PublishAffairsContract.PublishAffairsPresenter {

    static final String PREF_LOAN_HREFS = "xl_loan_hrefs";

    private PublishAffairsContract.PublishAffairsView view;
    private final Gson gson = new Gson();

    public XlLoanPresenter(PublishAffairsContract.PublishAffairsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestLoanHrefs() {
        LoanApi.call(view, "XlLoanService.queryLoanHrefs", LoanApi.listOf(LoanHrefDTO.class),
                (List<LoanHrefDTO> hrefs) -> {
                    if (hrefs == null) return;
                    PreferenceUtils.putString(XLApplication.getInstance(), PREF_LOAN_HREFS, gson.toJson(hrefs));
                    if (view != null) view.setLoanHrefs(hrefs);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    /** The agreements kept from the last fetch. */
    @Override
    public void loadLoanHrefs(AppCompatActivity activity) {
        String json = PreferenceUtils.getString(activity == null ? XLApplication.getInstance() : activity, PREF_LOAN_HREFS);
        if (StringUtils.isEmpty(json) || view == null) {
            return;
        }
        try {
            List<LoanHrefDTO> hrefs = gson.fromJson(json, LoanApi.listOf(LoanHrefDTO.class));
            if (hrefs != null) {
                view.setLoanHrefs(hrefs);
            }
        } catch (JsonParseException e) {
            PreferenceUtils.putString(XLApplication.getInstance(), PREF_LOAN_HREFS, "");
        }
    }

    @Override
    public void detach() {
        view = null;
    }
}
