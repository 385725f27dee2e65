/*
 * Pages through an article's images. initData reads the start index and the ArticleVo from the
 * arguments, splits the image string into paths and builds one ImageView per path. setupViewPager
 * then serves those prebuilt views to a ViewPager. The arrows, the page listener and the final
 * setup all go through updatePageIndicator, which shows only the arrows that can move and writes a
 * current/total counter. initData must run first, because the pager adapter reads imageViews.
 */
package com.ixvavio.app.biz.discovery.studyarea.slide;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 学习区全屏显示
 */
public class FullScreenFragment extends BaseFragment {

    @BindView(R.id.img_viewpage)
    ViewPager mViewPager;
    @BindView(R.id.img_pre)
    ImageView mIvPre;
    @BindView(R.id.img_next)
    ImageView mIvNext;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    /**
     * imagePaths and imageViews keep the same length and order, so page n shows imagePaths entry
     * n.
     */
    private List<String> imagePaths = new ArrayList<>();
    public ArticleVo article;
    private List<View> imageViews = new ArrayList<>();
    /**
     * Start page. It is overwritten from the CURRENT_ITEM argument, which yields 0 when that key
     * is absent.
     */
    private int currentItem = 1;

    private void initData() {
        currentItem = getArguments().getInt("CURRENT_ITEM");
        article = (ArticleVo) getArguments().getSerializable(
                DynamicDetailActivity.ARTICLE_VO_EXTRA);
        // Without an article or a host activity no images are built and the pager stays empty.
        if(null != article && null != activity) {
            activity.setTitle(article.getTitle() == null ? "" : article.getTitle());
            if (!StringUtils.isEmpty((CharSequence) article.getArticleImgs())) {
                // several image urls are joined with ';'
                if (article.getArticleImgs().contains(";")) {
                    // split drops trailing empty parts, so a;b; gives two paths, while a;;b gives
                    // three with an empty middle one.
                    String[] images = article.getArticleImgs().split(";");
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < images.length; i++) {
                        imagePaths.add(images[i]);
                    }

                } else {
                    imagePaths.add(article.getArticleImgs());
                }
                for (final String imagePath : imagePaths) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Cross-fade and fitCenter are used only above API 17; older devices get a
                    // plain load with the placeholder.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
                        Glide.with(this).load(imagePath).placeholder(R.drawable.icon_my_station)
                                .crossFade().fitCenter().into(imageView);
                    } else {
                        Glide.with(this).load(imagePath).placeholder(R.drawable.icon_my_station)
                                .into(imageView);
                    }
                    imageViews.add(imageView);
                }
                // With more than one image only the next arrow shows at first; updatePageIndicator
                // later corrects this for the real start page.
                if(imagePaths.size() > 1){
                    mIvNext.setVisibility(View.VISIBLE);
                    mIvPre.setVisibility(View.INVISIBLE);
                }
                // On the call from initView the pager has no adapter yet, so this is skipped and
                // setupViewPager does the same refresh.
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    mViewPager.getAdapter().notifyDataSetChanged();
                    updatePageIndicator();
                }
            }
        }
    }

    public static FullScreenFragment newInstance() {
        return new FullScreenFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();
        setupViewPager();

    }

    private void setupViewPager() {
        // The adapter creates no views. It attaches and detaches the prebuilt ImageView for each
        // position, and isViewFromObject matches by identity because instantiateItem returns that
        // view.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(imageViews.get(position));
            }

            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViews.get(position);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }
            @Override
            public void onPageSelected(int position) {
                updatePageIndicator();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
        // ViewPager clamps an out-of-range index, so CURRENT_ITEM 5 with three images lands on
        // index 2. The counter set next from currentItem is then rewritten by updatePageIndicator
        // from the actual page, here 3/3.
        mViewPager.setCurrentItem(currentItem, false);
        mTvPage.setText((currentItem + 1) + "/" + imagePaths.size());
        mViewPager.getAdapter().notifyDataSetChanged();
        updatePageIndicator();
    }
    private void updatePageIndicator() {
        // Zero or one image hides both arrows. Otherwise the first page hides only prev and the
        // last page only next; at index 1 of 3 images both show and the counter reads 2/3.
        if (imagePaths.size() <= 1) {
            mIvPre.setVisibility(View.INVISIBLE);
            mIvNext.setVisibility(View.INVISIBLE);
        }else {
            if (imagePaths.size() -1 == mViewPager.getCurrentItem() ) {
                mIvNext.setVisibility(View.INVISIBLE);
                mIvPre.setVisibility(View.VISIBLE);
            }else if(mViewPager.getCurrentItem() == 0){
                mIvPre.setVisibility(View.INVISIBLE);
                mIvNext.setVisibility(View.VISIBLE);
            }else {
                mIvPre.setVisibility(View.VISIBLE);
                mIvNext.setVisibility(View.VISIBLE);
            }
        }
        mTvPage.setText((mViewPager.getCurrentItem() + 1) + "/" + imagePaths.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_screen;
    }

    @OnClick({R.id.img_pre, R.id.img_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_pre:
                if (mViewPager == null) {
                    return;
                }
                // Moves stay within 0..size-1 and are not animated. The explicit indicator update
                // also covers a tap at either end, where the page does not change and
                // onPageSelected is not fired.
                if (mViewPager.getCurrentItem() - 1 >= 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, false);
                }
                updatePageIndicator();
                break;
            case R.id.img_next:
                if (mViewPager == null) {
                    return;
                }
                if (mViewPager.getCurrentItem() + 1 <= imagePaths.size() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, false);
                }
                updatePageIndicator();

                break;
        }
    }

    /**
     * FullScreenActivity reads this when it finishes, to return the page in its result.
     */
    public int getCurrentPosition(){
        return mViewPager.getCurrentItem();
    }
}
