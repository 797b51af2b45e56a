/*
 * Binds the view fields of ESSAddAvailabilitySelectHoursFragment in ButterKnife's generated style.
 * bind finds each required view by id in source, casts it to the field's type and stores it on
 * target. It also attaches click listeners to the three tab texts and to the cancel and done
 * buttons. unbind clears the same fields, so bind must run before the target touches any of them.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.views.ESSRelativeLayout;
import com.reflexisinc.reflexisess42.R;

public class ESSAddAvailabilitySelectHoursFragment$$ViewBinder<T extends ESSAddAvailabilitySelectHoursFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_AV, "field 'mAvailView'");
    // castView fails when the found view is not of the field's type, so each id in the layout must
    // match the declared widget class.
    target.mAvailView = (ESSRelativeLayout) finder.castView(view, R.id.view_AV, "field 'mAvailView'");
    view = (View) finder.findRequiredView(source, R.id.view_PF, "field 'mPreferredView'");
    target.mPreferredView = (ESSRelativeLayout) finder.castView(view, R.id.view_PF, "field 'mPreferredView'");
    view = (View) finder.findRequiredView(source, R.id.view_SO, "field 'mSubOnlyView'");
    target.mSubOnlyView = (ESSRelativeLayout) finder.castView(view, R.id.view_SO, "field 'mSubOnlyView'");
    view = (View) finder.findRequiredView(source, R.id.tv_AV, "field 'mAvailTextView' and method 'baseTextClick'");
    target.mAvailTextView = (TextView) finder.castView(view, R.id.tv_AV, "field 'mAvailTextView'");
    // Five views get a listener in this method: the three tab texts and the two buttons. Each
    // listener is built with this binder and the target.
    view.setOnClickListener(new BaseTextClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.tv_PF, "field 'mPrefTextView' and method 'preferredTextClick'");
    target.mPrefTextView = (TextView) finder.castView(view, R.id.tv_PF, "field 'mPrefTextView'");
    view.setOnClickListener(new PreferredTextClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.tv_SO, "field 'mSubOnlyTextView' and method 'onCallTextClick'");
    target.mSubOnlyTextView = (TextView) finder.castView(view, R.id.tv_SO, "field 'mSubOnlyTextView'");
    view.setOnClickListener(new CallTextClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.LL_AV, "field 'mAvailLL'");
    target.mAvailLL = (LinearLayout) finder.castView(view, R.id.LL_AV, "field 'mAvailLL'");
    view = (View) finder.findRequiredView(source, R.id.LL_PF, "field 'mPreferredLL'");
    target.mPreferredLL = (LinearLayout) finder.castView(view, R.id.LL_PF, "field 'mPreferredLL'");
    view = (View) finder.findRequiredView(source, R.id.LL_SO, "field 'mSubOnlyLL'");
    target.mSubOnlyLL = (LinearLayout) finder.castView(view, R.id.LL_SO, "field 'mSubOnlyLL'");
    view = (View) finder.findRequiredView(source, R.id.ll_body_AV, "field 'mAvailLayout'");
    target.mAvailLayout = (LinearLayout) finder.castView(view, R.id.ll_body_AV, "field 'mAvailLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_body_PF, "field 'mPrefLayout'");
    target.mPrefLayout = (LinearLayout) finder.castView(view, R.id.ll_body_PF, "field 'mPrefLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_body_SO, "field 'mSubOnlyLayout'");
    target.mSubOnlyLayout = (LinearLayout) finder.castView(view, R.id.ll_body_SO, "field 'mSubOnlyLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_rotation_buttons, "field 'mRotationButtonLL'");
    target.mRotationButtonLL = (LinearLayout) finder.castView(view, R.id.ll_rotation_buttons, "field 'mRotationButtonLL'");
    view = (View) finder.findRequiredView(source, R.id.view_rotation, "field 'mRotationView'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mRotationView = view;
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = (Button) finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
    view.setOnClickListener(new CancelClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.btn_done, "field 'doneBtn' and method 'onDoneClick'");
    target.doneBtn = (Button) finder.castView(view, R.id.btn_done, "field 'doneBtn'");
    view.setOnClickListener(new DoneClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Clears all sixteen references so the target holds no views after unbind. The click listeners
    // attached in bind are not removed here.
    target.mAvailView = null;
    target.mPreferredView = null;
    target.mSubOnlyView = null;
    target.mAvailTextView = null;
    target.mPrefTextView = null;
    target.mSubOnlyTextView = null;
    target.mAvailLL = null;
    target.mPreferredLL = null;
    target.mSubOnlyLL = null;
    target.mAvailLayout = null;
    target.mPrefLayout = null;
    target.mSubOnlyLayout = null;
    target.mRotationButtonLL = null;
    target.mRotationView = null;
    target.cancelBtn = null;
    target.doneBtn = null;
  }
}
