package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.toast.ToastSink
import app.verifykyc.ui.ActivityLaunchAction
import app.welviro.navigation.createCameraImageUri
import com.lordavo.app.R
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel

/** What the KYC main screen starts outside itself: the camera's file, the help page and the identity check. */
class KycLauncher(private val messageSink: ToastSink) {
    /** A new file for the camera to write a capture into. */
    fun createImageUri(context: Context): Uri = createCameraImageUri(context)

    fun openHelp(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.kyc_help_url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /** The identity check, through [ActivityLaunchAction]: it needs the hosting activity; without one an error toast shows. */
    fun startSumSub(context: Context, viewModel: VerifyKycViewModel) {
        ActivityLaunchAction(context, viewModel, messageSink).invoke()
    }
}
