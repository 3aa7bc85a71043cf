/*
 * Routes a click to one of several unrelated screens or view holders, chosen by an integer type
 * fixed at construction. For types 0 to 5 the target is cast to the class that matches the type,
 * and that class's static handler gets the target and the clicked view. Any other type casts the
 * target to ActionView and calls performAction. If type and target do not match, the cast fails
 * with a ClassCastException only when the view is clicked, not when the listener is built.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import android.view.View;

import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.ApplicantDataPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.prooface.SNSDefaultLiveness3dFaceFragment;
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;
import com.zoho.livechat.android.ui.FeedbackDialogViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder;

import widgets.ActionView;

public final class ExitSurveyClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 5 have their own cases.
     */
    public final int type;
    /**
     * Receiver of the click, held as Object; its real class must agree with type.
     */
    public final Object target;

    public ExitSurveyClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type) {
            case 0: {
                ExitSurveyFragment.onViewClicked((ExitSurveyFragment) this.target, view);
                break;
            }
            case 1: {
                ApplicantDataPreviewFragment.onViewClicked((ApplicantDataPreviewFragment) this.target, view);
                break;
            }
            case 2: {
                SNSDefaultLiveness3dFaceFragment.onViewClicked((SNSDefaultLiveness3dFaceFragment) this.target, view);
                break;
            }
            case 3: {
                PrechatFormFragment.i((PrechatFormFragment) this.target, view);
                break;
            }
            case 4: {
                FeedbackDialogViewHolder.b((FeedbackDialogViewHolder) this.target, view);
                break;
            }
            case 5: {
                MessagesBaseViewHolder.e((MessagesBaseViewHolder) this.target, view);
                break;
            }
            // Catches every type outside 0 to 5, including negative values.
            default: {
                ((ActionView) this.target).performAction();
                break;
            }
        }
    }

}
