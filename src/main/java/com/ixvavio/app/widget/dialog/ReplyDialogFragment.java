/*
 * A dialog docked to the bottom of the screen for writing a reply. It has a text field capped at
 * 600 characters, a send button that passes clicks to a listener the caller sets, and two toggles
 * that replace the soft keyboard with an emoticon board or a voice board. Call setActivity before
 * the view is built, because onCreateView, the keyboard code and the clipboard code all read that
 * field. inputActive and inputBoardType track which input is showing. When the keyboard is up, a
 * toggle hides it and posts the board 200 ms later through one shared pending Runnable. Callers
 * read the reply through getContentText, getVoiceUri, getVoiceDuration and getReplyType.
 */
package com.ixvavio.app.widget.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circlepublish.emoji.EmojiPanel;
import com.ixvavio.app.biz.circlepublish.emoji.EmoticonBoard;
import com.ixvavio.app.biz.circlepublish.emoji.MaxLengthFilter;
import com.ixvavio.app.biz.circlepublish.emoji.OnEmojiClickListener;
import com.ixvavio.app.biz.circlepublish.voice.VoiceBoard;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AudioPlayerManager;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipV2;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import io.rong.imkit.emoticon.AndroidEmoji;

public class ReplyDialogFragment extends DialogFragment {

    private View.OnClickListener sendClickListener;
    private ArticleVo article;
    private EditText contentEdit;
    private Button sendButton;
    private ImageView emoticonToggle, voiceToggle, voiceRecordedIcon;
    private ViewGroup extensionBar;
    private ViewGroup rcContainer;
    private View extInputView;
    private EmoticonBoard emoticonBoard;
    private VoiceBoard voiceBoard;
    public static final String TAG = "REPLY";
    private Activity activity;
    /**
     * Starts true in onCreateView because the field requests focus there. showKeyboard sets it
     * true and hideSoftInput sets it false. The toggles read it to decide whether they must wait
     * for the keyboard to close.
     */
    private boolean inputActive; //输入法是激活状态
    /**
     * Holds the last requested input mode as one of the tag constants, and stays empty until the
     * first show call. setPanelVisible uses it to bring back the board that was open.
     */
    private String inputBoardType = "";
    private static final String VOICE_BOARD_TAG = "voice_input_board";
    private static final String EMOTICON_BOARD_TAG = "emoticon_board";
    private static final String PHOTO_BOARD_TAG = "photo_board";
    public static final String INPUT_KEY_BOARD_TAG = "input_key_board";
    /**
     * Stored for the caller and read back through getReplyIndex; nothing in this class uses it.
     */
    private int replyIndex;
    private View rootView;
    private LinearLayout rootLayout;
    /**
     * The one delayed board show that is waiting for the keyboard to close. Each toggle removes it
     * before posting a new one, so only the latest tap takes effect.
     */
    private Runnable pendingBoardRunnable;

    private void hideEmoticonBoard() {
        emoticonBoard.setVisibility(View.GONE);

        emoticonToggle.setSelected(false);

    }

