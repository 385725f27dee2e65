/*
 * Collects a title, body text, picked images and a finance or political category, then hands them
 * to the presenter to publish. Picked images arrive as sticky EventBus events and are passed to a
 * GroupPresenter bound to linearContainer. Publishing progress and results arrive as further
 * events: progress shows a loading dialog, and the result dismisses it and either closes the
 * activity or shows the error text. Text watchers keep a remaining-character counter current and
 * re-broadcast whether the form has a title and at least one image. The bus registration made in
 * initView is released in onDestroyView.
 */
package com.ixvavio.app.biz.villageaffairs.publishaffairs;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.bean.pojo.CirclePushSuccess;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;
import com.ixvavio.app.data.bean.pojo.SelectPicNumberDataEven;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.event.bus.message.LoginStateEvent;
import com.ixvavio.app.utils.UriUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the publish view contract; the presenter given through setPresenter is used only by
 * publish.
 */
public class PublishAffairsFragment extends BaseFragment implements PublishAffairsContract.PublishAffairsView {


    @BindView(R.id.edit_text_title)
    EditText editTextTitle;  //标题
    @BindView(R.id.linear_container)
    LinearLayout linearContainer;
    @BindView(R.id.tv_political)
    TextView tvPolitical;
    @BindView(R.id.tv_finance)
    TextView tvFinance;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.line_more)
    LinearLayout lineMore;
    @BindView(R.id.edit_text_content)
    EditText editTextContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.rel_input)
    RelativeLayout relInput;


    /**
     * Created in initView, so it must exist before any subscriber or text watcher runs; it holds
     * the picked image URIs and the selected count.
     */
    private GroupPresenter groupPresenter;

    private PublishAffairsContract.PublishAffairsPresenter presenter;

    /**
     * Shared by the content length filter and the remaining counter, so the counter shows 2000 on
     * an empty field and never goes below 0.
     */
    private static final int MAX_CONTENT_LENGTH = 2000;//内容最大长度

    /**
     * Passed as the last argument of presenter.publish to choose the category.
     */
    private static final String FINANCE = "FINANCE";
    private static final String GOVERNMENT = "GOVERNMENT";


    private long busiType = 355;

    /**
     * Set true by the finance tab and false by the political tab, and read by publish to choose
     * FINANCE or GOVERNMENT; it starts false, so publishing without tapping either tab sends
     * GOVERNMENT.
     */
    private boolean formValid = false;


    public static PublishAffairsFragment newInstance() {
        PublishAffairsFragment publishAffairsFragment = new PublishAffairsFragment();
        return publishAffairsFragment;
    }


    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(Boolean loading) {

    }


    /**
     * Any match in the inserted text returns an empty string, which makes Android drop the whole
     * insertion; for example, pasting two letters plus one matching character inserts nothing.
     * Null accepts the text unchanged.
     */
    InputFilter emojiFilter = new InputFilter() {
        // Compiled once and shared by the title and content fields, because the same filter
        // instance is installed on both.
        Pattern emojiPattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Every call first posts false, then posts true only when the form passes both checks; a title
     * of "  " trims to empty, so only false is sent.
     */
    private void postFormState() {
        EventBus.getDefault().post(new LoginStateEvent(false));
        if (TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
            return;
        }
        // A null array and an empty array both count as no images.
        if (groupPresenter.getUris() == null || groupPresenter.getUris().length == 0) {
            return;
        }
        EventBus.getDefault().post(new LoginStateEvent(true));
    }

    @Override
    public Uri[] getImageUris() {
        return groupPresenter.getUris();
    }

    /**
     * 注册监听器
     */
    @Override
    public void addTextWatchers() {
        // Title edits re-check the form, so clearing the title posts false right away.
        editTextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                postFormState();
            }
        });
        // Content edits only update the counter and never call postFormState, so the body text
        // does not affect the broadcast form state.
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 1990 characters leave 2000 - 1990 = 10, shown as "10".
                int allowInputLength = MAX_CONTENT_LENGTH - s.length();//剩余允许输入的长度
                if (allowInputLength >= 0) {
                    tvLength.setText(allowInputLength + "");
                } else {
                    // Clamps a negative remainder to 0 instead of showing a minus sign.
                    tvLength.setText("0");
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Being sticky, a selection posted before registration is still delivered once initView
     * registers; removing it stops a later registration, such as after the view is recreated, from
     * applying it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotice(SelectPicDataEven onNoticeEven) {
        EventBus.getDefault().removeStickyEvent(SelectPicDataEven.class);
        // A null list keeps the images already held.
        if (onNoticeEven.getList() != null) {
            groupPresenter.setUris(onNoticeEven.getList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onPublishing(PublishingDataEven event) {
        // The dialog stays up until onPublished dismisses it.
        LoadingDialog.show(getContext(), "发表中...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onPublished(PublishedDataEven event) {
        LoadingDialog.dismiss();
        // isSuccess returns a message rather than a flag: null means success, and any other value
        // is the error text shown in the toast.
        if ((event.isSuccess()) == null) {
            ToastUtils.show(XLApplication.getInstance(), "发表成功");
            // Both refresh events are posted before the activity is finished, so listeners
            // elsewhere can reload.
            EventBus.getDefault().post(new CirclePushSuccess());
            EventBus.getDefault().post(new ArticleRefreshEvent());
            getActivity().finish();
        } else {
            ToastUtils.show(XLApplication.getInstance(), event.isSuccess());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowSelectNumber(SelectPicNumberDataEven number) {
        EventBus.getDefault().removeStickyEvent(SelectPicNumberDataEven.class);
        // Runs before the new count is stored; the check reads only the title and the stored URIs,
        // not the count.
        postFormState();
        groupPresenter.setSelectedCount(number.getUnmber());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it when the keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        groupPresenter = new GroupPresenter();
        groupPresenter.setContainer(linearContainer);
        groupPresenter.setMode(0);
        // Paired with unregister in onDestroyView. Sticky picture events posted earlier are
        // delivered as soon as this runs, so the group presenter must exist by then.
        EventBus.getDefault().register(this);
        tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
        tvLength.setText(MAX_CONTENT_LENGTH + "");
        // The emoji filter runs first, so rejected text never reaches the 15-character length
        // filter.
        editTextTitle.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(15)});//表情过滤器//限制文本长度
        editTextContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        // Watchers are added after the counter is seeded with the maximum, so the counter is
        // correct before any edit.
        addTextWatchers();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_affairs;
    }

    @Override
    public void showImages(Uri[] uriArray) {
        // Converts the array to a list, because the group presenter takes URIs as a list.
        groupPresenter.setUris(UriUtils.toList(uriArray));
    }

    @Override
    public void publish(String title, long xlContCode) {
        //判断是否是财经，是发布财经内容，否则发布时政内容
        if (formValid) {
            presenter.publish(title, xlContCode, editTextTitle.getText().toString().trim(), editTextContent.getText().toString().trim(), FINANCE);
        } else {
            presenter.publish(title, xlContCode, editTextTitle.getText().toString().trim(), editTextContent.getText().toString().trim(), GOVERNMENT);
        }


    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are ignored, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(getActivity(), msg);
    }

    @OnClick({R.id.tv_finance, R.id.tv_more, R.id.tv_political})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finance:
                formValid = true;
                tvFinance.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvPolitical.setTextColor(ContextCompat.getColor(getActivity(), R.color.gold9));
                tvFinance.setBackgroundResource(R.drawable.affairs_flag);
                tvPolitical.setBackgroundResource(R.drawable.affairs_flag_bg);
                break;
            case R.id.tv_more:
                lineMore.setVisibility(View.GONE);
                relInput.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_political:
                formValid = false;
                tvPolitical.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvFinance.setTextColor(ContextCompat.getColor(getActivity(), R.color.gold9));
                tvPolitical.setBackgroundResource(R.drawable.affairs_flag);
                tvFinance.setBackgroundResource(R.drawable.affairs_flag_bg);
                break;
        }
    }
}
