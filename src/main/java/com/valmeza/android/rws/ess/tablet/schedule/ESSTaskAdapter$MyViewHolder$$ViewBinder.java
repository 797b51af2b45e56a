package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

/**
 * Binds the three row views. A missing id throws, and the message names the field.
 */
public class ESSTaskAdapter$MyViewHolder$$ViewBinder<T extends ESSTaskAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        target.mTaskTimeTv = finder.castView((View) finder
                .findRequiredView(source, R.id.tv_task_time, "field 'mTaskTimeTv'"), R.id.tv_task_time,
                "field 'mTaskTimeTv'");
        target.mTaskDescTv = finder.castView((View) finder
                .findRequiredView(source, R.id.tv_task_desc, "field 'mTaskDescTv'"), R.id.tv_task_desc,
                "field 'mTaskDescTv'");
        target.mMealBreakImg = finder.castView((View) finder
                .findRequiredView(source, R.id.IV_meal_break, "field 'mMealBreakImg'"), R.id.IV_meal_break,
                "field 'mMealBreakImg'");
    }

    /**
     * Clears the bound views so the holder no longer references them.
     */
    @Override
    public void unbind(final T target) {

        target.mTaskTimeTv = null;
        target.mTaskDescTv = null;
        target.mMealBreakImg = null;
    }
}
