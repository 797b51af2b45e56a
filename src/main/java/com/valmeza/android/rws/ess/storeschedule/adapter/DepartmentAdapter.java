/*
 * Shows the departments in a list and marks each row whose department id is in the selected set.
 * getView inflates ess_department_list_item once per row view and caches its views in a
 * DepartmentViewHolder stored as the view tag, so reused rows skip the lookups. The adapter keeps
 * the list and set references it was given, so a caller that changes the set sees the change the
 * next time the rows are drawn. A null or empty set leaves every row unmarked.
 */
package com.valmeza.android.rws.ess.storeschedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.reflexisinc.reflexisess42.R;

import java.util.HashSet;
import java.util.List;

/**
 * Adapter class for showing the list of departments
 */
public class DepartmentAdapter extends ArrayAdapter<ESSDepartmentDAO> {

    private static final String logTag = "$" + DepartmentAdapter.class.getSimpleName() + "$";

    private Context context;
    private List<ESSDepartmentDAO> departments;
    /**
     * Department ids to mark as selected. The set passed in is stored as it is, not copied, and it
     * may be null.
     */
    private HashSet<String> selectedDeptIds;

    public DepartmentAdapter(
            @NonNull Context context,
            int resource,
            @NonNull List<ESSDepartmentDAO> objects,
            HashSet<String> selectedDeptIds) {
        super(context, resource, objects);

        this.context = context;
        this.departments = objects;
        this.selectedDeptIds = selectedDeptIds;
    }

    @Override
    public int getCount() {
        // The count comes from the list given to the constructor.
        return this.departments.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        try {
            DepartmentViewHolder holder = null;

            // A null convertView means no view is being reused: inflate the row and store its
            // holder as the tag. A reused view already carries its holder.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);

                row = inflater.inflate(R.layout.ess_department_list_item, parent, false);

                holder = new DepartmentViewHolder();

                holder.nameView = (TextView) row.findViewById(R.id.department_item);
                holder.checkIcon = (ImageView) row.findViewById(R.id.department_item_iv);

                row.setTag(holder);
            } else {
                holder = (DepartmentViewHolder) row.getTag();
            }

            ESSDepartmentDAO department = this.departments.get(position);
            holder.nameView.setText(department.getDeptName());
            // The department id is also kept on the holder, so code that has the row view can read
            // which department the row shows.
            holder.deptId = department.getDeptId();

            // Check selected Departments

            boolean isSelected = false;

            // The row counts as selected only when its department id is in the set. Ids are
            // compared with equals, so they must match exactly, including case.
            if (selectedDeptIds != null && selectedDeptIds.size() > 0 &&
                    selectedDeptIds.contains(department.getDeptId())) {

                for (String deptId : selectedDeptIds) {
                    if (deptId.equals(department.getDeptId())) {
                        isSelected = true;
                    }
                }

            }

            if (isSelected) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the names of checked and
                // unchecked rows stay aligned.
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        // If an exception occurs, the error is logged and the row is returned as far as it was
        // built.
        return row;
    }

    /**
     * Caches the views of one department row together with the id it shows.
     */
    public class DepartmentViewHolder {
        public ImageView checkIcon;
        TextView nameView;
        public String deptId;
    }
}
