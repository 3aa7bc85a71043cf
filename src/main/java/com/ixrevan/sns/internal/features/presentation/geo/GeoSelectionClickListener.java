/*
 * Routes a click by an integer type, like the single-target listeners, but also carries a second
 * object that is passed to the handler. Type 0 handles a geo screen button, type 1 handles a
 * language picked in a list, and any other type passes a phrase string to a chat holder. Both
 * objects are cast only on click, so a type that does not match them fails at that point.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import android.view.View;

import com.ixrevan.sns.internal.features.presentation.videoident.presentation.LanguageItemAdapter;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.LanguageSelectionViewModel;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetPhrasesViewHolder;

public final class GeoSelectionClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target;
    /**
     * Extra value for the handler; its class depends on type, the same way the target's does.
     */
    public final Object argument;

    public GeoSelectionClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type) {
            case 0: {
                // Here the target is the button spec and the argument is the fragment, the reverse
                // of the later cases where the target is the receiver.
                GeoFragment.onButtonClicked((SNSGeoViewState.ButtonSpec)this.target, (GeoFragment)this.argument, view);
                break;
            }
            case 1: {
                LanguageSelectionViewModel.ViewState.Language language = (LanguageSelectionViewModel.ViewState.Language) this.argument;
                LanguageItemAdapter.LanguageItemViewHolder.onLanguageClicked((LanguageItemAdapter)this.target, language, view);
                break;
            }
            // Any type other than 0 or 1 lands here and expects a String argument.
            default: {
                MessagesWidgetPhrasesViewHolder.m((MessagesWidgetPhrasesViewHolder)this.target, (String)this.argument, view);
                break;
            }
        }
    }
    
}
