/*
 * Holds three callbacks selected by kind, each reading first and second as a different type. Kind
 * 0 stores a chosen Country in a VerifyAddressViewModel and pops the nav back stack. Kind 1
 * reduces a raw amount string to digits and dots and returns a copy of the given
 * PaymentRequestCreateUiState with that amount. Other kinds copy a String to the clipboard and
 * report success through a SavingsViewModel.
 */
package app.welviro.navigation;

import androidx.navigation.NavHostController;
import app.account.Country;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import payment.ui.PaymentRequestCreateUiState;
import app.text.Strings;
import app.ui.components.StatusKind;

public final class TextInputHandler implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;

   public TextInputHandler(final int kind, final Object first, final Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(final Object value) {
      switch(this.kind) {
      case 0: {
         // The country is stored in the view model before the nav controller pops back.
         Country country = (Country)value;
         ((VerifyAddressViewModel)this.first).setCountry(country);
         ((NavHostController)this.second).popBackStack();
         return Unit.INSTANCE;
      }
      case 1: {
         PaymentRequestCreateUiState uiState = (PaymentRequestCreateUiState)value;
         // Keep only digits and decimal points
         StringBuilder builder = new StringBuilder();
         // The text comes from the second field, not from the invoke argument, which only supplies
         // the state to copy; a null text throws here.
         String input = (String)this.second;
         int length = input.length();
         for (int index = 0; index < length; index++) {
            char ch = input.charAt(index);
            if (Character.isDigit(ch) || ch == '.') {
               builder.append(ch);
            }
         }

         String amount = builder.toString();
         int dotIndex = StringsKt.indexOf((CharSequence)amount, '.', 0, false);
         // Example: "$1,2.3.4a5" filters to "12.3.45". The first dot is at index 2, so head is
         // "12." and tail "3.45" reduces to "345", giving "12.345". Input with no dot, including
         // an empty string, is returned as filtered.
         if (dotIndex >= 0) {
            // Everything after the first decimal point keeps only its digits
            dotIndex++;
            String head = StringsKt.take(amount, dotIndex);
            String tail = amount.substring(dotIndex);
            StringBuilder tailDigits = new StringBuilder();
            int tailLength = tail.length();
            for (int index = 0; index < tailLength; index++) {
               char ch = tail.charAt(index);
               if (Character.isDigit(ch)) {
                  tailDigits.append(ch);
               }
            }

            amount = Strings.concat(head, tailDigits.toString());
         }

         // Only the amount changes; every other field is read back from the incoming state.
         return uiState.copy(uiState.getEmail(), amount, uiState.getNote(), uiState.getSelectedCurrency(), uiState.getCurrencies(), uiState.getRecentCurrency(), uiState.isLoadingCurrencies(), uiState.isSubmitting(), uiState.getFee(), uiState.getCreatedRequest(), uiState.getRecipientAvatarUrl());
      }
      default: {
         String text = (String)value;
         // The two empty lists give the clipboard plain text with no styling spans.
         AnnotatedString annotatedText = new AnnotatedString(text, CollectionsKt.emptyList(), CollectionsKt.emptyList());
         ((ClipboardManager)this.first).setText(annotatedText);
         StatusKind status = StatusKind.SUCCESS;
         ((SavingsViewModel)this.second).report("Copied to clipboard", status);
         return Unit.INSTANCE;
      }
      }
   }
}