    /**
     * Clears focus and inputActive as well as hiding the keyboard, so the delayed check in the
     * toggles sees the keyboard as gone.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        contentEdit.clearFocus();
        inputActive = false;
    }

    private void hideAllBoards() {
        hideVoiceBoard();
        hideEmoticonBoard();
    }

    private void hideVoiceBoard() {
        voiceBoard.setVisibility(View.GONE);
        voiceToggle.setSelected(false);
    }

    private void bindListeners() {

        // If the keyboard is up, it is hidden and the emoticon board appears 200 ms later, but
        // only if the keyboard has not come back in the meantime. Otherwise the board appears at
        // once. The voice board is hidden in both cases, so only one board is open.
        emoticonToggle.setOnClickListener(view -> {
            // Cancels a board show still pending from an earlier tap, so two quick taps on
            // different toggles cannot open both boards.
            rootLayout.getHandler().removeCallbacks(pendingBoardRunnable);
            if (isInputActive()) {
                hideSoftInput();
                // 先隐藏键盘，延迟显示表情面板
               rootLayout.getHandler()
                        .postDelayed(pendingBoardRunnable = () -> {
                            if (!isInputActive())
                                showEmoticonBoard();
                        }, 200);

            } else {
                showEmoticonBoard();
            }

            hideVoiceBoard();

        });

        // Works the same way as the emoticon toggle, with the two boards swapped.
        voiceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootLayout.getHandler().removeCallbacks(pendingBoardRunnable);
                if (isInputActive()) {
                    hideSoftInput();
                    // 先隐藏键盘，延迟显示语音面板
                    rootLayout.getHandler().postDelayed(pendingBoardRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!isInputActive())
                                showVoiceBoard();
                        }
                    }, 200);
                } else {
                    showVoiceBoard();
                }

                hideEmoticonBoard();

            }
        });

        // This is the same 600-character limit that the long-press paste checks.
        contentEdit.setFilters(new InputFilter[]{new MaxLengthFilter(600)});

        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch-down while the keyboard is inactive switches back to typing: the
                // keyboard is raised and both boards close. Returning false lets the EditText
                // still handle the touch, for example to place the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !inputActive) {

                    showKeyboard();


                    rcContainer.setSelected(true);

                    hideAllBoards();

                }

                return false;
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {

            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged saved the inserted range. For example, a 2-character emoji
                // inserted at position 5 gives start 5 and count 2, so this reads subSequence(5,
                // 7). A deletion gives count 0, which is an empty string.
                CharSequence tempStr = s.subSequence(start, start + count);
                boolean isEmoji = AndroidEmoji.isEmoji(tempStr.toString());
                if (isEmoji) {
                    // setText would call this watcher again, so it is detached during the rewrite.
                    // The cursor is then moved back to the end of the inserted text, since setText
                    // moves it.
                    contentEdit.removeTextChangedListener(this);
                    contentEdit.setText(AndroidEmoji.ensure(s.toString()), TextView.BufferType.SPANNABLE);
                    contentEdit.setSelection(start + count);
                    contentEdit.addTextChangedListener(this);
                }
            }
        });


        // 长按粘贴监听
        contentEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing replaces the whole field with the trimmed first clipboard item.
                // Returning false lets the default long-press handling run as well.
                if (activity != null) {
                    ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                    //判断剪贴版上是否有没有可用的文本
                    if (clip.hasPrimaryClip()) {
                        ClipData clipData = clip.getPrimaryClip();
                        CharSequence message = clipData.getItemAt(0).coerceToText(activity);

                        String result = message.toString().trim();
                        // Empty or over 600 chars after trimming only shows a tip and leaves the field
                        // unchanged.
                        if (TextUtils.isEmpty(result) || result.length() > 600) {	//为空或者太长
                            ToastUtils.show(activity,R.string.long_press_clio_tips);
                        } else {
                            ToastUtils.show(activity,R.string.long_press_copyto_tips);
                            contentEdit.setText(result);
                        }
                    } else {
                        ToastUtils.show(activity,R.string.long_press_clio_tips);
                    }
                }

                return false;
            }
        });
    }

    boolean isInputActive() {
        return inputActive;
    }

    /**
     * 显示表情面板
     */
    void showEmoticonBoard() {
        // The mode is recorded even when the board is already visible.
        inputBoardType = EMOTICON_BOARD_TAG;
        // The board is built on its first show only. That first call creates the EmojiPanel with
        // its listeners and attaches it to extensionBar.
        if (emoticonBoard.isCreated()) {
            // 面板已经创建
            if (emoticonBoard.getVisibility() != View.VISIBLE) {
                emoticonBoard.setVisibility(View.VISIBLE);
                emoticonToggle.setSelected(true);
            }
        } else {
            EmojiPanel emojiPanel = new EmojiPanel();
            emojiPanel.setOnEmojiClickListener(new OnEmojiClickListener() {

                @Override
                public void onDeleteClick() {
                    // Deleting sends a DEL key-down through the field, so it removes text the same
                    // way the keyboard's backspace does.
                    contentEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL));
                }


                @Override
                public void onEmojiClick(String emoji) {
                    // Inserts at the selection start. The insertion goes through the TextWatcher
                    // above, so an emoji is rewritten just like a typed one.
                    int index = contentEdit.getSelectionStart();
                    Editable editable = contentEdit.getText();
                    editable.insert(index, emoji);
                }
            });
            emoticonBoard.setPanel(emojiPanel);
            emoticonBoard.setContainer(extensionBar);
            emoticonBoard.setVisibility(View.VISIBLE);
            emoticonToggle.setSelected(true);

        }

    }

    private void showVoiceBoard() {
        inputBoardType = VOICE_BOARD_TAG;

        if (voiceBoard.isCreated()) {
            // 面板已经创建
            if (voiceBoard.getVisibility() != View.VISIBLE) {
                voiceBoard.setVisibility(View.VISIBLE);
                voiceToggle.setSelected(true);
            }
        } else {
            // The first show builds the voice board inside extensionBar and hands it
            // parentFragment.
            voiceBoard.create(extensionBar, parentFragment, View.VISIBLE);

            // 显示语音面板
            voiceBoard.setVisibility(View.VISIBLE);
            voiceToggle.setSelected(true);
        }

    }


    public static ReplyDialogFragment newInstance() {
        return new ReplyDialogFragment();
    }

    /**
     * Defaults to true. Callers read it through isSendEnabled; the send click itself does not
     * check it.
     */
    private boolean sendEnabled = true;

    public void setSendEnabled(boolean flag) {
        this.sendEnabled = flag;
    }

    /**
     * Has no effect before onCreateView, while contentEdit is still null.
     */
    public void setInputFocusable(boolean bool) {
        if (contentEdit != null) {
            contentEdit.setFocusable(bool);
            contentEdit.setFocusableInTouchMode(bool);
        }
    }

    /**
     * Called from onCreateView, so each new view starts with boards that are not yet created and
     * are built on their first show.
     */
    public void initData() {
        emoticonBoard = new EmoticonBoard();

        voiceBoard = new VoiceBoard();

    }

    /**
     * The hint is set only when the view exists. An article set before onCreateView still gets the
     * same hint from onCreateView.
     */
    public void setArticle(ArticleVo article) {
        this.article = article;
        if (article != null && contentEdit != null) {
            contentEdit.setHint("我也说一句");
        }
    }

    public void setVoiceIconVisibility(int visible) {
        if (voiceRecordedIcon != null) {
            voiceRecordedIcon.setVisibility(visible);
        }
    }

    public int getReplyIndex() {
        return replyIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The fields are bound first because bindListeners and the show methods use them directly
        // without null checks.
        rootView = inflater.inflate(R.layout.popupwindow_reply, container, false);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        contentEdit = rootView.findViewById(R.id.et_reply_content);
        sendButton = rootView.findViewById(R.id.btn_send);

        if (contentEdit != null) {
            contentEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentEdit.requestFocus();
            contentEdit.setHint("我也说一句");

        }
        if (sendButton != null) {
            sendButton.setOnClickListener(view -> {
                if (sendClickListener != null) {
                    sendClickListener.onClick(view);
                }
            });
        }
        extensionBar = (LinearLayout) rootView.findViewById(R.id.extensionBar);

        rcContainer = (ViewGroup) rootView.findViewById(R.id.rc_container_layout);

        // LayoutInflater.from needs the activity, so setActivity must be called before this runs.
        extInputView = LayoutInflater.from(activity).inflate(R.layout.ext_input_edit_text, null);
        voiceRecordedIcon = extInputView.findViewById(R.id.iv_voiced_recorded);

        // From this inflated row only the voice-recorded icon is kept in a field; three of its
        // child views are hidden before the row is added to rcContainer.
        extInputView.findViewById(R.id.rl_send_pic).setVisibility(View.GONE);
        extInputView.findViewById(R.id.rel_video).setVisibility(View.GONE);
        extInputView.setVisibility(View.VISIBLE);
        extInputView.findViewById(R.id.rl_send_face_pic).setVisibility(View.GONE);
        rcContainer.addView(extInputView);

        emoticonToggle = (ImageView) rootView.findViewById(R.id.rc_emoticon_toggle);
        voiceToggle = (ImageView) rootView.findViewById(R.id.rc_voice_toggle);

        voiceToggle.setImageResource(R.drawable.voice_toggle_selector_blue);
        emoticonToggle.setImageResource(R.drawable.emotion_toggle_selector_blue);

        // Set before bindListeners because the field already has focus. The touch listener
        // therefore does not raise the keyboard on the first touch.
        inputActive = true;
        initData();
        bindListeners();


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start gives the dialog a transparent background and pins it to the bottom at full
        // width, with a height that fits its content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //设置对话框的位置、宽度和高度
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    public ArticleTipV2 getArticleTip() {
        return articleTip;
    }

    public ArticleVo getArticle() {
        return article;
    }

    public View getRootView() {
        return rootView;
    }

    public String getInputBoardType() {
        return inputBoardType;
    }

    /**
     * The keyboard is raised 500 ms after showing, once the view is likely to exist. The null
     * check skips it if the view has not been created by then.
     */
    public void show(FragmentManager manager) {
        this.show(manager, TAG);
        new Handler().postDelayed(() -> {
            if (contentEdit != null)
                showKeyboard();
        }, 500);

    }

    public String getContentText() {
        if (contentEdit != null)
            return contentEdit.getText().toString();
        else return "";
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public boolean isDialogShown() {
        return isVisible();
    }

    /**
     * Stops playback on the shared AudioPlayerManager instance.
     */
    public void stopVoiceRecording() {
        AudioPlayerManager.getInstance().stopPlay();
    }

    public void clearArticle() {
        this.article = null;

    }

    private ArticleTipV2 articleTip;

    /**
     * Needs the view and activity to exist. toggleSoftInput switches the keyboard state rather
     * than forcing it on, and inputActive is then marked true.
     */
    public void showKeyboard() {
        inputBoardType = INPUT_KEY_BOARD_TAG;

        contentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(100, InputMethodManager.HIDE_NOT_ALWAYS);
        emoticonToggle.setSelected(false);

        inputActive = true;
    }

    public void setSendClickListener(View.OnClickListener listener) {
        this.sendClickListener = listener;
    }

    /**
     * Returns null before onCreateView creates the board, which getReplyType treats as a text
     * reply.
     */
    public Uri getVoiceUri() {
        if (this.voiceBoard == null) return null;
        return this.voiceBoard.getVoiceUri();
    }

    public int getVoiceDuration() {
        if (this.voiceBoard == null) return 0;
        return this.voiceBoard.getVoiceDuration();
    }

    public void setReplyIndex(int replyIndex) {
        this.replyIndex = replyIndex;
    }

    private BaseFragment parentFragment;

    public void setParentFragment(BaseFragment fragment) {
        this.parentFragment = fragment;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * For a public reply the hint names the article's author through getShowName; otherwise it
     * falls back to the generic hint. The article is stored even when the view does not exist yet.
     */
    public void setArticleHint(ArticleVo article, boolean isPublic) {
        this.article = article;
        if (article != null && contentEdit != null) {
            if (isPublic) {
                contentEdit.setHint("回复["+article.getShowName()+"]");
            } else {
                contentEdit.setHint("我也说一句");
            }
        }
    }

    public void setArticleTip(ArticleTipV2 articleTip) {
        this.articleTip = articleTip;
        if (this.articleTip != null && contentEdit != null) {
            contentEdit.setHint("我也说一句");
        }

    }

    /**
     * Changes the hosting activity's window, not the dialog's, and uses the same value for both
     * alpha and the dim amount. FLAG_DIM_BEHIND makes the dim amount take effect.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        lp.dimAmount = alpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private int articlePosition;

    /** 回复的楼数 */
    public void setArticlePosition(int articlePosition) {
        this.articlePosition = articlePosition;
    }

    public int getArticlePosition() {
        return articlePosition;
    }

    /** 1 when the reply carries a recorded voice, otherwise 0 (text). */
    public int getReplyType() {
        return getVoiceUri() != null ? 1 : 0;
    }

    /**
     * Hides the open emoticon or voice board, or shows again the board named by
     * getInputBoardType(). The keyboard mode has no board and is left alone.
     */
    public void setPanelVisible(boolean visible) {
        // The boards are null before onCreateView, so the call does nothing then.
        if (emoticonBoard == null || voiceBoard == null) {
            return;
        }
        if (!visible) {
            hideAllBoards();
        } else if (EMOTICON_BOARD_TAG.equals(inputBoardType)) {
            showEmoticonBoard();
        } else if (VOICE_BOARD_TAG.equals(inputBoardType)) {
            showVoiceBoard();
        }
    }
}
