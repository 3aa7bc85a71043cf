package com.lordavo.app.account

import android.net.Uri
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J28: from the account tab's profile, the user picks a profile picture from the gallery (an image
 * that is gone by then is refused first); the upload reaches the server and the picture shows back;
 * then removes it (after a confirm dialog), and the server and the profile have none.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserUploadsAProfilePictureAfterAMissingOneIsRefused() {
        val screen = signedInUser("ava@uex.test")
        fun pick(file: File) {
            screen.tap("Add photo")
            assertTrue(screen.text(), screen.waitFor("Choose from gallery"))
            screen.tap("Choose from gallery")
            screen.pick(Uri.fromFile(file))
        }
        screen.tap("Account")
        screen.settle()
        assertTrue(screen.text(), screen.waitFor("Account information"))
        screen.tap("Account information")
        screen.settle()
        assertTrue(screen.text(), screen.waitFor("Profile picture"))
        screen.tap("Profile picture")
        assertTrue(screen.text(), screen.waitFor("Add photo"))

        pick(File(context.cacheDir, "deleted.jpg"))
        assertTrue(screen.text(), screen.waitFor("Could not find selected image. Please choose it again."))
        assertNull(api.part<AccountRoutes>().profile(user).picture)

        val photo = File(context.cacheDir, "me.jpg")
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB).apply { graphics.fillOval(8, 4, 40, 40) }, "jpg", photo)
        pick(photo)
        // The upload done, the screen closes back to the profile.
        assertTrue(screen.text(), screen.waitFor("Address line 1"))
        val picture = api.part<AccountRoutes>().profile(user).picture
        assertNotNull(picture)
        assertTrue(api.part<AccountRoutes>().pictures.getValue(picture!!).isNotEmpty())

        screen.settle()
        assertTrue(screen.text(), screen.waitFor("Profile picture"))
        screen.tap("Profile picture")
        assertTrue(screen.text(), screen.waitFor("Change photo"))
        assertTrue(screen.text(), screen.shows("Remove photo"))
        assertTrue(screen.text(), screen.shows("(Your profile picture)"))

        // Removing it: the dialog asks first, the server forgets the picture, and the profile shows none.
        screen.tap("Remove photo")
        assertTrue(screen.text(), screen.waitFor("Remove profile picture?"))
        screen.settle()
        screen.tap("Remove")
        assertTrue(screen.text(), screen.waitFor("Profile picture removed."))
        assertNull(api.part<AccountRoutes>().profile(user).picture)
        assertFalse(api.part<AccountRoutes>().pictures.containsKey(picture))
        // The removal closes the screen back to the profile, which reloads without a picture.
        assertTrue(screen.text(), screen.waitFor("Address line 1"))
        screen.settle()
        screen.tap("Profile picture")
        assertTrue(screen.text(), screen.waitFor("Add photo"))
        assertFalse(screen.text(), screen.shows("(Your profile picture)"))
    }
}
