/*
 * Builds the post composer screen: a rich text editor plus five input panels (photos, face
 * pictures, emoticons, voice, video) that share one extension bar below the input row, with the
 * soft keyboard swapped in and out. As the publish view, it hands text, media paths, address and
 * scope to the presenter through its getters, and the presenter reports back through
 * onPublishSuccess, onShareSuccess and onTaskReward. Sticky EventBus events from the panels keep
 * picCount, facePicCount, hasVideo and hasSelectedPics current; these flags block picking pictures
 * and video together and decide the publish button style. initView must run first to create the
 * boards and views, and restores the saved panel when state exists. onSaveInstanceState and
 * onDestroy save state, unregister from the bus and release audio.
 */
package com.ixvavio.app.biz.circlepublish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.circlepublish.emoji.OnEmojiClickListener;
import com.ixvavio.app.biz.circlepublish.emoji.EmojiPanel;
import com.ixvavio.app.biz.circlepublish.emoji.EmoticonBoard;
import com.ixvavio.app.biz.circlepublish.emoji.MaxLengthFilter;
import com.ixvavio.app.biz.circlepublish.facepic.FacePicBoard;
import com.ixvavio.app.biz.circlepublish.photo.PhotoBoard;
import com.ixvavio.app.biz.circlepublish.publicscope.PublicScopeActivity;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.circlepublish.videoinput.VideoInputBoard;
import com.ixvavio.app.biz.circlepublish.voice.VoiceBoard;
import com.ixvavio.app.biz.mine.certification.MineCertificationActivity;
import com.ixvavio.app.biz.shortvideo.topic.MineTopicActivity;
import com.ixvavio.app.data.bean.pojo.Adress5LevelBean;
import com.ixvavio.app.data.bean.pojo.CirclePushSuccess;
import com.ixvavio.app.data.bean.pojo.RecordStatusDataEven;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;
import com.ixvavio.app.data.bean.pojo.SelectPicNumberDataEven;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.common.event.circle.PublicScopeEvent;
import com.ixvavio.app.manager.bus.event.VideoStatusEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.UriUtils;
import com.ixvavio.app.utils.AudioPlayerManager;
import com.ixvavio.app.utils.video.VideoCaptureUtils;
import com.ixvavio.app.widget.editview.RichEditor;
import com.ixvavio.app.widget.editview.span.TopicSpan;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTopicVo;
import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.utilities.PermissionCheckUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses are told apart with instanceof checks in initView and onResume. The article variant
 * starts on the photo panel and sets voice mode 1, the comment variant shows a hint and the
 * keyboard, and the share variant opens the keyboard.
 */
public class CirclePublishFragment extends BaseFragment implements PublishContract.PublishView, View.OnClickListener {

    /**
     * Set through setPresenter. onResume uses it to load the "video_time_length" config for the
     * article variant.
     */
    PublishContract.PublishPresenter presenter;
    /**
     * onResume reads this flag to decide whether to restore editor focus or the keyboard. Both
     * initView and the end of every onResume set it to true.
     */
    boolean resumeReady = false;
    /**
     * Set to true by onSaveInstanceState and passed to AudioPlayerManager.release in onDestroy,
     * then cleared. initView also resets it, so each new view starts from false.
     */
    boolean stateSaved;
    /**
     * Shared host for every panel. Each board attaches or creates its view inside it the first
     * time it is shown.
     */
    ViewGroup extensionBar;

    /**
     * These panel tags are stored in currentBoard and saved under "current_tab". restoreState
     * compares the saved value with them to reopen the same panel.
     */
    private static final String VOICE_BOARD_TAG = "voice_input_board";
    private static final String EMOTICON_BOARD_TAG = "emoticon_board";
    private static final String PHOTO_BOARD_TAG = "photo_board";
    private static final String INPUT_KEY_BOARD_TAG = "input_key_board";
    private static final String INPUT_VIDEO_BOARD_TAG = "input_video_board";
    private static final String FACE_BOARD_TAG = "face_board";
    /**
     * Selection events whose type equals this value go to the face board; all other types go to
     * the photo board.
     */
    public static final String FACE_PIC_TYPE = "FACEPIC";
    ImageView postVideoImage;
    /**
     * True only while the topic picker was opened because the user typed "#". The REQUEST_TOPIC
     * result then removes that typed character before inserting the topic span, so the "#" is not
     * shown twice.
     */
    private boolean hashTagPending = false;
    /**
     * Delayed task that opens a panel once the keyboard is gone. Each toggle removes the previous
     * task first, so quick taps on two toggles cannot open two panels.
     */
    private Runnable pendingBoardShow;
    private View inputView;
    /**
     * Starts on the photo tag. Each show method overwrites it, and showKeyboard sets the keyboard
     * tag, so it always names the last input that was requested.
     */
    private String currentBoard = PHOTO_BOARD_TAG;
    private ViewGroup rootView;

    /**
     * Created empty in initData and filled level by level in fillAddress. The presenter reads it
     * through getAddress.
     */
    private Adress5LevelBean address;
    /**
     * 公共可见范围
     */
    private PublicScopeEvent scopeData;
    private RichEditor editor;

    private EmoticonBoard emoticonBoard;
    private VoiceBoard voiceBoard;
    private PhotoBoard photoBoard;
    private FacePicBoard faceBoard;
    VideoInputBoard videoBoard;

    private TextView imageTab;
    private TextView videoTab;
    private TextView emoticonTab;
    private TextView voiceTab;
    private TextView faceTab;
    private ImageView imageToggle;
    private ImageView emoticonToggle;
    private ImageView voiceToggle;
    private ImageView videoToggle;
    private ImageView faceToggle;

    private ViewGroup containerLayout;
    private LinearLayout mainBar;
    private LinearLayout goLayout;
    private RelativeLayout areaLayout;
    private TextView areaText;

    private LinearLayout publicScopeLayout;
    private ImageView publicScopeIcon;
    private TextView publicScopeText;
    /**
     * REQUEST_VIDEO comes from the video toggle and REQUEST_VIDEO_EDIT from the post video image.
     * REQUEST_TOPIC comes from the topic picker. onActivityResult branches on these codes.
     */
    public static final int REQUEST_VIDEO = 2002;
    public static final int REQUEST_TOPIC = 2003;
    public static final int REQUEST_VIDEO_EDIT = 2004;

