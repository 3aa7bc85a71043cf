/*
 * Shows a centered progress spinner while the start flow picks which KYC screen to open and
 * navigates there.
 */
package verifykyc.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycStartViewModel
import navigation.mainTabArgOf

@Composable
fun VerifyKycStartScreen(navController: NavHostController) {
    val hiltViewModel = hiltViewModel<VerifyKycStartViewModel>()
    // Without keys, remember reads the tab argument once, on first composition, and keeps it
    // across recompositions.
    val mainTabArg = remember { navController.mainTabArgOf() }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }

    // Keyed on Unit, the flow starts once when the screen enters composition and is cancelled if
    // the screen leaves first.
    LaunchedEffect(Unit) {
        StartKycFlow(hiltViewModel, navController, mainTabArg)
    }
}
