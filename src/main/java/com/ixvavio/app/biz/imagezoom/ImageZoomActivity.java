package com.ixvavio.app.biz.imagezoom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片查看: the images of KEY_IMAGE_LIST, one zoomable page each, opened at KEY_POSITION (a number
 * as text). "show_or_hidden_indicator" (IndicatorMode) hides the "2/5" indicator and
 * "enable_save_image_action" (SaveImageMode) the save button. A tap on an image closes it.
 */
public class ImageZoomActivity extends BaseActivity {

    public static final String KEY_POSITION = "image_position";
    public static final String KEY_IMAGE_LIST = "image_list";
    static final String KEY_INDICATOR = "show_or_hidden_indicator";
    static final String KEY_SAVE_IMAGE = "enable_save_image_action";

    /** Whether the page indicator shows. */
    public enum IndicatorMode {
        SHOW("show"), HIDDEN("hidden");

        private final String value;

        IndicatorMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Whether the save button shows. */
    public enum SaveImageMode {
        ENABLE("enable"), DISABLE("disable");

        private final String value;

        SaveImageMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private HackyViewPager viewPager;
    private TextView indicator;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the viewer growing out of the tapped view. */
    public static void start(Context context, View view, Bundle bundle) {
        Intent intent = createIntent(context, bundle);
        if (context instanceof Activity && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                    0, 0, view.getWidth(), view.getHeight());
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_zoom);
        viewPager = (HackyViewPager) findViewById(R.id.image_zoom_view_pager);
        indicator = (TextView) findViewById(R.id.image_zoom_indicator);

        Bundle extras = getIntent().getExtras();
        ArrayList<String> images = extras == null ? null : extras.getStringArrayList(KEY_IMAGE_LIST);
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = 0;
        if (extras != null && extras.getString(KEY_POSITION) != null) {
            try {
                position = Integer.parseInt(extras.getString(KEY_POSITION));
            } catch (NumberFormatException e) {
                position = 0;
            }
        }
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        boolean showIndicator = extras == null
                || !IndicatorMode.HIDDEN.getValue().equals(extras.getString(KEY_INDICATOR));
        boolean enableSave = extras == null
                || !SaveImageMode.DISABLE.getValue().equals(extras.getString(KEY_SAVE_IMAGE));

        final int count = images.size();
        viewPager.setAdapter(new ImageViewPagerAdapter(getSupportFragmentManager(), images, enableSave));
        indicator.setVisibility(showIndicator && count > 1 ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                indicator.setText(getString(R.string.image_zoom_indicator, page + 1, count));
            }
        });
        viewPager.setCurrentItem(position, false);
        indicator.setText(getString(R.string.image_zoom_indicator, position + 1, count));
    }

    /** A tap on the image closes the viewer. */
    public void onPhotoTapped() {
        ActivityCompat.finishAfterTransition(this);
    }
}