    /**
     * 键盘是否显示，默认不显示
     */
    private boolean keyboardVisible;
    /*对应页面的Activity*/
    CirclePublishActivity activity;
    private ImageView recordedIcon;
    private ImageView picNumberBadge;
    private ImageView videoRecordedIcon;
    private ImageView faceNumberBadge;
    private TextView faceNumberText;
    private RelativeLayout topicToggle;
    /**
     * 将toggle图标设置为蓝色样式
     */
    private void resetToggleImages() {
        imageToggle.setImageResource(R.drawable.image_toggle_selector_blue);
        emoticonToggle.setImageResource(R.drawable.emotion_toggle_selector_blue);
        voiceToggle.setImageResource(R.drawable.voice_toggle_selector_blue);
        videoToggle.setImageResource(R.drawable.video_toggle_selector_blue);
        faceToggle.setImageResource(R.drawable.image_face_selector_blue);
    }

    /**
     * 获取键盘是否出现
     */
    private boolean isKeyboardShown() {
        return keyboardVisible;
    }

    /**
     * 显示表情
     */
    private void showEmoticonBoard() {
        currentBoard = EMOTICON_BOARD_TAG;
        if (!emoticonBoard.isCreated()) {
            EmojiPanel emojiPanel = new EmojiPanel();
            emojiPanel.setOnEmojiClickListener(new OnEmojiClickListener() {
                @Override
                public void onDeleteClick() {
                    // Sending a DEL key-down makes the delete button behave like a hardware
                    // backspace, so the editor's own delete handling runs on spans as well as on
                    // plain text.
                    editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }

                @Override
                public void onEmojiClick(String path) {
                    editor.insertEmoji(path);
                }
            });
            emoticonBoard.setPanel(emojiPanel);
            emoticonBoard.setContainer(extensionBar);
            emoticonBoard.setVisibility(View.VISIBLE);
            emoticonTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
            emoticonToggle.setSelected(true);
        } else {
            if (emoticonBoard.getVisibility() == View.VISIBLE) {
                hideEmoticonBoard();
                showKeyboard();
            } else {
                emoticonBoard.setVisibility(View.VISIBLE);
                emoticonTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
                emoticonToggle.setSelected(true);
            }
        }
    }

    /**
     * 显示图片
     */
    private void showPhotoBoard() {
        currentBoard = PHOTO_BOARD_TAG;
        if (!photoBoard.isAttached()) {
            photoBoard.attach(extensionBar);
            photoBoard.setVisibility(View.VISIBLE);
            imageTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
            imageToggle.setSelected(true);
        } else {
            if (photoBoard.getVisibility() == View.VISIBLE) {
                hidePhotoBoard();
                showKeyboard();
            } else {
                photoBoard.setVisibility(View.VISIBLE);
                imageTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
                imageToggle.setSelected(true);
            }
        }
    }

    /**
     * 显示表情脸图片
     */
    private void showFaceBoard() {
        // Before showing or toggling, the face board is always handed picCount, the number of
        // ordinary pictures, so it knows how many other pictures are already selected.
        currentBoard = FACE_BOARD_TAG;
        if (!faceBoard.isAttached()) {
            faceBoard.attach(extensionBar);
            faceBoard.setVisibility(View.VISIBLE);
            faceToggle.setSelected(true);
            faceBoard.setOtherCount(picCount);
            faceTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
        } else {
            faceBoard.setOtherCount(picCount);
            if (faceBoard.getVisibility() == View.VISIBLE) {
                hideFaceBoard();
                showKeyboard();
            } else {
                faceBoard.setVisibility(View.VISIBLE);
                faceToggle.setSelected(true);
                faceTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
            }
        }
    }

    /**
     * 显示视频
     */
    private void showVideoBoard() {
        currentBoard = INPUT_VIDEO_BOARD_TAG;
        if (!videoBoard.isAttached()) {
            videoBoard.attach(extensionBar, this);
            videoBoard.setVisibility(View.VISIBLE);
            videoToggle.setSelected(true);
            videoTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
        } else {
            if (videoBoard.getVisibility() == View.VISIBLE) {
                if (!hasVideo) {
                    hideVideoBoard();
                    showKeyboard();
                }
            } else {
                videoBoard.setVisibility(View.VISIBLE);
                videoToggle.setSelected(true);
                videoTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
            }
        }
    }

