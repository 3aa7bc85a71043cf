/*
 * Holds the views of the banner layout: a checkbox, an icon, a subtitle and a title. inflate adds
 * the layout into a required parent and then binds against that same parent, so the parent becomes
 * the root. bind can also be called on any view that already contains the four children. Each
 * child is looked up in a fixed order, and the first absent one aborts with an exception.
 */
package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSBodyTextView;
import com.ixrevan.sns.core.widget.SNSSubtitle1TextView;

public final class SnsSumsubidBannerBinding implements p4.a_2 {
    public final View rootView;
    public final AppCompatCheckBox snsSumsubidBannerCheckbox;
    public final ImageView snsSumsubidBannerIcon;
    public final SNSBodyTextView snsSumsubidBannerSubtitle;
    public final SNSSubtitle1TextView snsSumsubidBannerTitle;

    public SnsSumsubidBannerBinding(View view, AppCompatCheckBox appCompatCheckBox, ImageView imageView, SNSBodyTextView sNSBodyTextView, SNSSubtitle1TextView sNSSubtitle1TextView) {
        this.rootView = view;
        this.snsSumsubidBannerCheckbox = appCompatCheckBox;
        this.snsSumsubidBannerIcon = imageView;
        this.snsSumsubidBannerSubtitle = sNSBodyTextView;
        this.snsSumsubidBannerTitle = sNSSubtitle1TextView;
    }

    public static SnsSumsubidBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a non-null root, the two-argument inflate attaches the inflated views to
            // viewGroup, which is why bind receives the parent rather than a returned child.
            layoutInflater.inflate(R.layout.sns_sumsubid_banner, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static SnsSumsubidBannerBinding bind(View view) {
        int i = R.id.sns_sumsubid_banner_checkbox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) Ac.b_2.j(view, i);
        if (appCompatCheckBox != null) {
            i = R.id.sns_sumsubid_banner_icon;
            ImageView imageView = (ImageView) Ac.b_2.j(view, i);
            if (imageView != null) {
                i = R.id.sns_sumsubid_banner_subtitle;
                SNSBodyTextView sNSBodyTextView = (SNSBodyTextView) Ac.b_2.j(view, i);
                if (sNSBodyTextView != null) {
                    i = R.id.sns_sumsubid_banner_title;
                    SNSSubtitle1TextView sNSSubtitle1TextView = (SNSSubtitle1TextView) Ac.b_2.j(view, i);
                    if (sNSSubtitle1TextView != null) {
                        return new SnsSumsubidBannerBinding(view, appCompatCheckBox, imageView, sNSBodyTextView, sNSSubtitle1TextView);
                    }
                }
            }
        }
        // i is overwritten before each lookup, so it names the first missing child; e.g. if the
        // checkbox exists but the icon does not, the message names sns_sumsubid_banner_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
