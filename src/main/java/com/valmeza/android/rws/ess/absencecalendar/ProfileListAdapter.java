/*
 * Adapts a list of associate profiles into rows showing name, optional reason, request type and
 * profile picture. Rows are reused through a ViewHolder kept in the view tag. Pictures come from
 * Glide, loaded from the server base URL plus the image path, and ProfileImageTarget rounds them
 * or falls back to a default on failure. getView reads from the adapter's own copy of the list
 * made at construction, not from ArrayAdapter's list.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.model.EssProfileDetails;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;

public class ProfileListAdapter extends ArrayAdapter<EssProfileDetails> {

    Context context;
    /**
     * Filled once in the constructor; getView indexes it by position, so it must hold at least as
     * many items as getCount reports.
     */
    private ArrayList<EssProfileDetails> profiles = new ArrayList<>();

    ProfileListAdapter(Context context, int resource, ArrayList<EssProfileDetails> objects) {
        super(context, resource, objects);
        profiles.addAll(objects);
        this.context = context;
    }
    class ViewHolder{
        TextView nameView;
        TextView reasonView;
        ImageView imageView;
        TextView timeView;

        private ViewHolder() {}
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
//ConvertView reuse concept
        Log.v("ConvertView", String.valueOf(position));
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the row root's layout parameters from XML are not
            // applied.
            view = layoutInflater.inflate(R.layout.ess_absenceprofiledetails_model, null);
            holder = new ViewHolder();
            holder.nameView = view.findViewById(R.id.employee_name);
            holder.reasonView = view.findViewById(R.id.reason);
            holder.imageView = view.findViewById(R.id.IV_profile);
            holder.timeView = view.findViewById(R.id.timeoff);

            // The holder is stored on the view so a reused row skips the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        EssProfileDetails profileDetails = profiles.get(position);
        holder.nameView.setText(profileDetails.getUsername());

        // Hiding the reason when blank keeps a reused row from showing the previous profile's
        // reason.
        if (!CommonUtils.isBlank(profileDetails.getReason())) {
            holder.reasonView.setVisibility(View.VISIBLE);
            holder.reasonView.setText(profileDetails.getReason());
        } else {
            holder.reasonView.setVisibility(View.GONE);
        }
        if (profileDetails.getImageURL() != null) {
            // The first slash in the image path is removed before appending; "/photos/12.jpg"
            // becomes "photos/12.jpg".
            String URL = RwsNetUtil.getRwsUrl(context) + profileDetails.getImageURL().replaceFirst("\\/", "");
            if (!CommonUtils.isBlank(URL)) {
                Log.e("imageurl", URL + "");

                GlideUrl conn =DateTimeUtils.createConnection(URL);
                BitmapTypeRequest<GlideUrl> req = Glide.with(context).load(conn).asBitmap();
                req.centerCrop();
                // A new target per bind carries this row's holder and profile, so a failed load
                // picks the default for the right gender.
                req.into(new ProfileImageTarget( this,holder.imageView,holder,profileDetails));
            }else {
                if ("F".equals(profileDetails.getGenderCd())) {
                    holder.imageView.setImageResource(R.drawable.ess_default_profile_female);
                } else {
                    holder.imageView.setImageResource(R.drawable.ess_default_profile_male);
                }
            }


        } else if (!CommonUtils.isBlank(profileDetails.getGenderCd())) {
            if ("F".equals(profileDetails.getGenderCd())) {
                holder.imageView.setImageResource(R.drawable.ess_default_profile_female);
            } else {
                holder.imageView.setImageResource(R.drawable.ess_default_profile_male);
            }
        } else {
            // Resource 0 clears the image, so a reused row does not keep the previous profile's
            // picture.
            holder.imageView.setImageResource(0);
        }
        holder.timeView.setText(profileDetails.getRequestType());


        return view;
    }


}
