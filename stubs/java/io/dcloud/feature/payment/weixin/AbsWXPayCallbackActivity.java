// Stand-in for DCloud's WeChat pay callback (io.dcloud.feature.payment.weixin
// .AbsWXPayCallbackActivity), written from its one caller (wxapi/WXPayEntryActivity extends it).
// WeChat pay is billing that can't be had here: the callback screen answers unpaid (the result
// is RESULT_CANCELED with errCode -2) and closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class AbsWXPayCallbackActivity extends Activity {

    public static final String EXTRA_ERR_CODE = "errCode";
    public static final int ERR_USER_CANCEL = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
