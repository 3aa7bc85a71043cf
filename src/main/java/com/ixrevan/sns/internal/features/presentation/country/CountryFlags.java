/*
 * Resolves a country's flag image through the app-wide icon handler, with the key "Flag/" plus the
 * flag code lowercased under Locale.ROOT; a flag code of "DE" gives "Flag/de".
 */
package com.ixrevan.sns.internal.features.presentation.country;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrevan.sns.internal.core.common.AppInfo;
import com.ixrevan.sns.internal.core.common.CountryCodes;

import java.util.Locale;

public abstract class CountryFlags {
    public static final Drawable getFlagDrawable(CountryItem countryItem, Context context) {
        return AppInfo.INSTANCE.getIconHandler().onResolveIcon(context, "Flag/" + CountryCodes.Mapper.toFlagCode(countryItem.getCode()).toLowerCase(Locale.ROOT));
    }
}
