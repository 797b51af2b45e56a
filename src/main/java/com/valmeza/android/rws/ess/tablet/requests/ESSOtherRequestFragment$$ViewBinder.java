/*
 * ButterKnife binder that assigns the three views of ESSOtherRequestFragment from the inflated
 * layout and clears them on unbind.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSOtherRequestFragment$$ViewBinder<T extends ESSOtherRequestFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field in its message, when the id is missing from
        // the layout; castView then casts the view to the field's declared type.
        target.otherRequestDataLayout = finder.castView(finder.findRequiredView(source, R.id.ll_other_request_data, "field 'otherRequestDataLayout'"), R.id.ll_other_request_data, "field 'otherRequestDataLayout'");
        target.otherRequestsRV = finder.castView(finder.findRequiredView(source, R.id.other_requests_list_view, "field 'otherRequestsRV'"), R.id.other_requests_list_view, "field 'otherRequestsRV'");
        target.emptyTV = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'emptyTV'"), R.id.tv_empty, "field 'emptyTV'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the references to the old view tree.
        target.otherRequestDataLayout = null;
        target.otherRequestsRV = null;
        target.emptyTV = null;
    }
}
