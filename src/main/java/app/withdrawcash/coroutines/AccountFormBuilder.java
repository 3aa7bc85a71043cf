/*
 * Builds the withdrawal account editor state as a function from the previous EditorState to a new
 * one through EditorState.copy$default, reading the country list from the old state. With a
 * non-null account, the form is filled from that account: the country name is looked up by id in
 * old.countries, null strings become empty ones, and the e-mail, phone and contact fields are
 * arranged differently for Zelle accounts. With a null account, the form opens blank apart from
 * the captured category id, payment method name, category label and country name. Both paths
 * replace the validation errors with a freshly built WithdrawalEditorErrors.
 */
package app.withdrawcash.coroutines;

import java.util.Iterator;

import app.account.Country;
import app.filter.EditorState;
import app.filter.WithdrawalEditorErrors;
import app.state.AccountType;
import app.state.WithdrawalSettingItem;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AccountFormBuilder implements Function1<EditorState, EditorState> {
    /**
     * Selects the path: a non-null value edits that account, and null adds a new one.
     */
    public final WithdrawalSettingItem $account;
    public final String $countryName;
    public final Integer $category;
    public final String $paymentMethodName;
    public final String $categoryLabel;

    /**
     * Written into the form on both paths, unlike $category, which only the edit path passes on.
     */
    public final int $newCategoryId;
    public AccountFormBuilder(WithdrawalSettingItem $account, int newCategoryId, Integer $category, String $countryName, String $paymentMethodName, String $categoryLabel) {
        this.$account = $account;
        this.$newCategoryId = newCategoryId;
        this.$category = $category;
        this.$countryName = $countryName;
        this.$paymentMethodName = $paymentMethodName;
        this.$categoryLabel = $categoryLabel;
    }

    @Override
    public EditorState  invoke(EditorState old) {
        // Starts as the captured name; the edit path replaces it with the account's own name
        // whenever StringsKt.H returns false for that name.
        String paymentMethodName = $paymentMethodName;
        if ($account != null) {
            // EDIT path: clone every field from the existing definition into the form.
            String countryNameFromList = null;
            // The account's country id is matched against old.countries by countryId. The first
            // match supplies the name, and a missing id or no match leaves the name empty.
            Number countryId = $account.country;
            if (countryId != null) {
                int theID = countryId.intValue();
                Iterator<Country> countries = old.countries.iterator();
                Object value;
                while (true) {
                    if (!countries.hasNext()) {
                        value = null;
                        break;
                    }
                    value = countries.next();
                    if (((Country) value).countryId == theID) {
                        break;
                    }
                }
                Country selectedCountry = (Country) value;
                if(selectedCountry != null){
                    countryNameFromList = selectedCountry.name;
                }
            }
            String countryName = countryNameFromList;
            if (countryName == null) {
                countryName = "";
            }
            // A new error holder replaces any errors carried by the old state.
            WithdrawalEditorErrors errorLabel = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
            String accountPaymentMethodName = $account.paymentMethodName;
            if (!StringsKt.H(accountPaymentMethodName)) {
                paymentMethodName = accountPaymentMethodName;
            }
            String routing = $account.routingNumber;
            String routingNumber = routing == null ? "" : routing;
            AccountType accountType = $account.getAccountType();
            String email = $account.email;
            // For Zelle accounts the e-mail and phone fields are left empty and those values can
            // move into contact instead; other account types copy them, with null treated as
            // empty.
            String emailText = accountType == AccountType.ZELLE || email == null ? "" : email;
            AccountType phoneAccountType = $account.getAccountType();
            String phone = $account.phone;
            String phoneText = phoneAccountType == AccountType.ZELLE || phone == null ? "" : phone;
            AccountType contactAccountType = $account.getAccountType();
            String contact = $account.contact;
            if (contactAccountType == AccountType.ZELLE) {
                // Zelle falls back to the e-mail, then the phone, when no contact is set.
                if (contact == null) {
                    contact = "";
                }
                // The fallback runs only when StringsKt.H returns true for the contact; H is then
                // applied to the e-mail to choose between the e-mail and the phone.
                if (StringsKt.H(contact)) {
                    if (email == null) {
                        email = "";
                    }
                    if (StringsKt.H(email)) {
                        contact = phone == null ? "" : phone;
                    } else {
                        contact = email;
                    }
                }
            } else if (contact == null) {
                contact = "";
            }
            // The remaining text fields all follow one rule: null becomes an empty string, so each
            // of them gets a string.
            String holderName = $account.holderName == null ? "" : $account.holderName;
            String bankName = $account.bankName == null ? "" : $account.bankName;
            String accountNumber = $account.accountNumber == null ? "" : $account.accountNumber;
            String swiftCode = $account.swiftCode == null ? "" : $account.swiftCode;
            String iban = $account.iban == null ? "" : $account.iban;
            String address = $account.address == null ? "" : $account.address;
            String city = $account.city == null ? "" : $account.city;
            String state = $account.state == null ? "" : $account.state;
            String postalCode = $account.postalCode == null ? "" : $account.postalCode;
            String notes = $account.notes == null ? "" : $account.notes;
            // Besides the looked-up country name, the account's raw country id and category label
            // go into the new state, while the captured $category and $countryName are passed
            // through unchanged.
            return EditorState.copy$default(old, false, null, null, null, null, false, this.$newCategoryId, this.$category, paymentMethodName, $account.categoryLabel, $countryName, emailText, phoneText, contact, holderName, bankName, accountNumber, routingNumber, swiftCode, iban, address, city, state, $account.country, countryName, postalCode, notes, false, errorLabel, 134217791);
        } else {
            // "ADD NEW" path: prefill form with blank fields and default category.
            WithdrawalEditorErrors errorText1 = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
            // All account text fields are empty and the country id and category are null.
            return EditorState.copy$default(old, false, null, null, null, null, false, this.$newCategoryId, null, paymentMethodName, $categoryLabel, $countryName, "", "", "", "", "", "", "", "", "", "", "", "", null, "", "", "", false, errorText1, 134217791);
        }
    }

}
