/*
 * Feeds a grid of staff members, inflating staff_grid_item for each cell and filling photo, name
 * and position with a font chosen by language. The constructor casts the context to
 * AppCompatActivity and keeps its fragment manager, so it must be given an activity of that type.
 * getView reads each member straight from the list by position and reuses a passed-in cell view
 * when there is one.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Beans.Staff_Response;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;

import java.util.ArrayList;

public class gride_adapter extends BaseAdapter {

    String lang;
    Typeface typeface;

    private final Context mContext;
    ArrayList<Staff_Response.Staff_member> staff;
    ConnectionDetection connectionDetection;
    AppCompatActivity activity;
    FragmentManager fragmentManager;

    public gride_adapter (Context context,ArrayList<Staff_Response.Staff_member>Staff){
        mContext = context;
        staff = Staff;
         activity  = (AppCompatActivity) mContext;
        fragmentManager = activity.getSupportFragmentManager();

        lang = SharedPrefManager.getInstance(mContext).getLang();

        // en uses amaranth_bold and ar uses bein_black, while any other language leaves typeface
        // null.
        if (lang.equals("en"))
        {
            typeface = ResourcesCompat.getFont(mContext, R.font.amaranth_bold);

        }

        if (lang.equals("ar"))
        {
            typeface = ResourcesCompat.getFont(mContext, R.font.bein_black);
        }
    }
    /**
     * Every cell is reported enabled, so the grid treats each one as clickable and selectable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return staff.size();
    }

    /**
     * No item object or stable id is exposed: getItem returns null and every id is 0, so callers
     * must index the staff list themselves.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, final ViewGroup viewGroup)
    {
        activity = (AppCompatActivity) mContext;
        final Staff_Response.Staff_member member = staff.get(position);


        connectionDetection = new ConnectionDetection(mContext);
        // A null view means there is no cell to reuse; inflating with no parent means the root's
        // XML layout_ attributes are not applied.
        if (view == null)
        {
            //Inflate item with xml
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.staff_grid_item, null);
        }

        // Child views are looked up on every call, since no holder is kept on the cell.
        final ImageView img = view.findViewById(R.id.member);
        final TextView name = view.findViewById(R.id.name);
        final TextView member_position = view.findViewById(R.id.position);
        name.setTypeface(typeface);
        member_position.setTypeface(typeface);

        if (member.getImage() != null)
        {
            Glide.with(view.getContext()).load(member.getImage())
                    .centerCrop().into(img);
        }
        else
        {
            // Clearing drops any pending load and the old photo, so a reused cell does not show
            // the previous member's image.
            Glide.with(view.getContext()).clear(img);
        }
        if (member.getName() != null)
        {
            name.setText(member.getName());
        }
        if (member.getPosition() != null)
        {
            member_position.setText(member.getPosition());
        }

        return view;
    }
}
