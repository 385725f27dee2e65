package com.ixvavio.app.biz.contacts;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseRecyclerAdapter;
import com.ixvavio.app.data.bean.pojo.ContactsModel;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.jiang.android.lib.adapter.sticky.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: the friends, one row each (avatar, name), grouped under sticky letter headers by their
 * index letter; the side bar finds a letter's first row through getPositionForSection.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder>
        implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Fragment fragment;
    private List<ContactsModel> list;
    /** The letters present and the position of the first row of each, in list order. */
    private final List<Character> sectionLetters = new ArrayList<>();
    private final List<Integer> sectionPositions = new ArrayList<>();
    private BaseRecyclerAdapter.OnItemClickListener<ContactsModel> onItemClickListener;

    /**
     * @param fragment     the screen, whose lifecycle the avatar loads follow
     * @param contactsView the screen as the contacts view
     */
    public ContactsAdapter(Context context, Fragment fragment, GroupPresenter.View contactsView, List<ContactsModel> list) {
        this.context = context;
        this.fragment = fragment;
        this.list = list == null ? new ArrayList<ContactsModel>() : list;
        updateSections();
    }

    public void setData(List<ContactsModel> list) {
        this.list = list == null ? new ArrayList<ContactsModel>() : list;
        updateSections();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<ContactsModel> listener) {
        this.onItemClickListener = listener;
    }

    /** Recomputes where each letter starts, for the list shown now. */
    public void updateSections() {
        sectionLetters.clear();
        sectionPositions.clear();
        for (int i = 0; i < list.size(); i++) {
            char letter = letterOf(list.get(i));
            if (sectionLetters.isEmpty() || sectionLetters.get(sectionLetters.size() - 1) != letter) {
                sectionLetters.add(letter);
                sectionPositions.add(i);
            }
        }
    }

    /** The first row under this letter, or -1 when no friend has it. */
    public int getPositionForSection(char letter) {
        int index = sectionLetters.indexOf(Character.toUpperCase(letter));
        return index < 0 ? -1 : sectionPositions.get(index);
    }

    private static char letterOf(ContactsModel model) {
        String letters = model.getSortLetters();
        return TextUtils.isEmpty(letters) ? '#' : Character.toUpperCase(letters.charAt(0));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ContactsModel model = list.get(position);
        AppUserRelationVo vo = model.getAppVo();
        holder.name.setText(model.getName());
        String head = vo == null ? null : vo.getHeadImg();
        if (TextUtils.isEmpty(head)) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.ic_head_friends, holder.head);
        } else {
            ImageLoader.getInstance().loadImage(fragment, head, R.drawable.ic_head_friends, holder.head);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, model, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        return letterOf(list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.launch_gounpchat_pingyin_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ((TextView) viewholder.itemView).setText(String.valueOf(letterOf(list.get(position))));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_contacts_head);
            name = itemView.findViewById(R.id.tv_contacts_name);
        }
    }
}
