package com.ixvavio.app.biz.home.all.loan.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.biz.home.all.loan.loanproduct.LoanProductActivity;

/**
 * The XL-loan home that the home page, all-services, search and the face check open once the
 * user's identity is confirmed: the loan products page (LoanProductActivity, which nothing else
 * starts), under the name its callers use.
 */
public class XlLoanHomeActivity extends LoanProductActivity {

    /** Callers' arguments travel as one Bundle under the "bundle" extra key. */
    public static Intent createIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, XlLoanHomeActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }
}
