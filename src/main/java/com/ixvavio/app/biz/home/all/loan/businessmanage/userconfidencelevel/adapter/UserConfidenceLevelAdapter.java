/*
 * Binds each group row of a user confidence-level list: a name, a value, an editable comment box,
 * and three or four level labels, where a label is selected when its item key equals the group's
 * field key. One TextWatcher is shared by all rows. It is added to a row's comment box when the
 * view attaches and removed when it detaches. It writes typed text into the data item at
 * focusPosition, which the comment box's focus listener keeps up to date, and then asks the
 * fragment to refresh its apply button. convert raises the binding flag around its own setText
 * calls so the watcher skips them.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel.UserConfidenceLevelFragment;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.widget.view.LimitEditText;

public class UserConfidenceLevelAdapter extends BaseQuickAdapter<UserGroupFieldDTO, BaseViewHolder> {

    /**
     * Adapter position of the row whose comment box last gained or lost focus, or -1 before any
     * focus event. The shared watcher writes into this row, and attach uses it to give focus back
     * to a recycled view.
     */
    private int focusPosition = -1;

    /** True while convert sets the bound comment, so the shared watcher ignores that change. */
    private boolean binding;

    private Context context;
    private TextWatcher textWatcher;
    private InputMethodManager inputMethodManager;
    private UserConfidenceLevelFragment fragment;
    /**
     * No data is passed here, so the list starts empty until it is set through the base adapter.
     * The watcher is built now because it needs the context for the input method service.
     */
    public UserConfidenceLevelAdapter(Context context, UserConfidenceLevelFragment confidenceLevelFragment) {
        super(R.layout.item_user_confidence_level, null);
        this.context = context;
        this.fragment = confidenceLevelFragment;
        initWatcher();
    }

    /**
     * Returns early on a null or empty item list, so neither the labels nor the comment hint are
     * updated for that row. Otherwise the list must hold at least three items, or four when
     * busiType is "04", because the indices are read directly.
     */
    private void convertLevels(BaseViewHolder helper, UserGroupFieldDTO item){
        if(item.getItemList() == null || item.getItemList().size() == 0){
            return;
        }
        // 绑定Level点击事件
        bindLevelItem(helper, R.id.tv_user_confidence_lv_1, item.getFieldKey(), item.getItemList().get(0));
        bindLevelItem(helper, R.id.tv_user_confidence_lv_2, item.getFieldKey(), item.getItemList().get(1));
        bindLevelItem(helper, R.id.tv_user_confidence_lv_3, item.getFieldKey(), item.getItemList().get(2));
        // 仅 "04" 类型显示第4项
        if("04".equals(item.getBusiType())){
            helper.setVisible(R.id.tv_user_confidence_lv_4, true);
            bindLevelItem(helper, R.id.tv_user_confidence_lv_4, item.getFieldKey(), item.getItemList().get(3));
        }else{
            // Hiding the label explicitly matters because a recycled view that last showed an "04"
            // group would otherwise still show the fourth label.
            helper.setVisible(R.id.tv_user_confidence_lv_4, false);
        }

        EditText etCommons = helper.getView(R.id.et_commons);
        setCommentsHint(etCommons, item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The watcher is only attached while the row is on screen. When this is the row being
        // edited, focus comes back and the cursor moves to the end, so editing carries on after
        // scrolling back.
        EditText editText = holder.getView(R.id.et_commons);
        editText.addTextChangedListener(textWatcher);
        if (focusPosition == holder.getAdapterPosition()) {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
        }
    }

    private void initWatcher() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (binding) {
                    return;
                }
                // Stores the text in the row at focusPosition, not in the row whose box fired.
                // This relies on the focus listener having set that position before any typing.
                getData().get(focusPosition).setComments(editable.toString());
                fragment.updateApplyButton();
            }
        };

    }

    @Override
    protected void convert(BaseViewHolder helper, UserGroupFieldDTO item) {
        // The watcher may already be attached to this view, so the flag must be set before setText
        // and cleared after, or the bound text would be written back as an edit.
        binding = true;
        helper.setText(R.id.tv_name, item.getFieldName())
                .setText(R.id.tv_value, item.getFieldValue())
                .setText(R.id.et_commons, item.getComments());
        binding = false;
        helper.addOnClickListener(R.id.et_commons);
        LimitEditText edit = helper.getView(R.id.et_commons);
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The position is recorded on both gaining and losing focus. On loss, the box is
                // reset from the stored comments. The binding flag is not set for that call, so
                // the watcher stores the same text again and refreshes the button.
                focusPosition = helper.getPosition();

                if(!hasFocus){
                    edit.setText(getData().get(helper.getPosition()).getComments());
                }
            }
        });

        convertLevels(helper, item);

    }

    /**
     * Starts from the plain hint. If an item whose key matches fieldKey has flag "Y", the second
     * hint is used instead, with the characters at indices 5 and 6 coloured red, so that string
     * needs at least seven characters. The break stops at the first match, and an empty fieldKey
     * keeps the plain hint.
     */
    private void setCommentsHint(EditText etComments, UserGroupFieldDTO item){
        SpannableString spannableString  = new SpannableString(context.getString(R.string.loan_user_confidence_lv_explan));
        etComments.setHint(new SpannedString(spannableString));
        if(StringUtils.isEmpty(item.getFieldKey())) {
            return;
        }
        for(UserFieldItemDTO itemDTO: item.getItemList()){
            if(item.getFieldKey().equals(itemDTO.getItemKey()) && itemDTO.getFlag().equals("Y")) {
                SpannableString str = new SpannableString(context.getString(R.string.loan_user_confidence_lv_explan_1));
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                etComments.setHint(new SpannedString(str));
                break;
            }
        }
    }

    /**
     * Registering the child click lets the base adapter's child-click callback handle the level
     * choice. An empty selected key selects no label. A selected label gets white text and the
     * others get text333.
     */
    private void bindLevelItem(BaseViewHolder helper, int id, String userFieldSelectItem, UserFieldItemDTO dto){
        helper.addOnClickListener(id);

        TextView levelView = helper.getView(id);
        levelView.setText(dto.getItemValue());
        boolean selected = StringUtils.isEmpty(userFieldSelectItem)? false : userFieldSelectItem.equals(dto.getItemKey());
        levelView.setSelected(selected);
        levelView.setTextColor(selected? context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.text333));
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        EditText editText = holder.getView(R.id.et_commons);
        // Removing the watcher stops a recycled box from writing another row's text into the data.
        editText.removeTextChangedListener(textWatcher);
        if (focusPosition == holder.getAdapterPosition()) {
            editText.requestFocus();
        }

    }

}
