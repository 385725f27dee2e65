/*
 * Shows picture Uris in a horizontal RecyclerView with drag-to-reorder, and acts as the listener
 * for its own PicturesAdapter. Each constructor calls initView, which sets the layout manager, the
 * adapter and an ItemTouchHelper. The adapter calls back for add, tap and drag start. Tapping
 * opens a zoom screen at that position. Add opens the picture selector with the current Uris. set
 * replaces the whole list.
 */
package com.ixvavio.app.biz.circlepublish.facepic;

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
import com.ixvavio.app.biz.circlepublish.photo.PicturesAdapter;
import com.ixvavio.app.biz.circlepublish.photo.PicturesTouchCallback;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.widget.image.PictureSelectorActivity;

import java.util.ArrayList;

public class CirclePicturesFacePreviewer extends RecyclerView implements PicturesAdapter.PicturesListener {

    /**
     * Created on first request and reused afterwards, bound to this view's context.
     */
    private RequestManager imgLoader;

    private PicturesAdapter fragmentAdapter;

    private ItemTouchHelper itemTouchHelper;

    public CirclePicturesFacePreviewer(Context context) {
        super(context);
        initView();
    }

    public CirclePicturesFacePreviewer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CirclePicturesFacePreviewer(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        fragmentAdapter = new PicturesAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        setAdapter(fragmentAdapter);
        setOverScrollMode(View.OVER_SCROLL_NEVER);


        // The callback works on the same adapter, so a drag reorders the list that getPaths
        // returns.
        ItemTouchHelper.Callback callback = new PicturesTouchCallback(fragmentAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(this);

    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent(getContext(), PictureSelectorActivity.class);
        // The current Uris travel as an array under "CurrSelectPic", so the selector can show them
        // as already chosen.
        intent.putExtra("CurrSelectPic", getPaths());
        getContext().startActivity(intent);
    }

    @Override
    public RequestManager getImgLoader() {
        if (imgLoader == null) {
            imgLoader = Glide.with(getContext());
        }
        return imgLoader;
    }

    public Uri[] getPaths() {
        return fragmentAdapter.getPaths();
    }

    @Override
    public void onClick(int position) {
        Bundle bundle = new Bundle();
        // The zoom screen receives the position as text, for example "2", not as an int.
        bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
        Uri[] paths = getPaths();
        ArrayList<String> pics = new ArrayList<String>();
        for (Uri path : paths) {
            // Only the path part of each Uri is passed on, so a Uri's scheme and authority are
            // dropped.
            pics.add(path.getPath());
        }
        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, pics);
        getContext().startActivity(ImageZoomActivity.createIntent(getContext(), bundle));
    }

    @Override
    public void onStartDrag(ViewHolder handleRightViewHolder) {
        // Called by the adapter when a row's drag handle is touched, so a drag can start without a
        // long press.
        itemTouchHelper.startDrag(handleRightViewHolder);
    }

    public void set(Uri[] paths) {
        // The list is cleared first, so an empty array leaves it empty. One notifyDataSetChanged
        // then redraws every row.
        fragmentAdapter.clear();
        for (Uri u : paths) {
            fragmentAdapter.addUri(u);
        }
        fragmentAdapter.notifyDataSetChanged();
    }

}
