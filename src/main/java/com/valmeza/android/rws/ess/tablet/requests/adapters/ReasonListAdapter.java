/*
 * List adapter for time-off reasons. Each row is a key from the keys list, labelled with its
 * AccrualItem's pay code description and, when a LeaveBalance with the same time-off code exists,
 * that balance and its next award date. Rows reuse a ReasonViewHolder stored in the view's tag,
 * and the holder also records the key, label and balance it shows.
 */
package com.valmeza.android.rws.ess.tablet.requests.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.requests.models.AccrualItem;
import com.valmeza.android.rws.ess.tablet.requests.models.LeaveBalance;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ReasonListAdapter extends ArrayAdapter<String>
{
	private Context context;
	private ArrayList<LeaveBalance> requests;
	private HashMap<String, AccrualItem> reasonsByKey;
	private ArrayList<String> keys;
	private static final String TAG = "$"+ReasonListAdapter.class.getSimpleName()+"$";
	
	/**
	 * The casts need the caller to pass ArrayList instances; any other List type throws
	 * ClassCastException here. The keys list also backs the ArrayAdapter, so the row count follows
	 * it.
	 */
	public ReasonListAdapter(Context context, int resource, List<String> keys, List<LeaveBalance> balances, HashMap<String, AccrualItem> accrualItems)
	{
		super(context, resource, keys);
	    this.context = context;
	    requests = (ArrayList<LeaveBalance>)balances;
		reasonsByKey = accrualItems;
		this.keys = (ArrayList<String>)keys;
	}
    
    @Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
        ReasonViewHolder holder;
		View rowView;
        // New rows are inflated with their holder attached as the tag, and recycled rows reuse
        // that holder, so each holder field is rewritten for the new key below.
        if (convertView == null) 
        {
      		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      		rowView = inflater.inflate(R.layout.ess_new_request_reason_list_item, parent, false);
            holder = new ReasonViewHolder();
            holder.accrualView = (TextView)rowView.findViewById(R.id.tv_accrual);
            holder.balanceView = (TextView)rowView.findViewById(R.id.tv_balance);
            holder.nextAwardView = (TextView)rowView.findViewById(R.id.tv_nextAward);
            rowView.setTag(holder);
         } 
        else 
        {
            holder = (ReasonViewHolder)convertView.getTag();
      		rowView = convertView;
      	}
      	try
      	{
      		String key = keys.get(position);
      		// Binding happens only for keys with a non-null AccrualItem.
      		if(reasonsByKey.containsKey(key))
      		{
      			AccrualItem ai = reasonsByKey.get(key);
  	      		if(ai != null)
  	      		{
  	      			holder.accrualView.setText(ai.getPayCodeDesc());
  	      			holder.key = key;
  	      			holder.label = ai.getPayCodeDesc();
  	      			// nextAwardText comes from the AccrualItem, whereas the visible next-award
  	      			// line below is built from the matching LeaveBalance.
  	      			holder.nextAwardText = ai.getNextAwardText();	
  	      			// These resets give a row with no matching balance an empty balance text and,
  	      			// further down, a hidden next-award line.
  	      			holder.hasBalance = false;
  	      			holder.balanceText = null;
  	      			holder.balanceView.setText("");
  	      			if(requests != null && requests.size() > 0)
  	      			{
  		      			// The loop does not stop at a match, so when several balances share the
  		      			// key, the last one's values are the ones shown.
  		      			for(int i=0; i<requests.size(); i++)
  		      			{
  		      				LeaveBalance lb = requests.get(i);
  		      				// A balance whose time-off code is null throws here; the catch below
  		      				// logs it, and the row keeps whatever was set before.
  		      				if(lb != null && lb.getTmoffCd().equals(key))
  		      				{
  		      					// Whole balances drop the fraction: 8.0 shows as "8 " plus the
  		      					// usage unit, while 7.5 shows as "7.5 " plus the unit; balanceText
  		      					// keeps String.valueOf in both cases, e.g. "8.0".
  		      					if(lb.getBalance() % 1 == 0)
  		      	      			{
  		      	      				holder.balanceView.setText(Math.round(lb.getBalance()) + " "+lb.getUnitUsage());
  		      	      				holder.balanceText = String.valueOf(lb.getBalance());
  		      	      				holder.hasBalance = true;
  		      	      				// A null or zero award time counts as none, and the line shows
  		      	      				// string R_1000000000350 instead of R_1000000000349 followed
  		      	      				// by the formatted date.
  		      	      				if(lb.getNextAwardDate() != null && lb.getNextAwardDate() != 0L)
  		      	      				{
  				                       Date dateVal = DateTimeUtils.calendarFromMillis(lb.getNextAwardDate()).getTime();
  				                       //format the date to show
  				                       String d = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(dateVal);
  				                       holder.nextAwardView.setText(context.getString(R.string.R_1000000000349)+" "+d);
  				                       holder.nextAwardView.setVisibility(View.VISIBLE);
  				                     }
  		      	      				else
  		      	      				{
  		      	      				   holder.nextAwardView.setVisibility(View.VISIBLE);
  		      	      				   holder.nextAwardView.setText(context.getString(R.string.R_1000000000350));
  		      	      				}
  		      	      			}
  		      	      			else
  		      	      			{
  		      	      				holder.balanceView.setText(lb.getBalance()+" "+lb.getUnitUsage());
  		      	      				holder.balanceText = String.valueOf(lb.getBalance());
  		      	      				holder.hasBalance = true;
  		      	      				if(lb.getNextAwardDate() != null && lb.getNextAwardDate() != 0L)
  		      	      				{
  				                       Date dateVal = DateTimeUtils.calendarFromMillis(lb.getNextAwardDate()).getTime();
  				                       //format the date to show
  				                       String d = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(dateVal);
  				                       holder.nextAwardView.setText(context.getString(R.string.R_1000000000349)+" "+d);
  				                       holder.nextAwardView.setVisibility(View.VISIBLE);
  				                     }
  		      	      				else
  		      	      				{
  		      	      				   holder.nextAwardView.setVisibility(View.VISIBLE);
  		      	      				   holder.nextAwardView.setText(context.getString(R.string.R_1000000000350));
  		      	      				}
  		      	      			}
  		      				}
  		      			}
  		      			// hasBalance is still false only when no balance matched the key, so the
  		      			// next-award line is hidden for that row.
  		      			if(holder.hasBalance == false)
  	      				  holder.nextAwardView.setVisibility(View.GONE);
  	      			}
  	      			else
  	      			  holder.nextAwardView.setVisibility(View.GONE);
  	      			
  	      		}
      		}
      		
      	}
  		catch(Exception e)
  		{
  			AppLog.error(TAG, e);
  		}
    return rowView;
   }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; the public
     * fields let code holding a row's tag read the key, label and balance text.
     */
    public class ReasonViewHolder
    {
    	public ReasonViewHolder()
    	{};
        public String key;
        public String label;
        public String balanceText;
        public String nextAwardText;
        TextView accrualView;
        TextView balanceView;
        TextView nextAwardView;
        public boolean hasBalance = false;
    }
}
