/*
 * Shows selectable units as "id - name" rows and marks the row that matches the current selection
 * with a check icon. Each bind attaches a CodeItemClickListener that carries the row's Unit, and
 * that listener passes the Unit to the OnCodeItemSelectedListener given to the constructor.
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

import com.valmeza.android.rws.ess.advancetimecard.model.Unit;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class CodeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Unit> codes;
    /**
     * This field is package-visible so that CodeItemClickListener can reach it; it may be null, in
     * which case clicks do nothing.
     */
    OnCodeItemSelectedListener listener;

    /**
     * Must use the same "id - name" form as the row text, because the match compares whole
     * rendered labels, so "12 - Sales" marks the row for unit 12 named Sales.
     */
    private String selectedText = "";

    public CodeItemAdapter(OnCodeItemSelectedListener listener, List<Unit> codes, String selectedText) {
        this.listener = listener;
        this.codes = codes;
        this.selectedText = selectedText;
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CodeItemHolder codeItemHolder = (CodeItemHolder)holder;
        Unit unit = codes.get(position);

        codeItemHolder.label.setText(unit.getUnitId() + " - " + unit.getUnitName());

        // When no selection text is given, the icon's visibility is left untouched, so it keeps
        // whatever the layout or an earlier bind set.
        if (selectedText != null && !selectedText.isEmpty()) {

            if (selectedText.equals(codeItemHolder.label.getText().toString())) {

                codeItemHolder.checkIcon.setVisibility(View.VISIBLE);

            } else {

                codeItemHolder.checkIcon.setVisibility(View.INVISIBLE);

            }
        }

        // A new listener is attached on every bind, so a recycled row always reports the unit it
        // currently shows.
        codeItemHolder.container.setOnClickListener(new CodeItemClickListener(this, unit));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_selector_adapter_list_item,
                parent, false);

        return new CodeItemHolder(view);
    }


    class CodeItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView label;
        private ImageView checkIcon;

        CodeItemHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_list_item);
            label = itemView.findViewById(R.id.tv_list_item);
            checkIcon = itemView.findViewById(R.id.img_source_selected);
        }
    }

    /**
     * Implemented by the screen that hosts the list, which receives the clicked Unit.
     */
    public interface OnCodeItemSelectedListener {

        public void onCodeSelected(Unit item);
    }

}
