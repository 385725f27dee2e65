/*
 * Shows a three-column grid of candidate pictures, lets the user tick up to a remaining quota of
 * them, and posts the picks on the event bus. newInstance stores which paths start ticked and how
 * many picture slots are already used, and onCreate turns that count into remainingCount. initView
 * builds the lists and adapter and asks the presenter to refresh; the presenter answers through
 * showPics with a semicolon-separated path string. allItems backs the grid and selectedItems holds
 * the ticks. Every change to the ticks is followed by updateSendState, so the send and preview
 * controls match the count.
 */
package com.ixvavio.app.biz.circlepublish.facepic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FacePictureSelectorFragment extends BaseFragment implements GroupPresenter.ViewCallback {

    public static final int MIN_SELECT_COUNT = 1;

    public static final String PIC_SUM_KEY = "pic_sum";

    @BindView(R.id.preview_text)
    TextView mPreviewTv;
    @BindView(R.id.send)
    Button mBtnSend;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Total picture limit; the quota for this screen is this minus the count already chosen
     * elsewhere.
     */
    public static final int MAX_SELECT_COUNT = 9;
    /**
     * Quota of new picks, which stays at the full limit when no arguments are given; for example
     * nine minus a PicChooseNum of 3 gives 6.
     */
    private int remainingCount = MAX_SELECT_COUNT;


    private FacePicSelectAdapter picAdapter;


    private GroupPresenter.Presenter presenter;
    private View emptyView;

    /**
     * Backing list for the adapter; showPics clears and refills this same list object.
     */
    private List<FacePicSelectItem> allItems;
    /**
     * Items currently ticked, in tick order; that order decides the preview and send order.
     */
    private List<FacePicSelectItem> selectedItems;
    /**
     * Earlier chosen paths, matched against candidate paths by their toString values.
     */
    private Parcelable[] currentSelectedPics;
    /**
     * Slots already used before this screen opened.
     */
    private int picChooseNum = 0;


    /**
     * Does nothing until setPresenter has supplied a presenter.
     */
    private void onRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_picture_selector;
    }

    /**
     * With zero picks both controls are disabled; with one up to remainingCount picks they are
     * enabled and show the count. A count above the quota matches neither branch, so the controls
     * keep their previous state.
     */
    private void updateSendState() {
        int num = selectedItems.size();
        if (num == 0) {
            mBtnSend.setEnabled(false);
            mBtnSend.setTextColor(getResources().getColor(R.color.picsel_toolbar_send_text_disable));
            // The label shows picks over quota; two picks with remainingCount 6 gives (2/6) inside
            // the label.
            mBtnSend.setText(String.format("选择(%d/" + remainingCount + ")", num));
            mPreviewTv.setEnabled(false);
            mPreviewTv.setEnabled(false);
            mPreviewTv.setText(R.string.picsel_toolbar_preview);

        } else if (num <= remainingCount) {
            mBtnSend.setEnabled(true);
            mPreviewTv.setEnabled(true);
            mBtnSend.setTextColor(getResources().getColor(R.color.picsel_toolbar_send_text_normal));
            mBtnSend.setText(String.format("选择(%d/" + remainingCount + ")", num));
            mPreviewTv.setEnabled(true);
            mPreviewTv.setText(String.format(getResources().getString(R.string.picsel_toolbar_preview_num), num));
        }
    }

    @Override
    public void showError(String error) {
        // Returns quietly when the fragment is detached, since a toast needs the activity as its
        // context.
        if (getActivity() == null) {
            return;
        }
        ToastUtils.show(getActivity(), error);
    }


    @Override
    public void showPics(String files) {
        // Both lists are rebuilt from scratch, so ticks made earlier on this screen are dropped on
        // every refresh.
        allItems.clear();
        selectedItems.clear();
        // A string without a semicolon adds no items, so the grid shows its empty view.
        if (files.contains(";")) {
            String[] filesArr = files.split(";");

            // 已选择过的图片路径解析
            if (currentSelectedPics == null || currentSelectedPics.length <= 0 || filesArr.length <= 0) {
                for (int i = 0; i < filesArr.length; i++) {
                    FacePicSelectItem item = new FacePicSelectItem();
                    item.setChecked(false);
                    item.setPath(filesArr[i]);
                    allItems.add(item);
                }
            } else {

                // Each path is ticked when it equals any earlier selection, and a match also adds
                // a separate ticked item to selectedItems so the restored count reaches
                // updateSendState; paths a;b;c with b chosen earlier give three items, one of them
                // ticked, and a count of one.
                for (int k = 0; k < filesArr.length; k++) {
                    FacePicSelectItem item = new FacePicSelectItem();
                    for (int i = 0; i < currentSelectedPics.length; i++) {
                        if (filesArr[k].equals(currentSelectedPics[i].toString())) {
                            item.setChecked(true);
                            FacePicSelectItem selectItem = new FacePicSelectItem();
                            selectItem.setChecked(true);
                            selectItem.setPath(filesArr[k]);
                            selectedItems.add(selectItem);
                            break;
                        } else {
                            item.setChecked(false);
                        }
                    }
                    item.setPath(filesArr[k]);
                    allItems.add(item);
                }
            }
        }

        // Guards against a call that arrives before initView has created the adapter; the lists
        // are still filled.
        if (null == picAdapter) {
            return;
        }
        picAdapter.setNewData(allItems);
        picAdapter.notifyDataSetChanged();
        updateSendState();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the full quota applies and nothing starts ticked.
        if (getArguments() != null) {
            currentSelectedPics = getArguments().getParcelableArray("CurrSelectPic");
            // A missing count defaults to 9, which leaves remainingCount at 0.
            picChooseNum = getArguments().getInt("PicChooseNum", 9);
            remainingCount = MAX_SELECT_COUNT - picChooseNum;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onNetConnected(int netWorkType) {
        onRefresh();
    }


    @OnClick({R.id.back, R.id.preview_text, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.preview_text:
                // Ignores the tap when StringUtils.isFastClick reports a quick repeat, so only one
                // zoom screen opens.
                if (StringUtils.isFastClick()) return;
                // Preview shows only the ticked paths, starting at the first.
                ArrayList<String> previewPaths = new ArrayList<>();
                for (FacePicSelectItem item : selectedItems) {
                    previewPaths.add(item.getPath());
                }
                Bundle bundle = new Bundle();
                bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(0));
                bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, previewPaths);
                ImageZoomActivity.start(activity, view, bundle);
                break;
            case R.id.send:
                Intent intent = new Intent();
                // Each ticked path is sent as a Uri in an event tagged with the string FACEPIC,
                // and then the host activity closes.
                ArrayList<Uri> tmpIamgePath = new ArrayList<>();
                for (FacePicSelectItem items : selectedItems) {
                    tmpIamgePath.add(Uri.parse(items.getPath()));
                }
                EventBus.getDefault().post(new SelectPicDataEven(tmpIamgePath, "FACEPIC"));
                getActivity().finish();
                break;
        }
    }


    /**
     * Stores the earlier selection and the used-slot count under the keys that onCreate reads; a
     * null list means nothing starts ticked.
     */
    public static FacePictureSelectorFragment newInstance(Parcelable[] list, int picChooseNum) {
        FacePictureSelectorFragment fragment = new FacePictureSelectorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("CurrSelectPic", list);
        bundle.putInt("PicChooseNum", picChooseNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Handles taps on an item's checkbox or image, and returns early if the grid view is not
     * bound.
     */
    private void initItemChildListener() {
        if (recyclerView == null) {
            return;
        }

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                FacePicSelectItem item = (FacePicSelectItem) baseQuickAdapter.getData().get(position);
                if (item == null || view == null || null == selectedItems) {
                    return;
                }

                final boolean isChecked = item.isChecked();
                // Is -1 when the item is not among the ticks.
                final int index = selectedItems.indexOf(item);
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Ticking is refused with a toast once selectedItems reaches
                        // remainingCount, and with a quota of 0 the toast quotes the full limit
                        // instead; with a quota of 6, six ticks block a seventh.
                        if (isChecked) { // uncheck image
                            if (index != -1) {
                                selectedItems.remove(index);
                            }
                            item.setChecked(false);
                        } else {
                            if (selectedItems.size() >= remainingCount) {
                                if (remainingCount == 0) {
                                    ToastUtils.show(getActivity(), "您最多只能选择" + MAX_SELECT_COUNT + "张图片");
                                } else {
                                    ToastUtils.show(getActivity(), "您最多只能选择" + remainingCount + "张图片");
                                }
                                return;
                            }
                            // The index check keeps the item from being listed twice.
                            if (index == -1) {
                                selectedItems.add(item);
                            }
                            item.setChecked(true);
                        }
                        // Redraws only this cell before the counts are refreshed.
                        picAdapter.notifyItemChanged(position);
                        // update send button state
                        updateSendState();
                        break;
                    case R.id.image:
                        // Tapping the image previews that single picture.
                        if (StringUtils.isFastClick()) return;
                        ArrayList<String> previewPaths = new ArrayList<>();
                        previewPaths.add(item.getPath());
                        Bundle bundle = new Bundle();
                        bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(0));
                        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, previewPaths);
                        ImageZoomActivity.start(activity, view, bundle);
                        break;
                }
            }

        });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Lists are created before the null check, so later calls find them even when the grid is
        // not bound.
        allItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        if (recyclerView == null) {
            return;
        }
        final int spanCount = 3;
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        picAdapter = new FacePicSelectAdapter(this);
        recyclerView.setAdapter(picAdapter);

        // Inflated against the grid's parent to get layout params, without attaching it.
        emptyView = getActivity().getLayoutInflater()
                .inflate(R.layout.layout_empty_view, (ViewGroup) recyclerView.getParent(), false);
        picAdapter.setNewData(allItems);
        picAdapter.setEmptyView(emptyView);

        // Loading starts before the listeners are attached, and updateSendState then shows the
        // empty-selection state.
        onRefresh();
        initItemChildListener();
        updateSendState();

        // Tapping the empty view retries the load.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }


    @Override
    public void setPresenter(GroupPresenter.Presenter presenter) {
        this.presenter = presenter;
    }
}
