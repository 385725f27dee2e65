/*
 * Shows the chosen pictures in a horizontal RecyclerView, lets them be reordered by dragging, and
 * opens a picture selector or the zoom viewer when the adapter reports a tap. PicturesAdapter
 * calls back through PicturesListener for the add tile, a picture tap and a drag start, and this
 * view answers with an intent or by passing the holder to its ItemTouchHelper. The type string
 * picks the selector and how URIs become strings. set copies the type into the adapter, so setType
 * has to come before set.
 */
package com.ixvavio.app.biz.circlepublish.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixvavio.app.biz.circlepublish.facepic.FacePictureSelectorActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.image.PictureSelectorActivity;
import com.ixvavio.app.data.bean.pojo.SelectPicNumberDataEven;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CirclePicturesPreviewer extends RecyclerView implements PicturesAdapter.PicturesListener {

    private RequestManager imgLoader;
    private PicturesAdapter picturesAdapter;
    private ItemTouchHelper touchHelper;
    /**
     * Any value other than "FACEPIC", including this empty default, takes the ordinary picture
     * branch in both onAddClick and onClick.
     */
    private String type = "";
    private int picChooseNum = 0;
    private int faceChooseNum = 0;

    public CirclePicturesPreviewer(Context context) {
        super(context);
        initView();
    }

    public CirclePicturesPreviewer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CirclePicturesPreviewer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Run by every constructor. The ItemTouchHelper callback wraps the same adapter instance, and
     * the helper is kept in a field so onStartDrag can start drags on it later.
     */
    private void initView() {
        picturesAdapter = new PicturesAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(picturesAdapter);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        PicturesTouchCallback callback = new PicturesTouchCallback(picturesAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this);
    }

    @Override
    public void onAddClick() {
        Intent selectIntent;

        if (type.equals("FACEPIC")){
            selectIntent = new Intent(getContext(), FacePictureSelectorActivity.class);
            //选择图片时有数目限制
            int chooseNum = getFaceChooseNum();
            if (chooseNum == 9) {
                ToastUtils.show(getContext(), "您最多只能选择9张图片");
                return;
            }
            //传递已经选择的数目
            selectIntent.putExtra("PicChooseNum", getFaceChooseNum());
        } else {
            selectIntent = new Intent(getContext(), PictureSelectorActivity.class);
            //选择图片时有数目限制
            int chooseNum = getPicChooseNum();
            // The face selector gets the number already chosen, but this branch sends the room
            // left: with 4 chosen, pic_sum is 9 - 4 = 5, and at 9 the toast shows and no screen
            // opens.
            if (chooseNum == 9) {
                ToastUtils.show(getContext(), "您最多只能选择9张图片");
                return;
            }
            //传递还可以选择的数目
            selectIntent.putExtra("pic_sum", (9 - getPicChooseNum()));
        }

        selectIntent.putExtra("CurrSelectPic", getPaths());// 传递已经选择的图片.

        // The intent opens only when StringUtils.isFastClick returns false, so a rapid second tap
        // does nothing.
        if (!StringUtils.isFastClick())
            getContext().startActivity(selectIntent);
    }

    public int getFaceChooseNum() {
        return faceChooseNum;
    }

    @Override
    public RequestManager getImgLoader() {
        // Created on first use and cached, so every caller gets the one Glide request manager tied
        // to this view's context.
        if (imgLoader == null) {
            imgLoader = Glide.with(getContext());
        }
        return imgLoader;
    }

    public Uri[] getPaths() {
        return picturesAdapter.getPaths();
    }

    public int getPicChooseNum() {
        return picChooseNum;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(int index) {
        Bundle bundle = new Bundle();
        bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(index));
        Uri[] paths = getPaths();
        ArrayList<String> uris = new ArrayList<>();
        for (Uri uri : paths) {
            // Face pictures keep the whole URI string, while other pictures send only the URI's
            // path part.
            if (type.equals("FACEPIC")){
                uris.add(uri.toString());
            } else {
                uris.add(uri.getPath());
            }
        }
        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, uris);
        if (!StringUtils.isFastClick())
            getContext().startActivity(ImageZoomActivity.createIntent(getContext(), bundle));
    }

    public void set(Uri[] paths) {
        // Replaces the whole list by clearing it, passing the current type, adding each URI in
        // order and then redrawing once. Because the event is sticky, a subscriber that registers
        // later still gets the latest count. The count is not written to picChooseNum or
        // faceChooseNum here.
        picturesAdapter.clear();
        picturesAdapter.setType(type);
        for (Uri path : paths) {
            picturesAdapter.addUri(path);
        }
        picturesAdapter.notifyDataSetChanged();
        // The publish screen counts the chosen pictures of each kind (CirclePublishFragment.onShowSelectNumber).
        EventBus.getDefault().postSticky(new SelectPicNumberDataEven(paths.length, type));
    }

    public void setFaceChooseNum(int faceChooseNum) {
        this.faceChooseNum = faceChooseNum;
    }

    public void setPicChooseNum(int picChooseNum) {
        this.picChooseNum = picChooseNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
