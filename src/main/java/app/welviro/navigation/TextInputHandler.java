package app.welviro.navigation;

import T3.S_2;
import app.account.Country;
import androidx.compose.ui.platform.m0_2;
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import l1.b_2;
import payment.ui.PaymentRequestCreateUiState;
import strings.StringConcat;
import app.ui.components.StatusKind;

/**
 * Kind 0 selects a country, kind 1 filters an amount, and every other kind copies text and shows a
 * message.
 */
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
         // The country is stored in the view model before r() is called on the nav controller.
         Country country = (Country)value;
         ((VerifyAddressViewModel)this.first).selectCountry(country);
         ((S_2)this.second).r();
         return Unit.INSTANCE;
      }
      case 1: {
         // The filtered text is the String in second. The incoming value is only the state to
         // copy.
         PaymentRequestCreateUiState uiState = (PaymentRequestCreateUiState)value;
         // Keep only digits and decimal points
         StringBuilder builder = new StringBuilder();
         String input = (String)this.second;
         int length = input.length();
         for (int index = 0; index < length; index++) {
            char ch = input.charAt(index);
            if (Character.isDigit(ch) || ch == '.') {
               builder.append(ch);
            }
         }

         String amount = builder.toString();
         // A negative dotIndex means no point was kept, and the digits stand as filtered.
         int dotIndex = StringsKt.F('.', 0, 6, amount);
         if (dotIndex >= 0) {
            // Everything after the first decimal point keeps only its digits
            dotIndex++;
            String head = kotlin.text.x_2.x(dotIndex, amount);
            String tail = amount.substring(dotIndex);
            StringBuilder tailDigits = new StringBuilder();
            int tailLength = tail.length();
            for (int index = 0; index < tailLength; index++) {
               char ch = tail.charAt(index);
               if (Character.isDigit(ch)) {
                  tailDigits.append(ch);
               }
            }

            amount = StringConcat.concat(head, tailDigits.toString());
         }

         // Returns a new state carrying the filtered amount; uiState itself is not modified.
         return PaymentRequestCreateUiState.copy$default(uiState, null, amount, null, null, null, null, false, false, null, null, 2045);
      }
      default: {
         String text = (String)value;
         // value must be a String. The message appears only after first has received the text.
         b_2 annotatedText = new b_2(6, text, null);
         ((m0_2)this.first).a(annotatedText);
         StatusKind status = StatusKind.SUCCESS;
         ((SavingsViewModel)this.second).showMessage("Copied to clipboard", status);
         return Unit.INSTANCE;
      }
      }
   }
}
