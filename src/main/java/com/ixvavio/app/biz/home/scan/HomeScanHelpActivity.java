package com.ixvavio.app.biz.home.scan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixvavio.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 扫一扫帮助: six tips on scanning; the back control closes it.
 */
public class HomeScanHelpActivity extends AppCompatActivity {

    @BindView(R.id.help_one)
    TextView helpOne;
    @BindView(R.id.help_two)
    TextView helpTwo;
    @BindView(R.id.help_three)
    TextView helpThree;
    @BindView(R.id.help_four)
    TextView helpFour;
    @BindView(R.id.help_five)
    TextView helpFive;
    @BindView(R.id.help_six)
    TextView helpSix;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_scan_help);
        unbinder = ButterKnife.bind(this);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
