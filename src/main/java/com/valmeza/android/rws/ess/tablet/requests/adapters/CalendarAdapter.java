/*
 * Grid adapter for a month calendar that lays out whole weeks of yyyy-MM-dd strings, covering the
 * shown month plus spill-over days from the neighbouring months. It marks each cell with request
 * and availability icons looked up by yyyyMMdd keys. The constructor pins the month calendar to
 * its first day and calls buildDates, which picks the week start from global data, computes the
 * leading offset and fills the shared static date list. getCount, getItem, getView and isEnabled
 * all read that list. Out-of-month cells are drawn white and reported disabled, and one cell at a
 * time is bolded as the selection.
 */
package com.valmeza.android.rws.ess.tablet.requests.adapters;

import app.collections.CollectionUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter 
{
  private Context context;

  private Calendar calendar;
  
  private static final String TAG = "$"+CalendarAdapter.class.getSimpleName()+"$";
  
  /**
   * Static, so every CalendarAdapter instance shares this one list; each buildDates call clears
   * and refills it for the month being built.
   */
  private static List<String> dates = new ArrayList<>();
  private GregorianCalendar selectedDate;
  /**
   * The date passed in, in yyyy-MM-dd form; getView compares each cell's string to it to choose
   * the bold cell.
   */
  public String selectedDateKey;
  private GregorianCalendar monthCalendar;
  private View selectedView;
  private int cellCount,previousMonthDays,gridStartDay;
  private String cellDate;
  private GregorianCalendar gridStart;
  private int weekCount;
  /**
   * One more than the number of previous-month cells, so it is also the 1-based column of the
   * month's first day; positions below it count as outside the month.
   */
  private int leadingDays;
  private Map<String, AvailabilityRecord> availabilityByDate;
  private Map<String, AvailabilityRequest> requestsByDate;
  
  /**
   * The calendar field is the caller's object, not a copy, so moving it to day 1 changes the
   * caller's calendar; selectedDate is cloned before that move and keeps the original day. Any
   * exception is logged and swallowed.
   */
  public CalendarAdapter(Context context, GregorianCalendar monthCalendar, Map<String, AvailabilityRecord> availData, Map<String, AvailabilityRequest> reqData) 
  {
	try
	{
	  availabilityByDate = availData;
	  requestsByDate     = reqData;  
	  this.context = context;
      Locale.setDefault(Locale.getDefault());
      CalendarAdapter.this.calendar = monthCalendar;
      selectedDate = (GregorianCalendar)monthCalendar.clone();
      CalendarAdapter.this.calendar.set(Calendar.DAY_OF_MONTH, 1);
      selectedDateKey = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selectedDate.getTime());
      buildDates();
	 }
	catch(Exception e)
	{
		AppLog.error(TAG, e);
	}
  }

  /**
   * Moves monthCalendar to the first of the previous month and returns that month's length. It
   * needs buildDates to have cloned calendar into monthCalendar, and the day to be 1 so the month
   * change cannot roll over; January wraps to December of the year before.
   */
  private int previousMonthLength()
  {
      if (calendar.get(GregorianCalendar.MONTH) == calendar.getActualMinimum(GregorianCalendar.MONTH)) 
      {
          monthCalendar.set((calendar.get(GregorianCalendar.YEAR) - 1),calendar.getActualMaximum(GregorianCalendar.MONTH),1);
      } 
      else 
      {
          monthCalendar.set(GregorianCalendar.MONTH, calendar.get(GregorianCalendar.MONTH)-1);
      }
      return monthCalendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
  }

  /**
   * Un-bolds the previously selected cell's date, bolds the given cell and remembers it as the
   * selection.
   */
  public View highlightDate(View view)  
  {
    if(selectedView != null)  
    {
      TextView dateTv = selectedView.findViewById(R.id.date);
      dateTv.setTypeface(null,Typeface.NORMAL);
    }
     selectedView = view;
     TextView dateTv = view.findViewById(R.id.date);
     dateTv.setTypeface(null,Typeface.BOLD);
     return view;
   }
  

  
  public void buildDates()  
  {
    getDates().clear();
    Locale.setDefault(Locale.getDefault());
    // WEEK_START holds a Calendar weekday (1 to 7 for Sunday through Saturday). Any other value
    // falls back to Sunday.
    int weekMode = ESSGlobalData.getInstance().getInt("WEEK_START");
    switch(weekMode)
    {
      case Calendar.SUNDAY:
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        break;
      case Calendar.MONDAY:
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        break;
      case Calendar.TUESDAY:
        calendar.setFirstDayOfWeek(Calendar.TUESDAY);   
        break;
      case Calendar.WEDNESDAY:
        calendar.setFirstDayOfWeek(Calendar.WEDNESDAY);
        break;
      case Calendar.THURSDAY:
        calendar.setFirstDayOfWeek(Calendar.THURSDAY);  
        break;
      case Calendar.FRIDAY:
        calendar.setFirstDayOfWeek(Calendar.FRIDAY);
        break;
      case Calendar.SATURDAY:
        calendar.setFirstDayOfWeek(Calendar.SATURDAY);
        break;
      default: 
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        break;
    }
    monthCalendar = (GregorianCalendar) calendar.clone();
    // DAY_OF_WEEK is the weekday of the 1st here because the constructor set the day to 1.
    // Example: the 1st on Wednesday (4) with a Sunday (1) start gives 3 + 1 = 4; the 1st on Sunday
    // with a Monday start gives -1, wrapped to -1 + 7 + 1 = 7.
    leadingDays = calendar.get(Calendar.DAY_OF_WEEK)-calendar.getFirstDayOfWeek();
    if(leadingDays < 0)
      leadingDays = leadingDays + 7 + 1;
    else
      leadingDays = leadingDays + 1;
    // Rounds the prior-month cells plus the month length up to whole weeks: leadingDays 4 and 31
    // days give (3 + 31 + 6) / 7 = 5 weeks, so 35 cells.
    weekCount = (leadingDays - 1 + calendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) + 6) / 7;//5 or 6
    cellCount = weekCount * 7;//GridView Cells (35 or 42)
    // Continuing the example, a 30-day previous month gives gridStartDay 30 - 3 = 27 and a first
    // cell on day 28, so cells 0 to 2 hold days 28 to 30 and cell 3 holds the 1st.
    previousMonthDays = previousMonthLength();
    //first day
    gridStartDay = previousMonthDays - (leadingDays -1);

    // The clone is taken after previousMonthLength moved monthCalendar back a month; when
    // leadingDays is 1 the day becomes last day + 1, and the lenient calendar rolls to the shown
    // month's 1st.
    gridStart = (GregorianCalendar) monthCalendar.clone();
    gridStart.set(GregorianCalendar.DAY_OF_MONTH, gridStartDay+1);
    for (int i = 0; i < cellCount; i += 1) 
    {
      // The add below advances one day per cell, crossing month and year ends.
      cellDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(gridStart.getTime());
      gridStart.add(GregorianCalendar.DATE, 1);
      getDates().add(cellDate);
    }
  }


  
  @Override
  public int getCount() 
  {
    return getDates().size();
  }

  @Override
  public Object getItem(int position) 
  {
    return getDates().get(position);
  }

  @Override
  public long getItemId(int position) 
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) 
  {
    View view = convertView;
    try
    {
        if (view == null) 
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ess_request_calendar_item, null);
        }
        TextView dateTextView = view.findViewById(R.id.date);
        ImageView availIcon = view.findViewById(R.id.availability_icon);
        ImageView reqIcon = view.findViewById(R.id.request_icon);
        // A recycled cell may still carry a bold date or visible icons from another position, so
        // these are reset before the cell is styled.
        dateTextView.setBackground(null);
        dateTextView.setTypeface(null, Typeface.NORMAL);
        availIcon.setVisibility(View.GONE);
        reqIcon.setVisibility(View.GONE);
        String[] date = getDates().get(position).split("-");
        String day = date[2];
        // Strips leading zeros, so "07" displays as 7.
        day = day.replaceFirst("^0*","");
        // Previous-month day numbers are all above 1, while position leadingDays - 1 is the 1st
        // itself and stays in-month.
        if (Integer.parseInt(day) > 1 && position < leadingDays) 
        {
            dateTextView.setTextColor(Color.WHITE);
            view.setClickable(false);
            view.setFocusable(false);
        } 
        else if (Integer.parseInt(day) < 7 && position > 28) 
        {
            dateTextView.setTextColor(Color.WHITE);
            view.setClickable(false);
            view.setFocusable(false);
        } 
        else 
        {
            // In-month cells use the theme's text colour, or white if the theme lacks that
            // attribute.
            int[] attrs = new int[] {R.attr.ess_default_text_color};
            TypedArray ta = context.obtainStyledAttributes(attrs);
            dateTextView.setTextColor(ta.getColor(0, Color.WHITE));
            ta.recycle();
        }

        if(getDates().get(position).equals(selectedDateKey)) 
        {
            highlightDate(view);
            selectedView = view;
        }

        dateTextView.setText(day);
        String thisDay = getDates().get(position).replaceAll("-", "");
        view.setTag(thisDay);
        // Both maps are keyed by the date with its dashes removed (yyyyMMdd); a key missing from
        // the map shows no icon.
        if(!CollectionUtil.isEmptyMap(requestsByDate) && requestsByDate.containsKey(thisDay)) 
        {
            reqIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            reqIcon.setVisibility(View.GONE);
        }

        if(!CollectionUtil.isEmptyMap(availabilityByDate) && availabilityByDate.containsKey(thisDay)) 
        {
            availIcon.setVisibility(View.VISIBLE);
        }

        else
        {
            availIcon.setVisibility(View.GONE);
        }
    }
    catch(NumberFormatException e)
    {
    	AppLog.error(TAG, e);
    }
    return view;
  }

  /**
   * Returning false makes the grid ask isEnabled for each cell.
   */
  @Override
  public boolean areAllItemsEnabled() 
  {
    return false;
  }
   
  @Override
  public boolean isEnabled(int position) 
  {
      // Same out-of-month test as getView; parseInt accepts the zero-padded day directly.
      String[] date = getDates().get(position).split("-");
      String day = date[2];
      if (Integer.parseInt(day) > 1 && position < leadingDays) 
    	  return false;
      
      else if (Integer.parseInt(day) < 7 && position > 28) 
    	  return false;
      else 
    	  return true;
  }

/**
 * Returns the shared static list itself, so a caller's change is seen by every adapter.
 */
public static List<String> getDates() {
	return dates;
}

}