    /**
     * 显示语音
     */
    private void showVoiceBoard() {
        currentBoard = VOICE_BOARD_TAG;
        // The voice board is created lazily with voiceMode. initView sets the article variant's
        // mode to 1 before any toggle tap, so the first creation sees the right mode.
        if (!voiceBoard.isCreated()) {
            voiceBoard.create(extensionBar, this, voiceMode);
            voiceBoard.setVisibility(View.VISIBLE);
            voiceToggle.setSelected(true);
            voiceTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
        } else {
            if (voiceBoard.getVisibility() == View.VISIBLE) {
                hideVoiceBoard();
                showKeyboard();
            } else {
                voiceBoard.setVisibility(View.VISIBLE);
                voiceToggle.setSelected(true);
                voiceTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.cash_background));
            }
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        currentBoard = INPUT_KEY_BOARD_TAG;
        editor.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editor, 0);
        emoticonToggle.setSelected(false);
        keyboardVisible = true;
    }

    public static CirclePublishFragment newInstance() {
        return new CirclePublishFragment();
    }


    /**
     * 隐藏表情面板
     */
    private void hideEmoticonBoard() {
        emoticonBoard.setVisibility(View.GONE);
        emoticonToggle.setSelected(false);
        emoticonTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.text666));
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        editor.clearFocus();
        keyboardVisible = false;
    }

    /**
     * 隐藏图片
     */
    private void hidePhotoBoard() {
        photoBoard.setVisibility(View.GONE);
        imageToggle.setSelected(false);
        imageTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.text666));
    }

    /**
     * 隐藏表情脸
     */
    private void hideFaceBoard() {
        faceBoard.setVisibility(View.GONE);
        faceToggle.setSelected(false);
        faceTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.text666));
    }

    /**
     * 全部隐藏
     */
    private void hideAllBoards() {
        hideVoiceBoard();
        hideEmoticonBoard();
        hidePhotoBoard();
        hideVideoBoard();
        hideFaceBoard();
    }

    private void hideVideoBoard() {
        videoBoard.setVisibility(View.GONE);
        videoToggle.setSelected(false);
        videoTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.text666));
    }

    /**
     * 隐藏语音
     */
    private void hideVoiceBoard() {
        voiceBoard.setVisibility(View.GONE);
        voiceToggle.setSelected(false);
        voiceTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.text666));
    }

    private TextView picNumberText;/*选择图片的数量*/

    /**
     * Maps scope ids to display names for scope type 2. Only that type sends it to the scope
     * screen; any other type clears it first.
     */
    private HashMap<String, String> scopeMap;

    /**
     * 公共可见范围文字显示的最大长度
     */
    private int scopeTextMaxLength = 7;

    /**
     * When true, the video toggle shows a tip instead of recording. onShowSelectNumber recomputes
     * it from picCount + facePicCount.
     */
    private boolean hasSelectedPics = false;
    /**
     * When true, the image and face toggles show a tip instead of opening. It is set by video
     * results and by VideoStatusEvent.
     */
    boolean hasVideo = false;
    // number of selected pictures
    private int picCount = 0;
    // number of selected face pictures
    private int facePicCount = 0;
    /**
     * Opens the certification screen with no extra data. Only the article variant wires this up,
     * and that same variant also hides areaLayout.
     */
    private void setAreaClickListener() {
        areaLayout.setOnClickListener(v -> {
            activity.startActivity(MineCertificationActivity.createIntent(activity,null));
        });
    }

    /**
     * 语音面板的模式
     */
    private int voiceMode = 0;

    /**
     * updatePublishButton treats an empty value from here as "no face picture selected".
     */
    @Override
    public String getFacePicType() {
        return faceBoard.getFacePic();
    }

    @Override
    public Uri[] getImageUris() {
        return photoBoard.getImageUris();
    }

    /**
     * Shows a success toast, posts CirclePushSuccess on the default EventBus and then closes the
     * host with RESULT_OK.
     */
    @Override
    public void onPublishSuccess() {
        ToastUtils.show(XLApplication.getInstance(), "发表成功");
        EventBus.getDefault().post(new CirclePushSuccess());
        finishWithResult();
    }

    @Override
    public void onShareSuccess() {
        ToastUtils.show(XLApplication.getInstance(), "分享成功");
        finishWithResult();
    }

    /**
     * The two video branches read the clip path from "crop_path" or "output_path" depending on
     * "result_type". They store that path on the board even when it is empty, and build the
     * preview only for a non-empty path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_VIDEO == requestCode) {
            if (null != data && resultCode == Activity.RESULT_OK) {
                int resultType = data.getIntExtra("result_type", 0);
                String path = "";
                // 4001: 裁剪结果, 4002: 录制结果
                if (4001 == resultType) {
                    path = data.getStringExtra("crop_path");
                } else if (4002 == resultType) {
                    path = data.getStringExtra("output_path");
                }
                videoBoard.setVideoPath(path);
                if (!TextUtils.isEmpty(path)) {
                    //视频时间长度
                    String duration = data.getStringExtra("duration");
                    // Only when the "duration" extra is missing is the length measured from the
                    // file and converted from milliseconds to seconds, for example "15000" becomes
                    // 15. When the extra is present, the string goes only to showPreview.
                    if (TextUtils.isEmpty(duration)) {
                        duration = VideoCaptureUtils.getDuration(path);
                        videoBoard.setDuration(Integer.parseInt(duration) / 1000);
                    }
                    if (videoBoard.needsReattach()) {
                        videoBoard.attach(extensionBar, this);
                    }
                    // The thumbnail is saved to a file, and that file's path becomes the video
                    // cover the presenter reads through getVideoCoverPath.
                    Bitmap videoBitmap = VideoCaptureUtils.getThumbnail(path);
                    videoBoard.showPreview(duration, videoBitmap);
                    videoRecordedIcon.setVisibility(View.VISIBLE);
                    hasVideo = true;
                    showVideoBoard();
                    if (videoBitmap != null) {
                        videoBoard.setCoverPath(FileUtils.getInstance().saveBitmap(videoBitmap));
                    }
                    updatePublishButton();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (hasVideo){
                    showVideoBoard();
                }else {
                    hideKeyboard();
                    hideAllBoards();
                }
            }
        } else if (requestCode == REQUEST_TOPIC) {
            // Example: text "hi #" with the cursor at 4 while hashTagPending is set. delete(3, 4)
            // leaves "hi ", and then a TopicSpan with the "#" prefix, the topic content and the
            // colour string is inserted at the cursor.
            if (null != data && resultCode == Activity.RESULT_OK) {
                ArticleTopicVo articleTopicVo = (ArticleTopicVo)data.getSerializableExtra("RESULT_TAG");
                if (hashTagPending) {
                    int start = editor.getSelectionStart();
                    editor.getText().delete(start-1, start);
                    hashTagPending = false;
                }
                editor.insertTopic(new TopicSpan("#",articleTopicVo.getContent(),getString(R.string.str_ed_text_topic_color)));
            }
        } else if (requestCode == REQUEST_VIDEO_EDIT) {
            if (null != data && resultCode == Activity.RESULT_OK) {
                String path = "";
                int resultType = data.getIntExtra("result_type", 0);
                if (4001 == resultType) {
                    path = data.getStringExtra("crop_path");
                } else if (4002 == resultType) {
                    path = data.getStringExtra("output_path");
                }
                if(!videoBoard.isAttached()){
                    videoBoard.attach(extensionBar, this);
                    videoBoard.setVisibility(View.GONE);
                }

                videoBoard.setVideoPath(path);
                if (!TextUtils.isEmpty(path)) {
                    //视频时间长度
                    String duration = data.getStringExtra("duration");
                    if (TextUtils.isEmpty(duration)) {
                        duration = VideoCaptureUtils.getDuration(path);
                        videoBoard.setDuration(Integer.parseInt(duration) / 1000);
                    }
                    if (videoBoard.needsReattach()) {
                        videoBoard.attach(extensionBar, this);
                    }
                    Bitmap videoBitmap = VideoCaptureUtils.getThumbnail(path);
                    videoBoard.showPreview(duration, videoBitmap);
                    hasVideo = true;
                    if (videoBitmap != null) {
                        videoBoard.setCoverPath(FileUtils.getInstance().saveBitmap(videoBitmap));
                        postVideoImage.setImageBitmap(videoBitmap);
                    }
                    updatePublishButton();
                }
            }
        }
    }

    @Override
    public Uri getAudioUri() {
        return voiceBoard.getVoiceUri();
    }

    @Override
    public int getAudioLength() {
        return voiceBoard.getVoiceDuration();
    }

    @Override
    public String getVideoPath() {
        return videoBoard.getVideoPath();
    }

    /**
     * When CirclePublishActivity.circleType is 140 the text is trimmed. Otherwise it is returned
     * as typed, including leading and trailing whitespace.
     */
    @Override
    public String getContentText() {
        String content;
        if (CirclePublishActivity.circleType == 140) {
            content = editor.getText().toString().trim();
        } else {
            content = editor.getText().toString();
        }
        return content;
    }

    @Override
    public PublishContract.PublishPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getVideoDuration() {
        return videoBoard.getVideoDuration();
    }

    @Override
    public String getVideoCoverPath() {
        return videoBoard.getCoverPath();
    }

    @Override
    public Adress5LevelBean getAddress() {
        return address;
    }

    /**
     * Must run before any show, hide or restore call, because every board and the address bean are
     * created here. The cast requires the host to be a CirclePublishActivity.
     */
    public void initData() {
        address = new Adress5LevelBean();
        emoticonBoard = new EmoticonBoard();
        voiceBoard = new VoiceBoard();
        photoBoard = new PhotoBoard();
        videoBoard = new VideoInputBoard();
        faceBoard = new FacePicBoard();
        activity = (CirclePublishActivity) getActivity();
    }

    /**
     * Opens the scope screen with the current type as "checkedIndex". For type 2 the id-to-name
     * map is sent along; for any other type a non-empty map is cleared, so an old partial
     * selection is not carried over.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llyt_show_public_spoce) {
            AnalyticsUtils.onEvent(activity, getString(R.string.publish_visible_range));
            Bundle bundle = new Bundle();
            int index = scopeData.getScopeType();
            bundle.putInt("checkedIndex", index);
            if (index == 2) {
                bundle.putSerializable("scope_map", scopeMap);
            } else {
                if (scopeMap != null && scopeMap.size() > 0) {
                    scopeMap.clear();
                }
            }
            startActivity(PublicScopeActivity.newIntent(activity, bundle));
        }
    }

    /**
     * Unregisters from the bus before releasing audio. The saved-state flag is passed to release
     * and then cleared for the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AudioPlayerManager.getInstance().release(stateSaved);
        // The board's pause left voices off; with this screen gone they may play again elsewhere.
        voiceBoard.resume();
        stateSaved = false;
    }
    /**
     * Sticky event, removed as soon as it is received so a later registration does not replay it.
     * An event with no list or type is ignored. Otherwise the matching board gets the list and the
     * other board gets its size as its other count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onNotice (SelectPicDataEven even) {
        EventBus.getDefault().removeStickyEvent(SelectPicDataEven.class);
        if(even == null || even.getList() == null || even.getType() == null){
            return;
        }
        if (even.getType().equals(FACE_PIC_TYPE)){
            if (photoBoard != null){
                photoBoard.setOtherCount(even.getList().size());
            }
            if (faceBoard !=null){
                faceBoard.setSelectedPictures(even.getList());
            }
        }else {
            if (faceBoard !=null){
                faceBoard.setOtherCount(even.getList().size());
            }
            if (photoBoard != null){
                photoBoard.setSelectedPictures(even.getList());
            }
        }
    }

    /**
     * Pauses the voice board and stops both audio players so nothing keeps playing while the
     * screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        voiceBoard.pause();
        AudioPlayManager.getInstance().stopPlay();
        AudioPlayerManager.getInstance().stopPlay();
    }

    /**
     * Request code 100 is the RECORD_AUDIO request made by the two video entry points. A denial
     * shows a toast. A grant only reaches super, so the user taps again to start recording.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), getResources().getString(R.string.rc_permission_grant_needed), Toast.LENGTH_SHORT).show();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * On a return to the screen, if the last input was a panel, the editor is briefly made
     * non-focusable for 200 ms so it cannot pop the keyboard over the panel. If the last input was
     * the keyboard, it is reopened after 50 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        voiceBoard.resume();
        if (resumeReady) {
            if (!INPUT_KEY_BOARD_TAG.equals(currentBoard)) {
                editor.setFocusable(false);
                editor.setFocusableInTouchMode(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editor.setFocusable(true);
                        editor.setFocusableInTouchMode(true);
                    }
                }, 200L);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 50L);
            }
        }
        resumeReady = true;
        // Runs on every resume, not only the first, so the article variant reloads its video
        // length config each time.
        if (this instanceof CirclePublishArticleFragment){
            presenter.loadConfig("video_time_length");
        }
    }

    /**
     * Saves the current tab always, the image URIs only when at least one exists, and the audio
     * URI and length only when the player reports a recording. Setting stateSaved here changes how
     * onDestroy releases audio.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_tab", currentBoard);
        if (getImageUris() != null && getImageUris().length > 0) {
            outState.putParcelableArray("images", getImageUris());
        }
        if (AudioPlayerManager.getInstance().hasRecording()) {
            outState.putParcelable("audio", getAudioUri());
            outState.putInt("audio_length", getAudioLength());
        }
        stateSaved = true;
    }

    /**
     * Sticky record status event, removed on receipt. It shows or hides the recorded badge and
     * refreshes the publish button in both cases.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowRecordStatue(RecordStatusDataEven even) {
        EventBus.getDefault().removeStickyEvent(RecordStatusDataEven.class);
        if (even.isRecorded()) {
            recordedIcon.setVisibility(View.VISIBLE);
            updatePublishButton();
        } else {
            recordedIcon.setVisibility(View.GONE);
            updatePublishButton();
        }
    }

    /**
     * Each board's "other count" is the count of the opposite kind, and both totals are the sum.
     * Example: with 3 pictures, a face event of 2 gives the face board other 3 and the photo board
     * other 2, with totals of 5. A null event is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowSelectNumber(SelectPicNumberDataEven even) {
        EventBus.getDefault().removeStickyEvent(SelectPicNumberDataEven.class);
        if (even == null) {
            return;
        }
        if(even.getType().equals(FACE_PIC_TYPE)){
            facePicCount = even.getUnmber();
            if (even.getUnmber() == 0) {
                faceNumberBadge.setVisibility(View.GONE);
                hasSelectedPics = false;
                updatePublishButton();
                faceBoard.setOtherCount(picCount);
                photoBoard.setOtherCount(facePicCount);

                faceBoard.setTotalCount(facePicCount + picCount);
                photoBoard.setTotalCount(picCount + facePicCount);
            } else {
                faceNumberBadge.setVisibility(View.VISIBLE);
                hasSelectedPics = true;
                updatePublishButton();
                faceNumberText.setText(even.getUnmber() + "");

                faceBoard.setOtherCount(picCount);
                photoBoard.setOtherCount(facePicCount);
                faceBoard.setTotalCount(facePicCount + picCount);
                photoBoard.setTotalCount(picCount + facePicCount);
            }
        } else {
            picCount = even.getUnmber();
            if (even.getUnmber() == 0) {
                picNumberBadge.setVisibility(View.GONE);
                hasSelectedPics = false;
                updatePublishButton();
                faceBoard.setOtherCount(picCount);
                photoBoard.setOtherCount(facePicCount);
                photoBoard.setTotalCount(picCount + facePicCount);
                faceBoard.setTotalCount(facePicCount + picCount);
            } else {
                picNumberBadge.setVisibility(View.VISIBLE);
                hasSelectedPics = true;
                updatePublishButton();
                picNumberText.setText(even.getUnmber() + "");
                faceBoard.setOtherCount(picCount);
                photoBoard.setOtherCount(facePicCount);
                photoBoard.setTotalCount(picCount + facePicCount);
                faceBoard.setTotalCount(facePicCount + picCount);
            }
        }
        // This final check overrides the flag set in the branches above. A face event of 0 while 3
        // pictures remain first sets it false, then back to true here.
        if (picCount + facePicCount == 0){
            hasSelectedPics = false;
        }else{
            hasSelectedPics = true;
        }
    }

    /**
     * When the video is gone, the files are deleted before the board's path, duration and cover
     * are cleared, because deleteTempFiles finds the files through those getters. Then all panels
     * and the keyboard close.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowVideoStatue(VideoStatusEvent video) {
        EventBus.getDefault().removeStickyEvent(VideoStatusEvent.class);
        if (video.hasVideo()) {
            hasVideo = true;
            videoRecordedIcon.setVisibility(View.VISIBLE);
            updatePublishButton();
        } else {
            hasVideo = false;
            videoRecordedIcon.setVisibility(View.GONE);
            deleteTempFiles();
            videoBoard.setVideoPath("");
            videoBoard.setDuration(0);
            videoBoard.setCoverPath("");
            updatePublishButton();
            hideKeyboard();
            hideAllBoards();

        }
    }

    // delete the recorded video and its cover file
    public void deleteTempFiles() {
        if (getVideoPath() != null && FileUtils.getInstance().exists(getVideoPath())) {
            FileUtils.getInstance().delete(getVideoPath());
            if (getActivity() == null) return;
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + new File(getVideoPath()).getAbsolutePath())));
        }
        if (getVideoCoverPath() != null && FileUtils.getInstance().exists(getVideoCoverPath())) {
            FileUtils.getInstance().delete(getVideoCoverPath());
        }
    }

    /**
     * The publish button turns grey only when every source is empty. That means trimmed text, the
     * audio path, the image list, the video (a null path or a duration of 0) and the face picture
     * are all empty. Example: no text, but a 12-second video, gives the white-on-orange style.
     */
    public void updatePublishButton() {
        if (TextUtils.isEmpty(getContentText().trim()) && (getAudioUri() == null || TextUtils.isEmpty(getAudioUri().getPath()))
                && (getImageUris() == null || getImageUris().length == 0)
                && (getVideoPath() == null || (getVideoDuration() == 0)) && TextUtils.isEmpty(getFacePicType())) {
            activity.rightPublishView.setTextColor(getResources().getColor(R.color.text999));
            activity.rightPublishView.setBackgroundResource(R.drawable.publish_title_bg);
        }else{
            activity.rightPublishView.setTextColor(getResources().getColor(R.color.white));
            activity.rightPublishView.setBackgroundResource(R.drawable.publish_title_bg_org);
        }
    }



    /**
     * 显示公共可见范围数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPartScopeData(PublicScopeEvent event) {
        this.scopeData = event;
        switch (event.getScopeType()) {
            case 0:
                publicScopeIcon.setBackgroundResource(R.drawable.gongkai);
                publicScopeText.setText(R.string.scope_all_visible);
                break;
            case 1:
                publicScopeIcon.setBackgroundResource(R.drawable.gongkai);
                publicScopeText.setText(R.string.scope_village_visible);
                break;
            case 2:
                scopeMap = event.getScopeMap();
                Iterator<Map.Entry<String, String>> iterator = scopeMap.entrySet().iterator();
                StringBuilder itemStr = new StringBuilder("");
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String name = scopeMap.get(entry.getKey());
                    itemStr.append(name + ",");
                }
                publicScopeIcon.setBackgroundResource(R.drawable.gongkai);
                if (itemStr.length() > 0) {
                    String scopeText;
                    if (itemStr.length() > scopeTextMaxLength) {
                        scopeText = itemStr.substring(0, 7) + "...";
                    } else {
                        scopeText = itemStr.substring(0, itemStr.length() - 1);
                    }
                    publicScopeText.setText(scopeText);
                }
                break;
        }
    }

    /**
     * Sets RESULT_OK with an intent aimed at MainActivity on the host and finishes it.
     */
    @Override
    public void finishWithResult() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 填充地址信息
     *
     * @param realNameVo
     */
    private void fillAddress(RealNameVo realNameVo) {
        if (realNameVo == null) return;

        if (realNameVo.getProvince() != null && realNameVo.getProvince().getName() != null) {
            address.setProvince(realNameVo.getProvince().getName());
        }
        if (realNameVo.getCity() != null && realNameVo.getCity().getName() != null) {
            address.setCity(realNameVo.getCity().getName());
        }
        if (realNameVo.getCounty() != null && realNameVo.getCounty().getName() != null) {
            address.setCounty(realNameVo.getCounty().getName());
        }
        if (realNameVo.getTown() != null && realNameVo.getTown().getName() != null) {
            address.setTown(realNameVo.getTown().getName());
        }
        if (realNameVo.getVillage() != null && realNameVo.getVillage().getName() != null) {
            address.setVillage(realNameVo.getVillage().getName());
        }

    }

    /**
     * The success flag is not used; the text replaces the editor content as given.
     */
    @Override
    public void setContentText(String text,boolean success) {
        editor.setText(text);
    }

    @Override
    public void setImages(Uri[] uris) {
        photoBoard.setSelectedPictures(UriUtils.toList(uris));
    }
    /**
     * A positive reward shows a reward toast for the three known task types, with no toast for any
     * other type. It then posts CirclePushSuccess and finishes without the plain success toast. A
     * reward of zero or less falls back to onPublishSuccess.
     */
    @Override
    public void  onTaskReward(String task,Integer reward){
        if (reward > 0){
            if (task.equals(Constant.ActivityTaskType.PUBLISH_ARTICLE.name())){
                ToastUtils.showReward(activity,"发布奖励","+"+reward+"金币");
            }else if (task.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())){
                ToastUtils.showReward(activity,"评论奖励","+"+reward+"金币");
            } else if (task.equals(Constant.ActivityTaskType.SHARE_NEWS.name())){
                ToastUtils.showReward(activity,"分享奖励","+"+reward+"金币");
            }

            EventBus.getDefault().post(new CirclePushSuccess());
            finishWithResult();
        }else {
            onPublishSuccess();
        }
    }

    @Override
    public void setPresenter(PublishContract.PublishPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This class always returns null for the related (article), biz (reply) and parent (to-party) ids.
     */
    @Override
    public Long getRelatedId() {
        return null;
    }

    @Override
    public Long getBizId() {
        return null;
    }

    @Override
    public Long getParentId() {
        return null;
    }

    /**
     * Joins the non-empty levels with "·" and removes the trailing separator. For example,
     * province P and city C with no county give "P·C·", which becomes "P·C". If nothing is left,
     * the address text is hidden and the go prompt shown.
     */
    @Override
    public void showRealNameAddress(RealNameVo realNameVo) {
        if (realNameVo == null) return;
        fillAddress(realNameVo);
        StringBuilder addressDetail = new StringBuilder();
        if (realNameVo.getProvince() != null && !TextUtils.isEmpty(realNameVo.getProvince().getName())) {
            addressDetail.append(realNameVo.getProvince().getName() + "·");
        }
        if (realNameVo.getCity() != null && !TextUtils.isEmpty(realNameVo.getCity().getName())) {
            addressDetail.append(realNameVo.getCity().getName() + "·");
        }
        if (realNameVo.getCounty() != null && !TextUtils.isEmpty(realNameVo.getCounty().getName())) {
            addressDetail.append(realNameVo.getCounty().getName() + "·");
        }
        if (realNameVo.getTown() != null && !TextUtils.isEmpty(realNameVo.getTown().getName())) {
            addressDetail.append(realNameVo.getTown().getName() + "·");
        }
        if (realNameVo.getVillage() != null && !TextUtils.isEmpty(realNameVo.getVillage().getName())) {
            addressDetail.append(realNameVo.getVillage().getName() + "·");
        }

        if (!TextUtils.isEmpty(addressDetail)) addressDetail.deleteCharAt(addressDetail.length() - 1);
        if (TextUtils.isEmpty(addressDetail)) setAddressVisible(false);
        else {
            setAddressVisible(true);
            areaText.setText(addressDetail);
        }
    }

    @Override
    public void showMessage(String message) {
        if (activity != null && !TextUtils.isEmpty(message)) ToastUtils.show(activity, message);
    }

    /**
     * True shows the area text and hides the go prompt; false does the reverse.
     */
    @Override
    public void setAddressVisible(Boolean flag) {
        if (flag) {
            goLayout.setVisibility(View.GONE);
            areaText.setVisibility(View.VISIBLE);
        } else {
            goLayout.setVisibility(View.VISIBLE);
            areaText.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复状态
     *
     * @param savedInstanceState
     */
    private void restoreState(Bundle savedInstanceState) {
        currentBoard = savedInstanceState.getString("current_tab");
        if (currentBoard == null) return;
        if (currentBoard.equals(PHOTO_BOARD_TAG)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPhotoBoard();
                }
            }, 50L);
            hideKeyboard();
            hideVoiceBoard();
            hideEmoticonBoard();
            hideVideoBoard();
            hideFaceBoard();
        } else if (currentBoard.equals(VOICE_BOARD_TAG)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoiceBoard();
                }
            }, 50L);
            hideKeyboard();
            hidePhotoBoard();
            hideEmoticonBoard();
            hideVideoBoard();
            hideFaceBoard();
        } else if (currentBoard.equals(EMOTICON_BOARD_TAG)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEmoticonBoard();
                }
            }, 50L);
            hideKeyboard();
            hideVoiceBoard();
            hidePhotoBoard();
            hideVideoBoard();
            hideFaceBoard();
        } else if (currentBoard.equals(INPUT_VIDEO_BOARD_TAG)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVideoBoard();
                }
            }, 50L);
            hideKeyboard();
            hidePhotoBoard();
            hideEmoticonBoard();
            hideVoiceBoard();
            hideFaceBoard();
        } else if (currentBoard.equals(FACE_BOARD_TAG)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFaceBoard();
                }
            }, 50L);
            hideKeyboard();
            hideVoiceBoard();
            hideEmoticonBoard();
            hidePhotoBoard();
            hideVideoBoard();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 50L);
        }

        // Every board restores from the same bundle, so the keys written in onSaveInstanceState
        // are shared between them.
        if (savedInstanceState != null) {
            photoBoard.restoreState(savedInstanceState);
        }

        if (savedInstanceState != null) {
            voiceBoard.restoreState(savedInstanceState);
        }
        if (savedInstanceState != null) {
            videoBoard.restoreState(savedInstanceState);
        }
        if (savedInstanceState != null) {
            faceBoard.restoreState(savedInstanceState);
        }

        // The bus is registered 200 ms later, after the 50 ms panel show, so sticky events are
        // delivered once that panel is up. The isRegistered check prevents a double registration,
        // which EventBus rejects.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!EventBus.getDefault().isRegistered(CirclePublishFragment.this)) {
                    EventBus.getDefault().register(CirclePublishFragment.this);
                }
            }

        }, 200L);
    }

    @BindView(R.id.vstub_shart_news)
    ViewStub vstubShareNews;
    @BindView(R.id.vstub_shart_video)
    ViewStub vstubShareVideo;
    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_publish_circle;
    }

    /**
     * Order matters here: initData creates the boards, then the presenter is bound, the input row
     * is built, per-variant setup runs, listeners are wired, then restore or registration happens,
     * and scope defaults come last.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();
        PublishAffairsContract.bind(this);
        rootView = (ViewGroup)view;
        resumeReady = true;
        stateSaved = false;
        mainBar = (LinearLayout) rootView.findViewById(R.id.ext_main_bar);
        extensionBar = (LinearLayout) rootView.findViewById(R.id.extensionBar);
        containerLayout = (ViewGroup)rootView.findViewById(R.id.rc_container_layout);
        // The input row is inflated without a parent and then added to containerLayout. Its tabs
        // and badges are looked up on it directly, and the later rootView lookups run after the
        // addView, so they also search the added row.
        inputView = LayoutInflater.from(getContext()).inflate(R.layout.ext_input_edit_text, null);
        picNumberText = (TextView) inputView.findViewById(R.id.tv_select_pic_number);
        recordedIcon = (ImageView) inputView.findViewById(R.id.iv_voiced_recorded);
        picNumberBadge = (ImageView) inputView.findViewById(R.id.iv_select_pic_number);
        videoRecordedIcon = (ImageView) inputView.findViewById(R.id.iv_video_recorded);
        topicToggle = (RelativeLayout) inputView.findViewById(R.id.rl_topic_toggle);
        faceNumberBadge = (ImageView) inputView.findViewById(R.id.iv_select_pic_face_number);
        faceNumberText = (TextView) inputView.findViewById(R.id.tv_select_pic_face_number);
        imageTab = (TextView) inputView.findViewById(R.id.rc_image_tv);
        videoTab = (TextView) inputView.findViewById(R.id.rc_video_tv);
        emoticonTab = (TextView) inputView.findViewById(R.id.rc_emoticon_tv);
        voiceTab = (TextView) inputView.findViewById(R.id.rc_voice_tv);
        faceTab = (TextView) inputView.findViewById(R.id.rc_image_face_tv);
        inputView.setVisibility(View.VISIBLE);
        containerLayout.addView(inputView);
        emoticonToggle = (ImageView) rootView.findViewById(R.id.rc_emoticon_toggle);
        imageToggle = (ImageView) rootView.findViewById(R.id.rc_image_toggle);
        voiceToggle = (ImageView) rootView.findViewById(R.id.rc_voice_toggle);
        videoToggle = (ImageView) rootView.findViewById(R.id.rc_video_toggle);
        faceToggle = (ImageView) rootView.findViewById(R.id.rc_image_face_toggle);
        postVideoImage = (ImageView) rootView.findViewById(R.id.iv_post_video);
        editor = (RichEditor) rootView.findViewById(R.id.edit_text);
        goLayout = (LinearLayout) rootView.findViewById(R.id.ll_go);
        areaText = (TextView) rootView.findViewById(R.id.tv_area_content);
        areaLayout = (RelativeLayout) rootView.findViewById(R.id.rl_do_area);
        publicScopeLayout = (LinearLayout) rootView.findViewById(R.id.llyt_show_public_spoce);
        publicScopeLayout.setOnClickListener(this);
        publicScopeIcon = (ImageView) rootView.findViewById(R.id.img_public_scope_icon);
        publicScopeText = (TextView) rootView.findViewById(R.id.tv_show_public_scope);
        if (this instanceof CirclePublishArticleFragment) {
            keyboardVisible= false;
            showPhotoBoard();
            areaLayout.setVisibility(View.GONE);
            setAreaClickListener();
            voiceMode = 1;
        } else if (this instanceof CirclePublishCommentFragment) {
            keyboardVisible= true;
            areaLayout.setVisibility(View.GONE);
            editor.setHint(R.string.public_hint);
            showKeyboard();
            resetToggleImages();
        }else if(this instanceof CircleSharePublishFragment){
            keyboardVisible= true;
            areaLayout.setVisibility(View.GONE);
            showKeyboard();
        }
        // Opens the topic picker only when the cursor sits before position 50. hashTagPending is
        // cleared, so the result inserts the topic without deleting a character.
        topicToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start = editor.getSelectionStart();
                if (start <50){
                    hashTagPending = false;
                    activity.startActivityForResult(MineTopicActivity.createIntent(activity,null),REQUEST_TOPIC);
                }
            }
        });
        // On touch-down, the keyboard replaces every panel. Returning false lets the editor still
        // handle the touch and place the cursor.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    showKeyboard();
                    containerLayout.setSelected(true);
                    hideAllBoards();
                }
                return false;
            }
        });

        // Mode 140 limits input to 50 with the "SHORT_VIDEO" setting; every other mode uses 600.
        if (CirclePublishActivity.circleType == 140) {
            editor.setFilters(new InputFilter[]{new MaxLengthFilter(50,"SHORT_VIDEO")});
        } else {
            editor.setFilters(new InputFilter[]{new MaxLengthFilter(600)});
        }
        editor.addTextChangedListener(new TextWatcher() {
            private int lastStart;
            private int lastCount;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // In mode 140, a single inserted character that leaves the whole text ending in "#" at
            // a start of 50 or less opens the picker. For example, "hello" followed by "#" has
            // start 5, before 0 and count 1. A "#" typed in the middle of the text does not
            // trigger it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePublishButton();
                if (CirclePublishActivity.circleType == 140) {
                    if (s.toString().endsWith("#") && before == 0 && count == 1 && start <= 50) {
                        hashTagPending = true;
                        activity.startActivityForResult(MineTopicActivity.createIntent(activity,null),REQUEST_TOPIC);
                    }
                }

                // Records the inserted range so afterTextChanged can check only the newly added
                // characters for emoji.
                lastStart = start;
                lastCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the inserted text is emoji, the watcher removes itself while rewriting, so
                // the rewrite does not call back into it. Outside mode 140 the text is re-set
                // through AndroidEmoji.ensure as spannable, and the cursor goes back after the
                // insertion.
                String inputContent = s.subSequence(lastStart,lastStart+lastCount).toString();
                if (AndroidEmoji.isEmoji(inputContent)) {
                    editor.removeTextChangedListener(this);
                    if (CirclePublishActivity.circleType != 140) {
                        editor.setText(AndroidEmoji.ensure(s.toString()), TextView.BufferType.SPANNABLE);
                    }
                    editor.setSelection(lastStart + lastCount);
                    editor.addTextChangedListener(this);
                }
            }
        });


        // Blocked while a video exists. Otherwise any pending panel task is cancelled. If the
        // keyboard is up, it is hidden and the photo panel opens after 200 ms, but only if the
        // keyboard has not been reopened by then. The other panels are hidden in every case.
        imageToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hasVideo) {
                    ToastUtils.show(getActivity(), R.string.publish_video_tips);
                } else {
                    rootView.getHandler().removeCallbacks(pendingBoardShow);
                    if (isKeyboardShown()) { //若此时正显示键盘
                        hideKeyboard();
                        rootView.getHandler().postDelayed(pendingBoardShow = new Runnable() {
                            @Override
                            public void run() {
                                if (!isKeyboardShown()) {
                                    showPhotoBoard();
                                }
                            }
                        }, 200L);
                    } else {
                        showPhotoBoard();
                    }
                    hideVoiceBoard();
                    hideEmoticonBoard();
                    hideVideoBoard();
                    hideFaceBoard();
                }
            }
        });

        // Same keyboard-then-panel sequence as the image toggle, but voice is allowed alongside a
        // video.
        voiceToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rootView.getHandler().removeCallbacks(pendingBoardShow);
                if (isKeyboardShown()) {
                    hideKeyboard();
                    rootView.getHandler().postDelayed(pendingBoardShow = new Runnable() {
                        @Override
                        public void run() {
                            if (!isKeyboardShown()) {
                                showVoiceBoard();
                            }
                        }
                    }, 200L);
                } else {
                    showVoiceBoard();
                }
                hideEmoticonBoard();
                hidePhotoBoard();
                hideVideoBoard();
                hideFaceBoard();
            }
        });

        // With no video yet, this checks RECORD_AUDIO (request 100) and starts the recorder for
        // REQUEST_VIDEO_EDIT, passing 1000 and 15 * 1000 to setRecordDuration. With a video, it
        // opens the player with the path under "crop_path".
        postVideoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(videoBoard.getVideoPath())) {
                    String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                    if (!PermissionCheckUtil.checkPermissions(activity, permissions)) {
                        PermissionCheckUtil.requestPermissions(activity, permissions, 100);
                    } else {
                        //调起短视频拍摄界面
                        VideoCaptureUtils.getInstance().setRecordDuration(1000, 15 * 1000);
                        VideoCaptureUtils.getInstance().startRecord(activity, REQUEST_VIDEO_EDIT);
                        hideEmoticonBoard();
                        hideFaceBoard();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("crop_path", videoBoard.getVideoPath());
                    activity.startActivity(ShortVideoPlayerActivity.createIntent(activity,bundle));
                }
            }
        });

        // Blocked while pictures are selected. The recorder starts before any panel change.
        // Afterwards the video panel stays only if a video already exists; otherwise it is hidden,
        // and onActivityResult reopens it when a clip comes back.
        videoToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasSelectedPics) {
                    ToastUtils.show(getActivity(), R.string.publish_video_tips);
                } else {
                    String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                    if (!PermissionCheckUtil.checkPermissions(activity, permissions)) {
                        PermissionCheckUtil.requestPermissions(activity, permissions, 100);
                    } else {
                        //调起短视频拍摄界面
                        VideoCaptureUtils.getInstance().setRecordDuration(1000, 15 * 1000);
                        VideoCaptureUtils.getInstance().startRecord(activity, REQUEST_VIDEO);
                        rootView.getHandler().removeCallbacks(pendingBoardShow);
                        if (isKeyboardShown()) { //若此时正显示键盘
                            hideKeyboard();
                            rootView.getHandler().postDelayed(pendingBoardShow = new Runnable() {
                                @Override
                                public void run() {
                                    if (!isKeyboardShown()) {
                                        showVideoBoard();
                                    }
                                }
                            }, 200L);
                        } else {
                            showVideoBoard();
                        }
                        if (hasVideo) {
                            showVideoBoard();
                        } else {
                            hideVideoBoard();
                        }
                        hideEmoticonBoard();
                        hidePhotoBoard();
                        hideVoiceBoard();
                        hideFaceBoard();
                    }
                }
            }
        });

        // Same rules as the image toggle: blocked by a video, with the face panel opened after the
        // keyboard is gone and every other panel hidden.
        faceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasVideo) {
                    ToastUtils.show(getActivity(), R.string.publish_video_tips);
                } else {
                    rootView.getHandler().removeCallbacks(pendingBoardShow);
                    if (isKeyboardShown()) { //若此时正显示键盘
                        hideKeyboard();
                        rootView.getHandler().postDelayed(pendingBoardShow = new Runnable() {
                            @Override
                            public void run() {
                                if (!isKeyboardShown()) {
                                    showFaceBoard();
                                }
                            }
                        }, 200L);
                    } else {
                        showFaceBoard();
                    }
                    // 隐藏图片
                    hidePhotoBoard();
                    hideVoiceBoard();
                    hideEmoticonBoard();
                    hideVideoBoard();
                }
            }
        });
        // The emoticon panel has no video check, so it can open while a clip is attached.
        emoticonToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rootView.getHandler().removeCallbacks(pendingBoardShow);
                if (isKeyboardShown()) { //若此时正显示键盘
                    hideKeyboard();
                    rootView.getHandler().postDelayed(pendingBoardShow = new Runnable() {
                        @Override
                        public void run() {
                            if (!isKeyboardShown()) { // 若超过一定时间键盘仍未显示，则把键盘区域用表情版替代
                                showEmoticonBoard();
                            }
                        }
                    }, 200L);
                } else {
                    // 直接显示表情版
                    showEmoticonBoard();
                }
                // 隐藏语音
                hideVoiceBoard();
                hidePhotoBoard();
                hideVideoBoard();
                hideFaceBoard();
            }
        });


        // When restoring, registration is left to the delayed task in restoreState. A fresh start
        // registers at once, guarded against a repeat.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }else if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // New scope objects are created on every initView, after any restore, so the scope label
        // always starts from the user defaults below.
        scopeMap = new HashMap<>();
        scopeData = new PublicScopeEvent();

        // If the user has a scope name, every scope id maps to that same name and the type becomes
        // 2. For example, ids 11 and 12 with name "X" give {"11":"X","12":"X"}. Without a name,
        // the all-visible label is set only when the new event's type reads 0.
        String cityStr = UserManager.getInstance().getScopeName();
        Long[] cityNameArray = UserManager.getInstance().getScopeIds();
        if (!TextUtils.isEmpty(cityStr)) {
            int length = cityNameArray.length;
            for (int i = 0; i < length; i++) {
                Long scopeId = cityNameArray[i];
                scopeMap.put(scopeId + "", cityStr);
            }
            publicScopeText.setText(cityStr);
            publicScopeIcon.setBackgroundResource(R.drawable.gongkai);
            scopeData.setScopeType(2);
            scopeData.setScopeMap(scopeMap);
        } else {
            if (scopeData.getScopeType() == 0) {
                publicScopeText.setText(getString(R.string.scope_all_visible));
                publicScopeIcon.setBackgroundResource(R.drawable.gongkai);
            }
        }

    }
}
