// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), written from this app's callers;
// ConvenientBanner: a looping banner of pages built by a Holder, with page indicator dots and
// timed turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    /** Copies of the page list the looping adapter holds. */
    private static final int LOOP_COPIES = 300;

    private final CBLoopViewPager viewPager;
    private final LinearLayout indicator;
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator creator;
    private int[] indicatorIds;
    private final List<ImageView> dots = new ArrayList<>();
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean turning;
    private long autoTurningTime;
    private boolean canLoop = true;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning && viewPager.getAdapter() != null && datas.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= viewPager.getAdapter().getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null && !datas.isEmpty()) {
                    onPageChangeListener.onPageScrolled(position % datas.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (datas.isEmpty()) {
                    return;
                }
                int real = position % datas.size();
                markDot(real);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** The pages: creator makes a Holder per page, datas gives each page its data. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.creator = holderCreator;
        viewPager.setRealCount(this.datas.size());
        viewPager.setAdapter(new LoopAdapter());
        startAtMiddle();
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    private void startAtMiddle() {
        int size = datas.size();
        if (canLoop && size > 0) {
            viewPager.setCurrentItem(size * (LOOP_COPIES / 2), false);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }

    /** Re-reads the page list after it changed. */
    public void notifyDataSetChanged() {
        int real = viewPager.getRealItem();
        viewPager.setRealCount(datas.size());
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        if (!datas.isEmpty()) {
            viewPager.setCurrentItem(Math.min(real, datas.size() - 1));
        }
    }

    /** One dot per page: page_indicator[0] for the others, [1] for the page shown. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        indicatorIds = pageIndicatorIds;
        indicator.removeAllViews();
        dots.clear();
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        markDot(viewPager.getRealItem());
        return this;
    }

    private void markDot(int real) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == real ? 1 : 0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int real = viewPager.getRealItem();
        this.canLoop = canLoop;
        viewPager.setCanLoop(canLoop);
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            startAtMiddle();
            viewPager.setCurrentItem(real);
        }
    }

    public void setManualPageable(boolean manualPageable) {
        viewPager.setCanScroll(manualPageable);
    }

    /** Turns to the next page every autoTurningTime ms. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    /** The real index of the page shown. */
    public int getCurrentItem() {
        return viewPager.getRealItem();
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop ? datas.size() * LOOP_COPIES : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % datas.size();
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), real, datas.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
