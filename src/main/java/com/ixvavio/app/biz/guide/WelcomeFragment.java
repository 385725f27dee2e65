/*
 * Shows a swipeable series of pages, each inflated from a layout id, with a circle indicator, and
 * sends the user to the main screen as a visitor when the enter button on the last page is
 * clicked. initView attaches an empty adapter and the indicator, creates GroupPresenter with this
 * view and starts the presenter. Later, updateImages passes in layout ids; the adapter inflates
 * them into its page list and the indicator is bound again. The adapter is a static nested class,
 * so it reaches the fragment only through the EnterListener it is given.
 */
package com.ixvavio.app.biz.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.widget.view.CircleIndicator;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于欢迎界面的广告轮播
 */
public class WelcomeFragment extends BaseFragment implements WelcomeContract.View2 {

    /**
     * Assigned only through setPresenter; initView calls presenter.start() right after
     * constructing GroupPresenter, so the assignment must have happened by then or start() throws
     * NullPointerException.
     */
    private WelcomeContract.Presenter presenter;
    private GuidePagerAdapter adapter;
    private ViewPager viewPager;
    private CircleIndicator indicator;

    public WelcomeFragment() {

    }

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.vp_guide);
        // An empty array gives zero pages until updateImages supplies layout ids; enterListener is
        // already set because field initializers run during construction, before initView.
        adapter = new GuidePagerAdapter(getActivity(), new Integer[]{}, enterListener);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        indicator = view.findViewById(R.id.ci_ad);
        indicator.setViewPager(viewPager);
        new GroupPresenter(this);
        presenter.start();
    }

    private EnterListener enterListener = new EnterListener() {
        @Override
        public void onEnter() {
            enterMain();
        }
    };

    @Override
    public void enterMain() {
        // The user is marked as a visitor before MainActivity starts, and finishing the host
        // activity keeps Back from returning to the welcome pages.
        UserManager.getInstance().setUserType(Constant.UserType.visitor.name());
        startActivity(MainActivity.createIntent(activity, null));
        activity.finish();
    }

    @Override
    public void setPresenter(@NonNull WelcomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateImages(Integer[] integers) {
        // The indicator is bound again after the page list is replaced.
        adapter.reload(integers);
        indicator.setViewPager(viewPager);
    }


    /**
     * Holds one pre-inflated View per page; ViewPager adds and removes these same instances, so a
     * page is never rebuilt on revisit.
     */
    private static class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;
        private Context context;
        private Disposable disposable;
        private EnterListener enterListener;

        public GuidePagerAdapter(Context context, Integer[] images, EnterListener enterListener) {
            this.enterListener = enterListener;
            this.context = context;
            loadViews(images);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The page View itself is the key object, which is what the identity check in
            // isViewFromObject expects.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void reload(Integer[] images) {
            loadViews(images);
            notifyDataSetChanged();
        }


        /**
         * fromArray with no scheduler runs on the calling thread, so views is filled and the enter
         * button wired before subscribe returns; each Integer is used as a layout resource id.
         */
        public void loadViews(Integer[] images) {
            views = new ArrayList<>();
            Observable.fromArray(images)
                    .map(new Function<Integer, View>() {
                        @Override
                        public View apply(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                            return LayoutInflater.from(context).inflate(integer, null);
                        }
                    })
                    .subscribe(new Observer<View>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull View view) {
                            views.add(view);
                        }

                        // An error ends the stream without onComplete, so views keeps only the
                        // pages inflated before it and no enter button gets a listener.
                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // The enter button is wired only when there are at least two pages,
                            // e.g. with 3 ids it is looked up in views[2]; that last layout must
                            // contain btn_enter.
                            if (!views.isEmpty() && views.size() > 1) {
                                Button button = views.get(views.size() - 1).findViewById(R.id.btn_enter);
                                button.setTag("enter");
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        enterListener.onEnter();
                                    }
                                });
                            }
                        }
                    });

            // Runs after the synchronous stream has already delivered every page, so disposing
            // here cannot cut the page list short.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Carries the last page's enter click from the static adapter back to the fragment, which has
     * no outer reference from inside the adapter.
     */
    public interface EnterListener {
        void onEnter();
    }
}
