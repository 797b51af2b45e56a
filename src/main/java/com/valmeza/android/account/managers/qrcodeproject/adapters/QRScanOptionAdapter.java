/*
 * Shows a list of scan options in a RecyclerView, one row per QRScanOptionModel, each row
 * displaying the option's name through the qr_scan_option_item layout. Each row's holder listens
 * for taps on both its text and the whole row. A tap on the option whose id is 1 starts
 * QRCodeScannerActivity for a result, while taps on other options do nothing. The list is kept by
 * reference, so later changes to it show only once the adapter is notified.
 */
package com.valmeza.android.account.managers.qrcodeproject.adapters;

import com.reflexisinc.reflexisess42.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.account.managers.qrcodeproject.activities.QRCodeScannerActivity;
import com.valmeza.android.account.managers.qrcodeproject.models.QRScanOptionModel;

import java.util.ArrayList;

public class QRScanOptionAdapter extends RecyclerView.Adapter<QRScanOptionAdapter.MyViewHolder> {

    private ArrayList<QRScanOptionModel> scanOptionList;
    /**
     * Must be an Activity, because a tap casts it in order to start the scanner for a result.
     */
    private Context context;

    public QRScanOptionAdapter(ArrayList<QRScanOptionModel> scanOptionModelArrayList, Context context) {
        this.scanOptionList = scanOptionModelArrayList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return scanOptionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        QRScanOptionModel qrScanOptionModel = scanOptionList.get(position);
        holder.optionText.setText(qrScanOptionModel.getOptionName());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_scan_option_item, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView optionText;
        View rowView;

        public MyViewHolder(View v) {
            super(v);
            rowView = v;

            optionText = v.findViewById(R.id.scanOptionText);
            // Both listeners point at this holder, so a tap on the text or anywhere else on the
            // row reaches onClick.
            optionText.setOnClickListener(this);
            rowView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.scanOptionText || v.getId() == rowView.getId()) {
                // The tapped row's model decides: only option id 1 opens the scanner, and its
                // result comes back to the host Activity with request code 1.
                if (scanOptionList.get(getAdapterPosition()).getOptionId() == 1) {
                    Intent intent = new Intent(context, QRCodeScannerActivity.class);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            }
        }

        private void takeQRcodePicture() {

        }
    }
}
