/*
 * Shows departments by name and puts a check icon on the row whose name equals the given selection
 * text. Each bind attaches a DepartmentClickListener that holds that row's ESSDepartmentDAO, and
 * on click this listener sends the department to the OnDepartmentSelectedListener given to the
 * constructor.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ESSDepartmentDAO> departments;
    /**
     * Compared with the department name, so two departments that share a name would both be
     * checked.
     */
    private String selectedText;

    /**
     * This field is package-visible so that DepartmentClickListener can read it; a null value
     * turns clicks into no-ops.
     */
    OnDepartmentSelectedListener listener;

    public DepartmentAdapter(OnDepartmentSelectedListener listener, List<ESSDepartmentDAO> departments, String selectedText) {
        this.listener = listener;
        this.departments = departments;
        this.selectedText = selectedText;
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DepartmentHolder departmentHolder = (DepartmentHolder)holder;
        ESSDepartmentDAO department = departments.get(position);

        departmentHolder.label.setText(department.getDeptName());

        // A null or empty selection skips the icon update entirely, so recycled rows keep their
        // previous icon state.
        if (selectedText != null && !selectedText.isEmpty()) {

            if (selectedText.equals(departmentHolder.label.getText().toString())) {

                departmentHolder.checkIcon.setVisibility(View.VISIBLE);

            } else {

                departmentHolder.checkIcon.setVisibility(View.INVISIBLE);

            }
        }

        // The listener is rebuilt on each bind so that it carries the department now shown in this
        // recycled row.
        departmentHolder.container.setOnClickListener(new DepartmentClickListener(this, department));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_selector_adapter_list_item,
                parent, false);

        return new DepartmentHolder(view);
    }

    class DepartmentHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView label;
        private ImageView checkIcon;

        DepartmentHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_list_item);
            label = itemView.findViewById(R.id.tv_list_item);
            checkIcon = itemView.findViewById(R.id.img_source_selected);
        }
    }

    public interface OnDepartmentSelectedListener {

        public void onDepartmentSelected(ESSDepartmentDAO department);

    }

}
