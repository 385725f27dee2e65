/*
 * Shows one picture slot that switches between an empty state and an image state. In the empty
 * state the title and comments text are visible; the title comes from the first styled attribute.
 * loadImage and showBitmap switch to the image state: they show the image and the cancel icon and
 * hide the title and comments. reset switches back and clears both stored paths. Clicks on the
 * title and on the cancel icon go to optional listeners, which receive the clicked view and this
 * item. The path and type strings are stored only for callers to read back.
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;

/**
 * @desc 拍照后图片显示组件
 */

public class PictureItemView extends RelativeLayout {

    /**
     * Called when the title text is clicked, with the title view and this item.
     */
    public interface SelectListener {
        void onSelect(View v, PictureItemView itemView);
    }

    /**
     * Called when the cancel icon is clicked, with the icon view and this item.
     */
    public interface DeleteListener {
        void onDelete(View v, PictureItemView itemView);
    }

    // 上下文对象
    private Context context;
    // 图片区域
    private RelativeLayout pictureLayout;
    // 图片控件
    private MyImageView sourceImage;
    // 取消图片
    private ImageView cancelImage;
    // 标题控件
    private TextView titleView;
    // 选择标题回调函数
    private SelectListener selectListener;
    // 删除图片回调函数
    private DeleteListener deleteListener;
    // 默认标题值
    private String defaultTitle;
    // 图片类型
    private String imageType;
    // 加载图片路径
    private String imagePath;
    // 原始路径
    private String originalPath;
    // 说明
    private TextView commentsView;

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this layout, which lets
        // the findViewById calls below resolve them on this view.
        LayoutInflater.from(context).inflate(R.layout.view_picture_item, this, true);
        pictureLayout = (RelativeLayout) findViewById(R.id.rl_picture_view);
        sourceImage = (MyImageView) findViewById(R.id.iv_source);
        cancelImage = (ImageView) findViewById(R.id.iv_cancel);
        titleView = (TextView) findViewById(R.id.tv_title);
        commentsView = (TextView) findViewById(R.id.tv_comments);
        // init view data
        titleView.setText(defaultTitle);
        // Clicks go through the dispatch methods, which read the listener field at click time, so
        // a listener set after construction still receives them and a missing listener means the
        // click is ignored.
        titleView.setOnClickListener((v) -> dispatchSelectClick(v, this));
        // cancel image
        cancelImage.setOnClickListener((v -> dispatchDeleteClick(v, this)));
    }

    /**
     * 获取最终加载的图片路径
     */
    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * 获取当前图片类型
     */
    public String getImageType() {
        return this.imageType;
    }

    /**
     * 返回原始路径
     */
    public String getOriginalPath() {
        return this.originalPath;
    }


    /**
     * 设置图片注释
     */
    public void setComments(String comments) {
        // Forces the comments visible again even if a loaded image had hidden them, so call this
        // only in the empty state if the image should stay unobstructed.
        commentsView.setVisibility(VISIBLE);
        commentsView.setText(comments);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the current display stays unchanged; showBitmap itself does
        // not check for null.
        if (bitmap == null) return;
        showBitmap(bitmap);
    }

    /**
     * 设置图片路径
     */
    public void setImagePath(String imagePath) {
        // Only stores the value; nothing is loaded or shown, unlike loadImage.
        this.imagePath = imagePath;
    }

    /**
     * 设置当前图片类型
     */
    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * 设置删除图片事件
     */
    public void setOnClickDeleteImageEventListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * 设置点击选择图片事件
     */
    public void setOnClickSelectImageEventLisenter(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 设置原始路径
     */
    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // The title view shows the title only in the empty state, because loading an image hides
        // it.
        this.titleView.setText(title);
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }


    public PictureItemView(Context context) {
        this(context, null);
    }

    public PictureItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initView runs, because initView applies defaultTitle to
        // the title view.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PictureItemView);
        // This is null when the attribute is absent, which leaves the title empty.
        defaultTitle = ta.getString(0);
        // Returns the TypedArray for reuse; it must not be read after this.
        ta.recycle();
        initView(context);
    }

    /**
     * Returns to the empty state and hides the cancel icon, so no delete click can come from a
     * cleared slot; imageType is kept.
     */
    public void reset() {
        titleView.setVisibility(VISIBLE);
        cancelImage.setVisibility(GONE);
        sourceImage.setVisibility(GONE);
        commentsView.setVisibility(VISIBLE);
        this.imagePath = null;
        this.originalPath = null;
        releaseImage(sourceImage);
    }

    /**
     * 派发选择事件
     */
    private void dispatchSelectClick(View v, PictureItemView itemView) {
        if (selectListener != null) selectListener.onSelect(v, itemView);
    }

    /**
     * 派发删除事件
     */
    private void dispatchDeleteClick(View v, PictureItemView itemView) {
        if (deleteListener != null) deleteListener.onDelete(v, itemView);
    }


    /**
     * 加载图片
     */
    public void loadImage(Context context, String url) {
        // A null context or an empty url returns early with no change in state or visibility.
        if (context == null || StringUtils.isEmpty((CharSequence) url)) {
            return;
        }
        // Only originalPath records the url; imagePath keeps whatever a caller set.
        this.originalPath = url;
        // Visibility is switched right away rather than when loading finishes, so the image state
        // shows even while the image is still loading.
        ImageLoader.getInstance().loadImage(context, url, sourceImage);
        sourceImage.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        commentsView.setVisibility(GONE);
        cancelImage.setVisibility(VISIBLE);
    }

    /**
     * 显示位图
     */
    public void showBitmap(Bitmap bitmap) {
        // Unlike loadImage, neither stored path is changed here.
        sourceImage.setImageBitmap(bitmap);
        sourceImage.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        cancelImage.setVisibility(VISIBLE);
        commentsView.setVisibility(GONE);
    }

    /**
     * 清除显示
     */
    public void clearImage() {
        // Only the drawable is removed and visibility is left alone, so the title stays hidden
        // until reset.
        releaseImage(sourceImage);
    }

    /**
     * 清除图片视图中的图片
     */
    public void releaseImage(ImageView iv) {
        if (iv == null) return;
        Drawable draw = iv.getDrawable();
        if (draw instanceof BitmapDrawable) {
            ((BitmapDrawable) draw).getBitmap();
        }
        // Clearing the drawable drops the view's reference to the old bitmap.
        iv.setImageBitmap(null);
    }
}
